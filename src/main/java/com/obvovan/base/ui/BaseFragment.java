package com.obvovan.base.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.obvovan.base.R;
import com.obvovan.base.frag.NetErrorAcFragment;
import com.obvovan.base.rpc.ResultState;

import kotlin.Pair;

/**
 * A data-binding fragment whose view model loads D: it binds the view model as variable
 * initVariableId(), shows a loading dialog while a load runs (when the view model asks for one),
 * hands each result to handleDataSuccess and shows a retry view in getErrorContainerId() when a
 * load fails. Declared in Java so that subclasses may take the inflater as nullable or not.
 */
public abstract class BaseFragment<V extends ViewDataBinding, VM extends BaseViewModel<D>, D> extends Fragment {
    protected V binding;
    protected VM viewModel;
    /** Whether the loading dialog may be cancelled by the user. */
    public boolean mLoadingCancel = true;
    private MaterialDialog loadingDialog;
    private NetErrorAcFragment errorFragment;

    public abstract int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public abstract int initVariableId();

    public abstract BaseViewModel<D> initViewModel();

    public abstract void handleDataSuccess(D data, boolean isLoadFirst);

    public void initData() {
    }

    public void initViewObservable() {
    }

    public int getErrorContainerId() {
        View view = getView();
        return view == null ? 0 : view.getId();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, initContentView(inflater, container, savedInstanceState), container, false);
        return binding.getRoot();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = (VM) initViewModel();
        binding.setVariable(initVariableId(), viewModel);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        viewModel.getLoadResult().observe(getViewLifecycleOwner(), this::onLoadResult);
        initData();
        initViewObservable();
    }

    @SuppressWarnings("unchecked")
    private void onLoadResult(ResultState<? extends Pair<? extends D, Boolean>> state) {
        if (state instanceof ResultState.Loading) {
            showLoading();
            return;
        }
        dismissLoading();
        if (state instanceof ResultState.Success) {
            removeError();
            Pair<D, Boolean> result = (Pair<D, Boolean>) ((ResultState.Success<?>) state).getData();
            if (result != null) {
                handleDataSuccess(result.getFirst(), result.getSecond());
            }
        } else {
            showError();
        }
    }

    private void showLoading() {
        if (getContext() == null) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new MaterialDialog.Builder(requireContext())
                    .customView(R.layout.common_loading, false)
                    .build();
        }
        loadingDialog.setCancelable(mLoadingCancel);
        loadingDialog.show();
    }

    private void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /** Shows the retry view; retrying reloads the first page. */
    private void showError() {
        NetErrorAcFragment fragment = NetErrorAcFragment.Companion.newInstance();
        if (fragment == null || getErrorContainerId() == 0 || !isAdded()) {
            return;
        }
        removeError();
        errorFragment = fragment;
        fragment.setOnRetryListener(() -> {
            removeError();
            viewModel.loadData(true);
        });
        getChildFragmentManager().beginTransaction().replace(getErrorContainerId(), fragment).commitAllowingStateLoss();
    }

    /** Removes the retry view; true when one was shown. */
    public boolean removeError() {
        if (errorFragment == null || !isAdded()) {
            return false;
        }
        getChildFragmentManager().beginTransaction().remove(errorFragment).commitAllowingStateLoss();
        errorFragment = null;
        return true;
    }

    @Override
    public void onDestroyView() {
        dismissLoading();
        super.onDestroyView();
    }
}
