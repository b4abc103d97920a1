/*
 * Maps this module's two data-binding layouts to their binding classes. getDataBinder turns an
 * R.layout id into a local case number, checks the root view's tag against the expected layout tag
 * and builds the matching Impl; getLayoutId goes from tag back to layout id, and
 * convertBrIdToString names BR ids. Layouts of other modules and multi-root views yield null or 0.
 */
package com.obvovan.profile;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvovan.profile.databinding.FragmentShowfollowBindingImpl;
import com.obvovan.profile.databinding.FragmentStoryhistoryBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Case numbers start at 1 so they never collide with the lookup's miss value.
   */
  private static final int LAYOUT_FRAGMENTSHOWFOLLOW = 1;

  private static final int LAYOUT_FRAGMENTSTORYHISTORY = 2;

  /**
   * Maps R.layout ids to local case numbers; 0 (SparseIntArray's default) means "not this module's layout".
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_showfollow, LAYOUT_FRAGMENTSHOWFOLLOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_storyhistory, LAYOUT_FRAGMENTSTORYHISTORY);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // No other module's mapper is added from here.
    return new ArrayList<DataBinderMapper>(0);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A root inflated from one of these layouts carries a tag such as
      // layout/fragment_showfollow_0; a null tag means the view did not come from that inflation.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTSHOWFOLLOW: {
          // A tag of another layout or variant raises an IllegalArgumentException rather than
          // building the wrong binding class.
          if ("layout/fragment_showfollow_0".equals(tag)) {
            return new FragmentShowfollowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_showfollow is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTORYHISTORY: {
          if ("layout/fragment_storyhistory_0".equals(tag)) {
            return new FragmentStoryhistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_storyhistory is invalid. Received: " + tag);
        }
      }
    }
    // Reached for layout ids not in the lookup, which give 0.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Multi-root layouts are not handled; every array call returns null.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      // A null tag gives 0, the same answer as an unknown tag.
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for any id other than 0 and 1.
    return InnerBrLookup.sKeys.get(localId);
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      // Keys must match the tags checked in getDataBinder, so layout/fragment_storyhistory_0 maps
      // back to R.layout.fragment_storyhistory.
      sKeys.put("layout/fragment_showfollow_0", R.layout.fragment_showfollow);
      sKeys.put("layout/fragment_storyhistory_0", R.layout.fragment_storyhistory);
    }
  }
}
