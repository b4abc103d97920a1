/*
 * Wraps one inflated daily-task row, holding direct references to its root and eight child views
 * so callers skip repeated id lookups. Either inflate overload inflates the layout and hands the
 * root to bind, which finds each child by id in a fixed order and builds the binding only when all
 * are present; otherwise it throws, naming the first missing id. Instances hold no other state and
 * come only from bind or the constructor.
 */
package com.bratetec.module_welfare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bratetec.module_welfare.R;

/**
 * Binding for item_welfare_nomal, a daily task row. llStatus is the action button holding tvStatus.
 */
public final class ItemWelfareNomalBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot; bind casts it to LinearLayout, so a layout whose root
   * is another type fails there with a ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final LinearLayout llStatus;

  @NonNull
  public final TextView tvGold;

  @NonNull
  public final TextView tvOtherDes;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleDes;

  /**
   * Takes views already found by bind and stores them as given with no checks of its own, so the
   * non-null promise on each field rests on the caller.
   */
  public ItemWelfareNomalBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageView3,
      @NonNull ImageView imageView4,
      @NonNull LinearLayout llStatus,
      @NonNull TextView tvGold,
      @NonNull TextView tvOtherDes,
      @NonNull TextView tvStatus,
      @NonNull TextView tvTitle,
      @NonNull TextView tvTitleDes) {
    this.rootView = rootView;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.llStatus = llStatus;
    this.tvGold = tvGold;
    this.tvOtherDes = tvOtherDes;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
    this.tvTitleDes = tvTitleDes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWelfareNomalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWelfareNomalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params for the root from
    // parent while attaching is left to the step below; if attachToParent is true, parent must not
    // be null or addView throws.
    View root = inflater.inflate(R.layout.item_welfare_nomal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWelfareNomalBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.llStatus;
      LinearLayout llStatus = ViewBindings.findChildViewById(rootView, id);
      if (llStatus == null) {
        break missingId;
      }

      id = R.id.tvGold;
      TextView tvGold = ViewBindings.findChildViewById(rootView, id);
      if (tvGold == null) {
        break missingId;
      }

      id = R.id.tvOtherDes;
      TextView tvOtherDes = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherDes == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTitleDes;
      TextView tvTitleDes = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDes == null) {
        break missingId;
      }

      return new ItemWelfareNomalBinding((LinearLayout) rootView, imageView3, imageView4, llStatus, tvGold, tvOtherDes, tvStatus, tvTitle, tvTitleDes);
    }
    // Reached only through a break, with id still holding the lookup that failed; getResourceName
    // turns it into a full package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
