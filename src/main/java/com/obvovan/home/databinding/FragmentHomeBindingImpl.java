/*
 * Implements the fragment_home binding by finding each view that has an ID once, in the
 * constructor; there are no expressions to evaluate. sViewsWithIds gives each view ID a slot
 * index. mapBindings fills a 23-slot array in which slot 0 is the root and slots 1 to 22 come from
 * that table. The second constructor passes those slots to the superclass. The dirty-flag methods
 * keep the rebind bookkeeping that ViewDataBinding expects, while executeBindings only clears the
 * flags.
 */
package com.obvovan.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obvovan.home.BR;
import com.obvovan.home.R;

public class FragmentHomeBindingImpl extends FragmentHomeBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot numbers must match the indices read in the second constructor; for example,
        // R.id.banner maps to 17, and bindings[17] is cast to the banner view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.home_swipe_view, 1);
        sViewsWithIds.put(R.id.ivHomeTop, 2);
        sViewsWithIds.put(R.id.ivHomeTopBg, 3);
        sViewsWithIds.put(R.id.ly_include, 4);
        sViewsWithIds.put(R.id.ivProfile, 5);
        sViewsWithIds.put(R.id.search_bar_main, 6);
        sViewsWithIds.put(R.id.ivSearch, 7);
        sViewsWithIds.put(R.id.tvSearch, 8);
        sViewsWithIds.put(R.id.ivMenuWelfare, 9);
        sViewsWithIds.put(R.id.ivMenuMore, 10);
        sViewsWithIds.put(R.id.ivMyLove, 11);
        sViewsWithIds.put(R.id.ivMyLook, 12);
        sViewsWithIds.put(R.id.nscHome, 13);
        sViewsWithIds.put(R.id.home_comp, 14);
        sViewsWithIds.put(R.id.rlHomeTop, 15);
        sViewsWithIds.put(R.id.bannerContainer, 16);
        sViewsWithIds.put(R.id.banner, 17);
        sViewsWithIds.put(R.id.tvBannerTitle, 18);
        sViewsWithIds.put(R.id.tvBannerDes, 19);
        sViewsWithIds.put(R.id.tvBannerNum, 20);
        sViewsWithIds.put(R.id.tvBannerWatch, 21);
        sViewsWithIds.put(R.id.tvBannerZz, 22);
    }

    public FragmentHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 is the array size: the root at index 0 plus the 22 IDs listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    public FragmentHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count: no observable fields are tracked, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (com.youth.banner.Banner) bindings[17]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.FrameLayout) bindings[0]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.RelativeLayout) bindings[4]
            , (androidx.core.widget.NestedScrollView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[8]
            );
        // Clears the root's layout tag once the root has been matched to this binding; setRootTag
        // then attaches this binding to the root.
        this.homeErrorContainer.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, replacing the all-ones starting flags
        // with 0x2.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No expression depends on mViewModel, so a rebind only resets the flags.
            mDirtyFlags = 0;
        }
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
            // Returns true from construction until the first executeBindings run, because
            // invalidateAll leaves 0x2 set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other ID returns false and leaves the binding
        // unchanged, and a value of the wrong type fails the cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.obvovan.home.ui.main.HomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.obvovan.home.ui.main.HomeViewModel ViewModel) {
        // Stores the value without marking anything dirty or requesting a rebind.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Starts with every bit set; invalidateAll in the constructor then sets it to 0x2.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
