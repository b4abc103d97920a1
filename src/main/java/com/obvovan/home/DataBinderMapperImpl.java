/*
 * Maps this module's layout IDs and binding tags to its data-binding classes for the data-binding
 * runtime. layoutIds turns an R.layout value into a small local constant. getDataBinder checks the
 * view's tag and then switches on that constant. InnerLayoutIdLookup maps a tag string back to its
 * layout ID, and InnerBrLookup maps binding variable IDs to their names. collectDependencies
 * returns the base adapters mapper as this mapper's only dependency.
 */
package com.obvovan.home;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvovan.home.databinding.FragmentHomeBindingImpl;
import com.obvovan.home.databinding.PosterDialogBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int FRAGMENT_HOME = 1;

  private static final int POSTER_DIALOG = 2;

  /**
   * Keys are layout resource IDs and values are FRAGMENT_HOME or POSTER_DIALOG. SparseIntArray.get
   * returns 0 for unknown keys, so the local constants start at 1.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(2);

  static {
    layoutIds.put(com.obvovan.home.R.layout.fragment_home, FRAGMENT_HOME);
    layoutIds.put(com.obvovan.home.R.layout.poster_dialog, POSTER_DIALOG);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A result of 0 means the layout is not one of this module's, and the method falls through to
    // return null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  FRAGMENT_HOME: {
          // The tag must match exactly: a root tagged layout/fragment_home_0 yields
          // FragmentHomeBindingImpl, and any other non-null tag throws rather than returning null.
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  POSTER_DIALOG: {
          if ("layout/poster_dialog_0".equals(tag)) {
            return new PosterDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for poster_dialog is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Returns 0 for a null or unknown tag; for example, layout/poster_dialog_0 returns
    // R.layout.poster_dialog.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for any ID other than 0 or 1.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "viewModel");
    }
  }

  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/fragment_home_0", com.obvovan.home.R.layout.fragment_home);
      sKeys.put("layout/poster_dialog_0", com.obvovan.home.R.layout.poster_dialog);
    }
  }
}
