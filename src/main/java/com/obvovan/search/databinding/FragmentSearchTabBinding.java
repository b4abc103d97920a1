/*
 * Typed view holder for the fragment_search_tab layout, exposing eighteen of its views plus a
 * bindable SearchListViewModel slot. The constructor sets every view reference once. The static
 * inflate overloads resolve to inflateInternal with this layout's id. bind hands an existing view
 * to the library, which looks it up in the module's mapper, checks the root tag and creates the
 * tab implementation. How setViewModel reacts to a new model is left to subclasses.
 */
package com.obvovan.search.databinding;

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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obvovan.search.R;
import com.obvovan.search.ui.main.SearchListViewModel;
import com.obvovan.search.view.CustomToolbar;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public abstract class FragmentSearchTabBinding extends ViewDataBinding {
  /**
   * The fields are public and final, so callers read views straight from the binding instead of
   * looking them up by id each time.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final RecyclerView categoryRecyclerView;

  @NonNull
  public final TextView categoryTitleView;

  @NonNull
  public final RecyclerView classRecyclerView;

  @NonNull
  public final CollapsingToolbarLayout collapseToolbar;

  @NonNull
  public final FrameLayout homeErrorContainer;

  @NonNull
  public final ImageView imgScrollTop;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout layoutCategory;

  @NonNull
  public final RelativeLayout lyInclude;

  @NonNull
  public final ConstraintLayout lyTop;

  @NonNull
  public final RecyclerView mostTagView;

  @NonNull
  public final CoordinatorLayout search;

  @NonNull
  public final CustomToolbar searchCatePinBar;

  @NonNull
  public final RecyclerView searchList;

  @NonNull
  public final View searchNotResult;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final RecyclerView yearRecyclerView;

  /**
   * Protected so a concrete subclass can store the model in setViewModel. It stays null until
   * then, and getViewModel returns it as is.
   */
  @Bindable
  protected SearchListViewModel mViewModel;

  /**
   * Arguments follow the field order exactly. Five are RecyclerView and two are ImageView, so a
   * swapped pair still compiles but wires the wrong view. _localFieldCount is passed to
   * ViewDataBinding unchanged.
   */
  public FragmentSearchTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, RecyclerView categoryRecyclerView, TextView categoryTitleView,
      RecyclerView classRecyclerView, CollapsingToolbarLayout collapseToolbar,
      FrameLayout homeErrorContainer, ImageView imgScrollTop, ImageView ivBack,
      LinearLayout layoutCategory, RelativeLayout lyInclude, ConstraintLayout lyTop,
      RecyclerView mostTagView, CoordinatorLayout search, CustomToolbar searchCatePinBar,
      RecyclerView searchList, View searchNotResult, TextView tvSearch,
      RecyclerView yearRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.categoryRecyclerView = categoryRecyclerView;
    this.categoryTitleView = categoryTitleView;
    this.classRecyclerView = classRecyclerView;
    this.collapseToolbar = collapseToolbar;
    this.homeErrorContainer = homeErrorContainer;
    this.imgScrollTop = imgScrollTop;
    this.ivBack = ivBack;
    this.layoutCategory = layoutCategory;
    this.lyInclude = lyInclude;
    this.lyTop = lyTop;
    this.mostTagView = mostTagView;
    this.search = search;
    this.searchCatePinBar = searchCatePinBar;
    this.searchList = searchList;
    this.searchNotResult = searchNotResult;
    this.tvSearch = tvSearch;
    this.yearRecyclerView = yearRecyclerView;
  }

  public abstract void setViewModel(@Nullable SearchListViewModel viewModel);

  @Nullable
  public SearchListViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentSearchTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component set on DataBindingUtil, which is null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSearchTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the two-argument overload, which inflates with no parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSearchTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSearchTabBinding>inflateInternal(inflater, R.layout.fragment_search_tab, null, false, component);
  }

  @NonNull
  @Deprecated
  public static FragmentSearchTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated root is added to root. With false, root only supplies
    // layout parameters.
    return ViewDataBinding.<FragmentSearchTabBinding>inflateInternal(inflater, R.layout.fragment_search_tab, root, attachToRoot, component);
  }

  public static FragmentSearchTabBinding bind(@NonNull View view) {
    // Same path as the input binding: the default component, then the mapper's tag check for
    // fragment_search_tab.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSearchTabBinding bind(@NonNull View view, @Nullable Object component) {
    // A view with no tag makes the mapper throw a RuntimeException, and a tag from another layout
    // throws IllegalArgumentException, so the cast is reached only for a matching view.
    return (FragmentSearchTabBinding)bind(component, view, R.layout.fragment_search_tab);
  }
}
