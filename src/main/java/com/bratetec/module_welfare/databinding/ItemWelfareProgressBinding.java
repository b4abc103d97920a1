/*
 * Wraps the inflated watch-video task row with direct references to its root, the progress bar,
 * the nested list and four other children. inflate builds the row and passes its root to bind,
 * which looks up six required ids in order and either returns the binding or throws on the first
 * absent one.
 */
package com.bratetec.module_welfare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bratetec.module_welfare.R;

/**
 * Binding for item_welfare_progress, the watch-video task row. Its llStatus button is itself the TextView.
 */
public final class ItemWelfareProgressBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final TextView llStatus;

  @NonNull
  public final ProgressBar pgNode;

  @NonNull
  public final RecyclerView rvDayWelfare;

  @NonNull
  public final TextView tvGold;

  @NonNull
  public final TextView tvTitle;

  public ItemWelfareProgressBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageView3,
      @NonNull TextView llStatus,
      @NonNull ProgressBar pgNode,
      @NonNull RecyclerView rvDayWelfare,
      @NonNull TextView tvGold,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imageView3 = imageView3;
    this.llStatus = llStatus;
    this.pgNode = pgNode;
    this.rvDayWelfare = rvDayWelfare;
    this.tvGold = tvGold;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWelfareProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWelfareProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and, if asked, added to parent by hand, because inflating
    // attached would return parent instead of the new root and bind needs the root; attachToParent
    // true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_welfare_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWelfareProgressBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be reported by name.
    int id;
    // The labelled block lets each failed lookup jump straight to the throw below; since the views
    // are searched in a fixed order, only the first missing id is ever reported.
    missingId: {
      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.llStatus;
      TextView llStatus = ViewBindings.findChildViewById(rootView, id);
      if (llStatus == null) {
        break missingId;
      }

      id = R.id.pgNode;
      ProgressBar pgNode = ViewBindings.findChildViewById(rootView, id);
      if (pgNode == null) {
        break missingId;
      }

      id = R.id.rvDayWelfare;
      RecyclerView rvDayWelfare = ViewBindings.findChildViewById(rootView, id);
      if (rvDayWelfare == null) {
        break missingId;
      }

      id = R.id.tvGold;
      TextView tvGold = ViewBindings.findChildViewById(rootView, id);
      if (tvGold == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only once all six lookups found a view; the cast assumes the layout's root is a
      // LinearLayout.
      return new ItemWelfareProgressBinding((LinearLayout) rootView, imageView3, llStatus, pgNode, rvDayWelfare, tvGold, tvTitle);
    }
    // The message is built from the resource name of the failed id, for example one ending in
    // id/pgNode when the progress bar is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
