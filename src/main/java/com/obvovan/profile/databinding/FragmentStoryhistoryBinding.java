/*
 * Declares the data-binding form of fragment_storyhistory: seven final view fields, set once by a
 * protected constructor, plus a viewModel variable typed HistoryViewModel. The fields include the
 * clHeadAnim header and the tvClearAll text. inflate and bind go through the default binding
 * component with this layout id, and FragmentStoryhistoryBindingImpl supplies the views and
 * implements setViewModel.
 */
package com.obvovan.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvovan.profile.R;
import com.obvovan.profile.history.HistoryViewModel;

/**
 * Views of fragment_storyhistory, assigned once in the constructor; the view model is bound as variable viewModel.
 */
public abstract class FragmentStoryhistoryBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clHeadAnim;

  @NonNull
  public final FrameLayout commten;

  @NonNull
  public final RecyclerView historyList;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final TextView tvClearAll;

  @NonNull
  public final TextView tvTitle;

  /**
   * Read back by getViewModel; it stays null until a subclass's setViewModel stores a model.
   */
  @Bindable
  protected HistoryViewModel mViewModel;

  /**
   * The views come in already resolved and are kept as given; none is checked for null here.
   */
  protected FragmentStoryhistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clHeadAnim, FrameLayout commten, RecyclerView historyList, ImageView ivBack, ImageView ivDelete, TextView tvClearAll, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clHeadAnim = clHeadAnim;
    this.commten = commten;
    this.historyList = historyList;
    this.ivBack = ivBack;
    this.ivDelete = ivDelete;
    this.tvClearAll = tvClearAll;
    this.tvTitle = tvTitle;
  }

  public abstract void setViewModel(@Nullable HistoryViewModel viewModel);

  @Nullable
  public HistoryViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentStoryhistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // inflateInternal inflates with the caller's root and attach flag and returns the binding for
    // that layout.
    return ViewDataBinding.<FragmentStoryhistoryBinding>inflateInternal(inflater, R.layout.fragment_storyhistory, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentStoryhistoryBinding bind(@NonNull View view) {
    // Binds a view already inflated from fragment_storyhistory, casting the library's result to
    // this type.
    return (FragmentStoryhistoryBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_storyhistory);
  }
}
