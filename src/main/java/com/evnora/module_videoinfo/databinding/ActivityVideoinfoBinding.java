/*
 * Gives the video info screen typed, non-null handles to its FrameLayout root and nineteen child
 * views: a scroll container, two lists, two relative layouts, image views and text fields. inflate
 * builds the layout and passes its root to bind; bind looks up the nineteen ids one by one in
 * declaration order and constructs the binding only when all exist. A missing id aborts at the
 * first failure with a NullPointerException naming it, so a partly bound instance is never
 * produced. The binding keeps no state beyond these final references.
 */
package com.evnora.module_videoinfo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnora.module_videoinfo.R;

/**
 * Binding for activity_videoinfo, the video info screen shown by VideoInfoActivity and filled by
 * VideoInfoController.
 */
public final class ActivityVideoinfoBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the passed view to FrameLayout, so the layout's root must stay
   * that type.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivSort;

  @NonNull
  public final ImageView ivTrack;

  @NonNull
  public final ImageView ivWatchMore;

  @NonNull
  public final LinearLayout llWatchMore;

  @NonNull
  public final NestedScrollView nsvVideoInfo;

  @NonNull
  public final ImageView rivVideo;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final RelativeLayout rlTrack;

  /**
   * This binding sets no adapter or layout manager on either list; it only exposes them.
   */
  @NonNull
  public final RecyclerView rvEveyBodyWatch;

  @NonNull
  public final RecyclerView rvVideoList;

  @NonNull
  public final TextView tvDirector;

  @NonNull
  public final TextView tvLeadRole;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTopTitle;

  @NonNull
  public final TextView tvTrack;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvVideoInfo;

  @NonNull
  public final TextView tvWatchMore;

  /**
   * Parameter order matches the field order and the argument list of the single call in bind, so
   * adding or removing a view means changing all three together.
   */
  public ActivityVideoinfoBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivBack,
      @NonNull ImageView ivSort,
      @NonNull ImageView ivTrack,
      @NonNull ImageView ivWatchMore,
      @NonNull LinearLayout llWatchMore,
      @NonNull NestedScrollView nsvVideoInfo,
      @NonNull ImageView rivVideo,
      @NonNull RelativeLayout rlTitle,
      @NonNull RelativeLayout rlTrack,
      @NonNull RecyclerView rvEveyBodyWatch,
      @NonNull RecyclerView rvVideoList,
      @NonNull TextView tvDirector,
      @NonNull TextView tvLeadRole,
      @NonNull TextView tvTitle,
      @NonNull TextView tvTopTitle,
      @NonNull TextView tvTrack,
      @NonNull TextView tvType,
      @NonNull TextView tvVideoInfo,
      @NonNull TextView tvWatchMore) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivSort = ivSort;
    this.ivTrack = ivTrack;
    this.ivWatchMore = ivWatchMore;
    this.llWatchMore = llWatchMore;
    this.nsvVideoInfo = nsvVideoInfo;
    this.rivVideo = rivVideo;
    this.rlTitle = rlTitle;
    this.rlTrack = rlTrack;
    this.rvEveyBodyWatch = rvEveyBodyWatch;
    this.rvVideoList = rvVideoList;
    this.tvDirector = tvDirector;
    this.tvLeadRole = tvLeadRole;
    this.tvTitle = tvTitle;
    this.tvTopTitle = tvTopTitle;
    this.tvTrack = tvTrack;
    this.tvType = tvType;
    this.tvVideoInfo = tvVideoInfo;
    this.tvWatchMore = tvWatchMore;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoinfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the root gets no parent-derived layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflating unattached, because inflating attached would
    // return parent rather than the new root and bind needs the root; a true flag with a null
    // parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.activity_videoinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoinfoBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be reported by name.
    int id;
    // Breaking out of this block leaves id on the view that was missing; for example, a layout
    // lacking tvDirector stops at the twelfth lookup and reports it, and the seven lookups after
    // it never run.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivSort;
      ImageView ivSort = ViewBindings.findChildViewById(rootView, id);
      if (ivSort == null) {
        break missingId;
      }

      id = R.id.ivTrack;
      ImageView ivTrack = ViewBindings.findChildViewById(rootView, id);
      if (ivTrack == null) {
        break missingId;
      }

      id = R.id.ivWatchMore;
      ImageView ivWatchMore = ViewBindings.findChildViewById(rootView, id);
      if (ivWatchMore == null) {
        break missingId;
      }

      id = R.id.llWatchMore;
      LinearLayout llWatchMore = ViewBindings.findChildViewById(rootView, id);
      if (llWatchMore == null) {
        break missingId;
      }

      id = R.id.nsvVideoInfo;
      // findChildViewById is generic, so the declared type here decides the view's type; a layout
      // element of another class with this id fails with a ClassCastException rather than the
      // missing-view error.
      NestedScrollView nsvVideoInfo = ViewBindings.findChildViewById(rootView, id);
      if (nsvVideoInfo == null) {
        break missingId;
      }

      id = R.id.rivVideo;
      ImageView rivVideo = ViewBindings.findChildViewById(rootView, id);
      if (rivVideo == null) {
        break missingId;
      }

      id = R.id.rlTitle;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.rlTrack;
      RelativeLayout rlTrack = ViewBindings.findChildViewById(rootView, id);
      if (rlTrack == null) {
        break missingId;
      }

      id = R.id.rvEveyBodyWatch;
      RecyclerView rvEveyBodyWatch = ViewBindings.findChildViewById(rootView, id);
      if (rvEveyBodyWatch == null) {
        break missingId;
      }

      id = R.id.rvVideoList;
      RecyclerView rvVideoList = ViewBindings.findChildViewById(rootView, id);
      if (rvVideoList == null) {
        break missingId;
      }

      id = R.id.tvDirector;
      TextView tvDirector = ViewBindings.findChildViewById(rootView, id);
      if (tvDirector == null) {
        break missingId;
      }

      id = R.id.tvLeadRole;
      TextView tvLeadRole = ViewBindings.findChildViewById(rootView, id);
      if (tvLeadRole == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTopTitle;
      TextView tvTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTitle == null) {
        break missingId;
      }

      id = R.id.tvTrack;
      TextView tvTrack = ViewBindings.findChildViewById(rootView, id);
      if (tvTrack == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tvVideoInfo;
      TextView tvVideoInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoInfo == null) {
        break missingId;
      }

      id = R.id.tvWatchMore;
      TextView tvWatchMore = ViewBindings.findChildViewById(rootView, id);
      if (tvWatchMore == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups succeed, so every field is non-null as its
      // annotation states.
      return new ActivityVideoinfoBinding((FrameLayout) rootView, ivBack, ivSort, ivTrack, ivWatchMore, llWatchMore, nsvVideoInfo, rivVideo, rlTitle, rlTrack, rvEveyBodyWatch, rvVideoList, tvDirector, tvLeadRole, tvTitle, tvTopTitle, tvTrack, tvType, tvVideoInfo, tvWatchMore);
    }
    // The message carries the full resource name of id, for instance one ending in id/tvDirector
    // in the case above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
