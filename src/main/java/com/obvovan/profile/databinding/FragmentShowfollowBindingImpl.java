/*
 * Fills the fragment_showfollow binding. A static table gives each id'd view a slot, mapBindings
 * walks the tree into an array of nine slots, and the private constructor passes those slots to
 * the superclass by index. mDirtyFlags records whether a rebind is pending: invalidateAll sets it
 * and requests a rebind, and executeBindings clears it. setVariable accepts only BR.viewModel, and
 * setViewModel just stores the model.
 */
package com.obvovan.profile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obvovan.profile.BR;
import com.obvovan.profile.R;

public class FragmentShowfollowBindingImpl extends FragmentShowfollowBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slot 0 is the root; the id'd views take the slots after it.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ivBack, 1);
    sViewsWithIds.put(R.id.tvTitle, 2);
    sViewsWithIds.put(R.id.tvEdit, 3);
    sViewsWithIds.put(R.id.commten, 4);
    sViewsWithIds.put(R.id.history_list, 5);
    sViewsWithIds.put(R.id.llEdit, 6);
    sViewsWithIds.put(R.id.ivAllChoose, 7);
    sViewsWithIds.put(R.id.ivDelete, 8);
  }

  public FragmentShowfollowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Nine slots: the root at 0 plus the eight views numbered in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private FragmentShowfollowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments are picked by slot, so ivBack comes from bindings[1] and historyList from
    // bindings[5]; changing a slot in the table means changing it here too.
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[4]
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        );
    ((android.view.View) bindings[0]).setTag(null);
    setRootTag(root);
    // Leaves the flags non-zero and schedules the first executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    if (BR.viewModel == variableId) {
      setViewModel((com.obvovan.profile.follow.ShowFollowModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.obvovan.profile.follow.ShowFollowModel ViewModel) {
    // No change notification or rebind follows, which is enough because executeBindings reads
    // nothing from the model.
    this.mViewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // No expression in the layout reads the view model: only the flags are cleared.
      mDirtyFlags = 0;
    }
  }

  /**
   * Begins with every bit set, so bindings count as pending until the first executeBindings clears
   * them.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
