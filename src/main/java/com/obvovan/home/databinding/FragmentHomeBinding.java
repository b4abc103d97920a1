/*
 * Declares the typed binding for the fragment_home layout: one final field for each view that has
 * an ID, plus the bindable HomeViewModel variable. Every static inflate and bind helper ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.fragment_home, which
 * resolve the concrete subclass from that layout ID. Subclasses supply setViewModel. The
 * constructor only stores the views it is given, so the caller decides which view fills which
 * field.
 */
package com.obvovan.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obvovan.home.R;
import com.obvovan.home.ui.main.HomeViewModel;
import com.youth.banner.Banner;

public abstract class FragmentHomeBinding extends ViewDataBinding {
  @NonNull
  public final Banner banner;

  @NonNull
  public final LinearLayout bannerContainer;

  @NonNull
  public final LinearLayout homeComp;

  @NonNull
  public final FrameLayout homeErrorContainer;

  @NonNull
  public final SwipeRefreshLayout homeSwipeView;

  @NonNull
  public final ImageView ivHomeTop;

  @NonNull
  public final ImageView ivHomeTopBg;

  @NonNull
  public final ImageView ivMenuMore;

  @NonNull
  public final ImageView ivMenuWelfare;

  @NonNull
  public final ImageView ivMyLook;

  @NonNull
  public final ImageView ivMyLove;

  @NonNull
  public final ImageView ivProfile;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final RelativeLayout lyInclude;

  @NonNull
  public final NestedScrollView nscHome;

  @NonNull
  public final ConstraintLayout rlHomeTop;

  @NonNull
  public final LinearLayout searchBarMain;

  @NonNull
  public final TextView tvBannerDes;

  @NonNull
  public final TextView tvBannerNum;

  @NonNull
  public final TextView tvBannerTitle;

  @NonNull
  public final TextView tvBannerWatch;

  @NonNull
  public final TextView tvBannerZz;

  @NonNull
  public final TextView tvSearch;

  @Bindable
  protected HomeViewModel mViewModel;

  /**
   * _localFieldCount goes to ViewDataBinding as the number of observable fields the binding
   * tracks. The views are assigned in parameter order, so a subclass's argument order must match
   * this list exactly or views land in the wrong fields.
   */
  public FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Banner banner, LinearLayout bannerContainer, LinearLayout homeComp,
      FrameLayout homeErrorContainer, SwipeRefreshLayout homeSwipeView, ImageView ivHomeTop,
      ImageView ivHomeTopBg, ImageView ivMenuMore, ImageView ivMenuWelfare, ImageView ivMyLook,
      ImageView ivMyLove, ImageView ivProfile, ImageView ivSearch, RelativeLayout lyInclude,
      NestedScrollView nscHome, ConstraintLayout rlHomeTop, LinearLayout searchBarMain,
      TextView tvBannerDes, TextView tvBannerNum, TextView tvBannerTitle, TextView tvBannerWatch,
      TextView tvBannerZz, TextView tvSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.bannerContainer = bannerContainer;
    this.homeComp = homeComp;
    this.homeErrorContainer = homeErrorContainer;
    this.homeSwipeView = homeSwipeView;
    this.ivHomeTop = ivHomeTop;
    this.ivHomeTopBg = ivHomeTopBg;
    this.ivMenuMore = ivMenuMore;
    this.ivMenuWelfare = ivMenuWelfare;
    this.ivMyLook = ivMyLook;
    this.ivMyLove = ivMyLove;
    this.ivProfile = ivProfile;
    this.ivSearch = ivSearch;
    this.lyInclude = lyInclude;
    this.nscHome = nscHome;
    this.rlHomeTop = rlHomeTop;
    this.searchBarMain = searchBarMain;
    this.tvBannerDes = tvBannerDes;
    this.tvBannerNum = tvBannerNum;
    this.tvBannerTitle = tvBannerTitle;
    this.tvBannerWatch = tvBannerWatch;
    this.tvBannerZz = tvBannerZz;
    this.tvSearch = tvSearch;
  }

  /**
   * Abstract so that the concrete binding decides what happens when a new view model is set; the
   * implementation in this module only stores it.
   */
  public abstract void setViewModel(@Nullable HomeViewModel viewModel);

  @Nullable
  public HomeViewModel getViewModel() {
    // Returns null until setViewModel has been called with a non-null value.
    return mViewModel;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the component set by DataBindingUtil.setDefaultComponent, which may be null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Inflation and binding happen together: inflateInternal inflates fragment_home, then resolves
    // the binding class from the root view's tag.
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach the result.
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, null, false, component);
  }

  public static FragmentHomeBinding bind(@NonNull View view) {
    // Expects a view already inflated from fragment_home, whose tag decides which binding class is
    // built.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the lookup produced a FragmentHomeBinding; a null result passes through
    // unchanged.
    return (FragmentHomeBinding)bind(component, view, R.layout.fragment_home);
  }
}
