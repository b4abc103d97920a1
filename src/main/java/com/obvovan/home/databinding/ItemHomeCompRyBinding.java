/*
 * Wraps the item_home_comp_ry layout, whose root is itself a RecyclerView, so both inflate and
 * bind end with a binding whose two fields refer to one view.
 */
package com.obvovan.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obvovan.home.R;

public final class ItemHomeCompRyBinding implements ViewBinding {
  @NonNull
  public final RecyclerView rootView;

  @NonNull
  public final RecyclerView layoutCommentRyVideo;

  public ItemHomeCompRyBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView layoutCommentRyVideo) {
    this.rootView = rootView;
    this.layoutCommentRyVideo = layoutCommentRyVideo;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeCompRyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeCompRyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the view joins it below only when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_home_comp_ry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeCompRyBinding bind(@NonNull View rootView) {
    // A null root fails at once with the message rootView, before any cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup happens: the root is used as layoutCommentRyVideo, and any root that is not
    // a RecyclerView fails this cast.
    RecyclerView layoutCommentRyVideo = (RecyclerView) rootView;

    return new ItemHomeCompRyBinding((RecyclerView) rootView, layoutCommentRyVideo);
  }
}
