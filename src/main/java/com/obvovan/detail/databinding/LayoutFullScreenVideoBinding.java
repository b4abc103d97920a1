/*
 * Binds the views of the full-screen video layout to typed, non-null fields so callers can reach
 * them without findViewById. Callers either inflate the layout through one of the inflate
 * overloads, which hand the root to bind, or pass an already inflated root straight to bind. bind
 * looks up every required child and throws with the missing view's resource name if any is absent,
 * so a binding that is successfully built has every field set.
 */
package com.obvovan.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvovan.detail.R;

/**
 * An immutable holder: every field is final and assigned once in the constructor, and bind builds
 * an instance only after all of its lookups succeed.
 */
public final class LayoutFullScreenVideoBinding implements ViewBinding {
  /**
   * The inflated root; getRoot returns it, and layoutVideoRoot refers to the same object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView bottomBg;

  @NonNull
  public final TextView current;

  @NonNull
  public final TextView follow;

  /**
   * A Guideline is a ConstraintLayout helper, but it is still required and looked up like any
   * other child view.
   */
  @NonNull
  public final Guideline glHorizontal;

  @NonNull
  public final ImageView iconFollow;

  @NonNull
  public final ImageView ivForward;

  @NonNull
  public final ImageView ivSpeed;

  @NonNull
  public final ConstraintLayout layoutBottom;

  @NonNull
  public final View layoutBottomShade;

  @NonNull
  public final LinearLayout layoutFullscreen;

  @NonNull
  public final ConstraintLayout layoutTop;

  @NonNull
  public final View layoutTopShade;

  /**
   * The same object as rootView, because bind takes it from the root instead of searching the
   * children.
   */
  @NonNull
  public final ConstraintLayout layoutVideoRoot;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final ConstraintLayout mediaInfoCL;

  @NonNull
  public final RelativeLayout myThumb;

  @NonNull
  public final SeekBar progress;

  @NonNull
  public final ConstraintLayout rlForward;

  @NonNull
  public final ConstraintLayout rlSpeed;

  @NonNull
  public final ImageView start;

  @NonNull
  public final FrameLayout surfaceContainer;

  @NonNull
  public final TextView textView;

  @NonNull
  public final ImageView topBg;

  @NonNull
  public final TextView total;

  @NonNull
  public final TextView tvForward;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvVideoName;

  /**
   * Stores the views as given, without checks; the non-null guarantee comes from bind, which calls
   * this only after every lookup has returned a view.
   */
  public LayoutFullScreenVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bottomBg, @NonNull TextView current, @NonNull TextView follow,
      @NonNull Guideline glHorizontal, @NonNull ImageView iconFollow, @NonNull ImageView ivForward,
      @NonNull ImageView ivSpeed, @NonNull ConstraintLayout layoutBottom,
      @NonNull View layoutBottomShade, @NonNull LinearLayout layoutFullscreen,
      @NonNull ConstraintLayout layoutTop, @NonNull View layoutTopShade,
      @NonNull ConstraintLayout layoutVideoRoot, @NonNull ProgressBar loading,
      @NonNull ConstraintLayout mediaInfoCL, @NonNull RelativeLayout myThumb,
      @NonNull SeekBar progress, @NonNull ConstraintLayout rlForward,
      @NonNull ConstraintLayout rlSpeed, @NonNull ImageView start,
      @NonNull FrameLayout surfaceContainer, @NonNull TextView textView, @NonNull ImageView topBg,
      @NonNull TextView total, @NonNull TextView tvForward, @NonNull TextView tvSpeed,
      @NonNull TextView tvVideoName) {
    this.rootView = rootView;
    this.bottomBg = bottomBg;
    this.current = current;
    this.follow = follow;
    this.glHorizontal = glHorizontal;
    this.iconFollow = iconFollow;
    this.ivForward = ivForward;
    this.ivSpeed = ivSpeed;
    this.layoutBottom = layoutBottom;
    this.layoutBottomShade = layoutBottomShade;
    this.layoutFullscreen = layoutFullscreen;
    this.layoutTop = layoutTop;
    this.layoutTopShade = layoutTopShade;
    this.layoutVideoRoot = layoutVideoRoot;
    this.loading = loading;
    this.mediaInfoCL = mediaInfoCL;
    this.myThumb = myThumb;
    this.progress = progress;
    this.rlForward = rlForward;
    this.rlSpeed = rlSpeed;
    this.start = start;
    this.surfaceContainer = surfaceContainer;
    this.textView = textView;
    this.topBg = topBg;
    this.total = total;
    this.tvForward = tvForward;
    this.tvSpeed = tvSpeed;
    this.tvVideoName = tvVideoName;
  }

  /**
   * Returns the root so a caller can set it as content or add it to a container.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the XML root's layout params are not resolved against any
   * container and nothing is attached.
   */
  @NonNull
  public static LayoutFullScreenVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with a parent lets the root's layout params be generated for that parent. Attachment
   * is done separately so that the layout's own root, not the parent, is what reaches bind.
   */
  @NonNull
  public static LayoutFullScreenVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_full_screen_video, parent, false);
    // parent must be non-null when attachToParent is true; otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each required child in declaration order and then builds the binding. The first
   * absent view stops the search, so only that one is reported even if several are missing.
   */
  @NonNull
  public static LayoutFullScreenVideoBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block stands in for a chain of early returns: break jumps to the error path after
    // the block, and id still holds the identifier that was just searched for.
    missingId: {
      // id is set before each lookup so that, on break, it names the view that was not found.
      id = R.id.bottomBg;
      ImageView bottomBg = ViewBindings.findChildViewById(rootView, id);
      if (bottomBg == null) {
        break missingId;
      }

      id = R.id.current;
      TextView current = ViewBindings.findChildViewById(rootView, id);
      if (current == null) {
        break missingId;
      }

      id = R.id.follow;
      TextView follow = ViewBindings.findChildViewById(rootView, id);
      if (follow == null) {
        break missingId;
      }

      id = R.id.glHorizontal;
      Guideline glHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (glHorizontal == null) {
        break missingId;
      }

      id = R.id.iconFollow;
      ImageView iconFollow = ViewBindings.findChildViewById(rootView, id);
      if (iconFollow == null) {
        break missingId;
      }

      id = R.id.ivForward;
      ImageView ivForward = ViewBindings.findChildViewById(rootView, id);
      if (ivForward == null) {
        break missingId;
      }

      id = R.id.ivSpeed;
      ImageView ivSpeed = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeed == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      ConstraintLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_bottom_shade;
      View layoutBottomShade = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomShade == null) {
        break missingId;
      }

      id = R.id.layoutFullscreen;
      LinearLayout layoutFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (layoutFullscreen == null) {
        break missingId;
      }

      id = R.id.layout_top;
      ConstraintLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.layout_top_shade;
      View layoutTopShade = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopShade == null) {
        break missingId;
      }

      // The root is used directly for this view, because findChildViewById searches only the
      // root's descendants and would not return the root itself. The cast throws
      // ClassCastException if the inflated root is not a ConstraintLayout.
      ConstraintLayout layoutVideoRoot = (ConstraintLayout) rootView;

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.mediaInfoCL;
      ConstraintLayout mediaInfoCL = ViewBindings.findChildViewById(rootView, id);
      if (mediaInfoCL == null) {
        break missingId;
      }

      id = R.id.myThumb;
      RelativeLayout myThumb = ViewBindings.findChildViewById(rootView, id);
      if (myThumb == null) {
        break missingId;
      }

      id = R.id.progress;
      SeekBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rlForward;
      ConstraintLayout rlForward = ViewBindings.findChildViewById(rootView, id);
      if (rlForward == null) {
        break missingId;
      }

      id = R.id.rlSpeed;
      ConstraintLayout rlSpeed = ViewBindings.findChildViewById(rootView, id);
      if (rlSpeed == null) {
        break missingId;
      }

      id = R.id.start;
      ImageView start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      id = R.id.surface_container;
      FrameLayout surfaceContainer = ViewBindings.findChildViewById(rootView, id);
      if (surfaceContainer == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.topBg;
      ImageView topBg = ViewBindings.findChildViewById(rootView, id);
      if (topBg == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      id = R.id.tvForward;
      TextView tvForward = ViewBindings.findChildViewById(rootView, id);
      if (tvForward == null) {
        break missingId;
      }

      id = R.id.tvSpeed;
      TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.tv_video_name;
      TextView tvVideoName = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoName == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, which is what allows every constructor argument
      // to be marked non-null.
      return new LayoutFullScreenVideoBinding((ConstraintLayout) rootView, bottomBg, current,
          follow, glHorizontal, iconFollow, ivForward, ivSpeed, layoutBottom, layoutBottomShade,
          layoutFullscreen, layoutTop, layoutTopShade, layoutVideoRoot, loading, mediaInfoCL,
          myThumb, progress, rlForward, rlSpeed, start, surfaceContainer, textView, topBg, total,
          tvForward, tvSpeed, tvVideoName);
    }
    // Converts the numeric id into its full resource name, in package:type/name form such as
    // package:id/loading, so the error message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, so callers never receive a
    // partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
