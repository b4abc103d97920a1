/*
 * Binds the search tab layout to fields. A static table gives each view id a slot, mapBindings
 * fills an 18-slot array from the inflated root, and the private constructor hands those slots to
 * the parent class's view fields. The view model is stored but never read back, so a rebind has
 * nothing to write. The constructor ends with invalidateAll, which sets the one dirty bit and asks
 * for a rebind. hasPendingBindings reports that bit until executeBindings clears it.
 */
package com.obvovan.search.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obvovan.search.BR;
import com.obvovan.search.R;

public class FragmentSearchTabBindingImpl extends FragmentSearchTabBinding {

  /**
   * Null, so mapBindings has no included binding layouts to inflate.
   */
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slot 0 is the root (home_error_container); the 17 id'd views take slots 1 to 17.
    sViewsWithIds = new SparseIntArray();
    // A view with one of these ids lands in the slot of its number; two ids sharing a number would
    // leave one view unbound.
    sViewsWithIds.put(R.id.search, 1);
    sViewsWithIds.put(R.id.appBarLayout, 2);
    sViewsWithIds.put(R.id.collapseToolbar, 3);
    sViewsWithIds.put(R.id.ly_top, 4);
    sViewsWithIds.put(R.id.ly_include, 5);
    sViewsWithIds.put(R.id.ivBack, 6);
    sViewsWithIds.put(R.id.tvSearch, 7);
    sViewsWithIds.put(R.id.layout_category, 8);
    sViewsWithIds.put(R.id.categoryRecyclerView, 9);
    sViewsWithIds.put(R.id.classRecyclerView, 10);
    sViewsWithIds.put(R.id.yearRecyclerView, 11);
    sViewsWithIds.put(R.id.mostTagView, 12);
    sViewsWithIds.put(R.id.searchCatePinBar, 13);
    sViewsWithIds.put(R.id.categoryTitleView, 14);
    sViewsWithIds.put(R.id.search_list, 15);
    sViewsWithIds.put(R.id.search_not_result, 16);
    sViewsWithIds.put(R.id.img_scroll_top, 17);
  }

  public FragmentSearchTabBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 18 slots are the root at 0 plus the 17 numbered views; the count must be larger than the
    // highest slot, 17, or slot 17 would fall outside the array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }

  /**
   * Each slot is cast to the type of the field it fills, so a layout change to a view's class
   * fails here when the binding is built.
   */
  private FragmentSearchTabBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // In the order of FragmentSearchTabBinding's constructor parameters.
    super(bindingComponent, root, 0
        , (com.google.android.material.appbar.AppBarLayout) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[9]
        , (android.widget.TextView) bindings[14]
        , (androidx.recyclerview.widget.RecyclerView) bindings[10]
        , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[3]
        , (android.widget.FrameLayout) bindings[0]
        , (android.widget.ImageView) bindings[17]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.LinearLayout) bindings[8]
        , (android.widget.RelativeLayout) bindings[5]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
        , (androidx.recyclerview.widget.RecyclerView) bindings[12]
        , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1]
        , (com.obvovan.search.view.CustomToolbar) bindings[13]
        , (androidx.recyclerview.widget.RecyclerView) bindings[15]
        , (android.view.View) bindings[16]
        , (android.widget.TextView) bindings[7]
        , (androidx.recyclerview.widget.RecyclerView) bindings[11]
        );
    // The root's tag is cleared, then setRootTag attaches this binding to the root view.
    this.homeErrorContainer.setTag(null);
    setRootTag(root);
    // Marks the binding dirty so the first rebind runs executeBindings once.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 is the only bit ever set, so a plain assignment is enough here, with no OR.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // True from construction until executeBindings sets the flags to 0.
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Only the viewModel id is taken; any other id returns false, telling the caller the variable
    // is not part of this layout.
    if (BR.viewModel == variableId) {
      setViewModel((com.obvovan.search.ui.main.SearchListViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.obvovan.search.ui.main.SearchListViewModel ViewModel) {
    // Stores the model without setting a dirty bit or asking for a rebind.
    this.mViewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observables are registered, so no field change can mark the binding dirty.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // No expression reads the view model: executing only clears the flags.
      mDirtyFlags = 0;
    }
  }

  /**
   * Starts with every bit set, so the binding already counts as pending before invalidateAll
   * replaces the value with 0x2.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
