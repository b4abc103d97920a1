/*
 * Binds the item_ry_video_info layout, a ConstraintLayout holding a rounded image and three text
 * views. inflate creates the tree and hands it to bind, which finds each child by id and builds
 * the binding. A caller then fills the image and the texts through the public fields.
 */
package com.obvovan.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvovan.home.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemRyVideoInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView ivVideo;

  @NonNull
  public final TextView tvVideoContent;

  @NonNull
  public final TextView tvVideoTitle;

  @NonNull
  public final TextView tvVideoUpdate;

  public ItemRyVideoInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView ivVideo, @NonNull TextView tvVideoContent,
      @NonNull TextView tvVideoTitle, @NonNull TextView tvVideoUpdate) {
    this.rootView = rootView;
    this.ivVideo = ivVideo;
    this.tvVideoContent = tvVideoContent;
    this.tvVideoTitle = tvVideoTitle;
    this.tvVideoUpdate = tvVideoUpdate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRyVideoInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRyVideoInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the parent's layout params while leaving the choice to add
    // the view to attachToParent.
    View root = inflater.inflate(R.layout.item_ry_video_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRyVideoInfoBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block is left at the first child not found, with id still holding that child's
    // id, so the NullPointerException names it through getResourceName; the checks run image
    // first, then the content, title and update texts.
    missingId: {
      id = R.id.iv_video;
      RoundedImageView ivVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivVideo == null) {
        break missingId;
      }

      id = R.id.tv_video_content;
      TextView tvVideoContent = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoContent == null) {
        break missingId;
      }

      id = R.id.tv_video_title;
      TextView tvVideoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoTitle == null) {
        break missingId;
      }

      id = R.id.tv_video_update;
      TextView tvVideoUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoUpdate == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException.
      return new ItemRyVideoInfoBinding((ConstraintLayout) rootView, ivVideo, tvVideoContent,
          tvVideoTitle, tvVideoUpdate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
