/*
 * Declares the data-binding form of fragment_showfollow: eight final view fields set once by a
 * protected constructor, plus a viewModel variable typed ShowFollowModel. inflate and bind both
 * work through the default binding component with this layout id. setViewModel is left to a
 * subclass such as FragmentShowfollowBindingImpl, which maps the views into the constructor.
 */
package com.obvovan.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvovan.profile.R;
import com.obvovan.profile.follow.ShowFollowModel;

/**
 * Views of fragment_showfollow, assigned once in the constructor; the view model is bound as variable viewModel.
 */
public abstract class FragmentShowfollowBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout commten;

  @NonNull
  public final RecyclerView historyList;

  @NonNull
  public final ImageView ivAllChoose;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final LinearLayout llEdit;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected ShowFollowModel mViewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; the views arrive
   * already found and are stored unchanged.
   */
  protected FragmentShowfollowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout commten, RecyclerView historyList, ImageView ivAllChoose, ImageView ivBack, ImageView ivDelete, LinearLayout llEdit, TextView tvEdit, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commten = commten;
    this.historyList = historyList;
    this.ivAllChoose = ivAllChoose;
    this.ivBack = ivBack;
    this.ivDelete = ivDelete;
    this.llEdit = llEdit;
    this.tvEdit = tvEdit;
    this.tvTitle = tvTitle;
  }

  public abstract void setViewModel(@Nullable ShowFollowModel viewModel);

  @Nullable
  public ShowFollowModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentShowfollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // inflateInternal inflates the layout with the given root and attach flag; unlike the
    // view-binding classes, there is no overload without a root.
    return ViewDataBinding.<FragmentShowfollowBinding>inflateInternal(inflater, R.layout.fragment_showfollow, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentShowfollowBinding bind(@NonNull View view) {
    return (FragmentShowfollowBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_showfollow);
  }
}
