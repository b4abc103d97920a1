/*
 * Binds the views of the video_list_bottom_sheet layout to typed fields, so callers reach the
 * close, closeV, sort, title and list views without repeated lookups. Both inflate overloads end
 * in bind. bind looks up each child by ID and either returns a fully filled instance or throws,
 * naming the first ID it could not find. The root view is also used as layoutVideoList, so
 * rootView and layoutVideoList refer to the same ConstraintLayout.
 */
package com.obvovan.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvovan.detail.R;

public final class VideoListBottomSheetBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView closeV;

  @NonNull
  public final ConstraintLayout layoutVideoList;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView sort;

  @NonNull
  public final TextView title;

  public VideoListBottomSheetBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView close,
      @NonNull ImageView closeV, @NonNull ConstraintLayout layoutVideoList,
      @NonNull RecyclerView recyclerView, @NonNull ImageView sort, @NonNull TextView title) {
    this.rootView = rootView;
    this.close = close;
    this.closeV = closeV;
    this.layoutVideoList = layoutVideoList;
    this.recyclerView = recyclerView;
    this.sort = sort;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoListBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout's root gets no layout params from a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoListBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and attaches by hand afterwards, so root is the
    // sheet's own root view rather than parent, which is what bind expects.
    View root = inflater.inflate(R.layout.video_list_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoListBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break out of this labeled block leaves id holding
    // the missing view's ID for the error below.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.closeV;
      ImageView closeV = ViewBindings.findChildViewById(rootView, id);
      if (closeV == null) {
        break missingId;
      }

      // The root itself serves as layoutVideoList; this cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      ConstraintLayout layoutVideoList = (ConstraintLayout) rootView;

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.sort;
      ImageView sort = ViewBindings.findChildViewById(rootView, id);
      if (sort == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new VideoListBottomSheetBinding((ConstraintLayout) rootView, close, closeV,
          layoutVideoList, recyclerView, sort, title);
    }
    // Reached only through a break; getResourceName turns the numeric ID into a readable resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
