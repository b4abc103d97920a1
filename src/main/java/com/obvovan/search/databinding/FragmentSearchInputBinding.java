/*
 * Typed view holder for the fragment_search_input layout, with direct references to its views and
 * a bindable SearchListViewModel slot. The static inflate overloads all end in inflateInternal
 * with this layout's id. The bind overloads pass an existing view to the library's bind call,
 * where the module's mapper checks the root's tag and builds FragmentSearchInputBindingImpl. What
 * setViewModel does with the model is left to subclasses.
 */
package com.obvovan.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obvovan.search.R;
import com.obvovan.search.ui.main.SearchListViewModel;
import com.obvovan.search.view.CustomSearchView;

public abstract class FragmentSearchInputBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ConstraintLayout search;

  @NonNull
  public final CustomSearchView searchBar;

  @NonNull
  public final TextView searchCancel;

  @NonNull
  public final View searchDefult;

  @NonNull
  public final RecyclerView searchList;

  @NonNull
  public final View searchNotResult;

  /**
   * Set only through a subclass's setViewModel; getViewModel returns null until then.
   */
  @Bindable
  protected SearchListViewModel mViewModel;

  /**
   * Views must arrive in this exact order. searchDefult and searchNotResult share the View type,
   * so swapping them still compiles but binds the wrong views.
   */
  public FragmentSearchInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout linearLayout, ConstraintLayout search, CustomSearchView searchBar,
      TextView searchCancel, View searchDefult, RecyclerView searchList, View searchNotResult) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linearLayout = linearLayout;
    this.search = search;
    this.searchBar = searchBar;
    this.searchCancel = searchCancel;
    this.searchDefult = searchDefult;
    this.searchList = searchList;
    this.searchNotResult = searchNotResult;
  }

  public abstract void setViewModel(@Nullable SearchListViewModel viewModel);

  @Nullable
  public SearchListViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentSearchInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSearchInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSearchInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and attachToRoot false, so the inflated root is not attached anywhere.
    return ViewDataBinding.<FragmentSearchInputBinding>inflateInternal(inflater, R.layout.fragment_search_input, null, false, component);
  }

  @NonNull
  @Deprecated
  public static FragmentSearchInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSearchInputBinding>inflateInternal(inflater, R.layout.fragment_search_input, root, attachToRoot, component);
  }

  public static FragmentSearchInputBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSearchInputBinding bind(@NonNull View view, @Nullable Object component) {
    // A view with no tag makes the mapper throw a RuntimeException. A view tagged for this
    // module's other layout fails the mapper's tag check with IllegalArgumentException before this
    // cast is reached.
    return (FragmentSearchInputBinding)bind(component, view, R.layout.fragment_search_input);
  }
}
