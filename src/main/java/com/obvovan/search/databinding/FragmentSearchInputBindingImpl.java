/*
 * Concrete binding for fragment_search_input. It maps the layout's views into a seven-slot array,
 * hands them to the parent constructor, and tracks pending work in mDirtyFlags. executeBindings
 * reads nothing and only clears the flags, and setViewModel stores the model without requesting a
 * rebind.
 */
package com.obvovan.search.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obvovan.search.BR;
import com.obvovan.search.R;

public class FragmentSearchInputBindingImpl extends FragmentSearchInputBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.search_defult, 1);
    sViewsWithIds.put(R.id.search_not_result, 2);
    sViewsWithIds.put(R.id.linearLayout, 3);
    sViewsWithIds.put(R.id.searchBar, 4);
    sViewsWithIds.put(R.id.search_cancel, 5);
    sViewsWithIds.put(R.id.search_list, 6);
  }

  public FragmentSearchInputBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  public FragmentSearchInputBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (com.obvovan.search.view.CustomSearchView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.view.View) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[6]
        , (android.view.View) bindings[2]
        );
    // Clears the layout tag on the root once the views are mapped, then records this binding on
    // the root view.
    this.search.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the single pending bit. Any nonzero value keeps hasPendingBindings true until
        // executeBindings sets the flags to zero.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only BR.viewModel (1) is accepted. Any other id, including _all (0), changes nothing and
    // returns false.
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
    this.mViewModel = ViewModel;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  /**
   * Starts as all ones. Field initializers run before the constructor body, so invalidateAll then
   * narrows the value to 0x2.
   */
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
