/*
 * Wraps one inflated episode cell and keeps direct references to its lock icon and title text.
 * Both inflate overloads inflate without attaching, add the view to the parent only when asked,
 * and then hand the root to bind. bind looks up each child by id and throws with the resource name
 * of the first child it cannot find, so a layout that lacks either view fails at binding time.
 */
package com.evnora.module_videoinfo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnora.module_videoinfo.R;

/**
 * Binding for item_video_episode_view, one cell of the episode grid.
 */
public final class ItemVideoEpisodeViewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView videoLocked;

  @NonNull
  public final TextView videoTitle;

  public ItemVideoEpisodeViewBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView videoLocked,
      @NonNull TextView videoTitle) {
    this.rootView = rootView;
    this.videoLocked = videoLocked;
    this.videoTitle = videoTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoEpisodeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoEpisodeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, which is
    // what bind expects; attaching is done separately below.
    View root = inflater.inflate(R.layout.item_video_episode_view, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoEpisodeViewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return and falling through
    // to the error path with id still set.
    missingId: {
      id = R.id.videoLocked;
      ImageView videoLocked = ViewBindings.findChildViewById(rootView, id);
      if (videoLocked == null) {
        break missingId;
      }

      id = R.id.videoTitle;
      TextView videoTitle = ViewBindings.findChildViewById(rootView, id);
      if (videoTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new ItemVideoEpisodeViewBinding((FrameLayout) rootView, videoLocked, videoTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
