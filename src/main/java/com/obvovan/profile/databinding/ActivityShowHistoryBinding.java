/*
 * Wraps an inflated activity_show_history tree whose root FrameLayout is itself the container, so
 * historyContainer and getRoot return the same object. inflate inflates without attaching, adds
 * the root to the parent only when asked, then calls bind.
 */
package com.obvovan.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obvovan.profile.R;

/**
 * Holds the views of activity_show_history: the root itself is the fragment container.
 */
public final class ActivityShowHistoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout historyContainer;

  private ActivityShowHistoryBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout historyContainer) {
    this.rootView = rootView;
    this.historyContainer = historyContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShowHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the tree is inflated on its own and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShowHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_show_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShowHistoryBinding bind(@NonNull View rootView) {
    // No child lookup is done, so bind cannot fail for a missing view; a root that is not a
    // FrameLayout throws ClassCastException here.
    FrameLayout historyContainer = (FrameLayout) rootView;
    return new ActivityShowHistoryBinding((FrameLayout) rootView, historyContainer);
  }
}
