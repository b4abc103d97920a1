/*
 * Turns an inflated item_prile_action_view tree into typed references: two images, left and right
 * texts, and a SwitchCompat under a LinearLayout root. inflate builds the row unattached, adds it
 * to a parent only when asked, and calls bind. bind resolves the five children in order and stops
 * at the first missing one with a NullPointerException naming its resource.
 */
package com.obvovan.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvovan.profile.R;

/**
 * Holds the views of item_prile_action_view, one action row of the profile tab.
 */
public final class ItemPrileActionViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView leftTx;

  @NonNull
  public final TextView rightTx;

  @NonNull
  public final SwitchCompat switchBtn;

  private ItemPrileActionViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrow, @NonNull ImageView icon, @NonNull TextView leftTx, @NonNull TextView rightTx, @NonNull SwitchCompat switchBtn) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.icon = icon;
    this.leftTx = leftTx;
    this.rightTx = rightTx;
    this.switchBtn = switchBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPrileActionViewBinding inflate(@NonNull LayoutInflater inflater) {
    // The row is inflated on its own, with no parent layout params and no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPrileActionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, the returned view is the row itself; attaching happens through addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_prile_action_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPrileActionViewBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break the message names that missing child.
    int id;
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.leftTx;
      TextView leftTx = ViewBindings.findChildViewById(rootView, id);
      if (leftTx == null) {
        break missingId;
      }

      id = R.id.rightTx;
      TextView rightTx = ViewBindings.findChildViewById(rootView, id);
      if (rightTx == null) {
        break missingId;
      }

      id = R.id.switchBtn;
      SwitchCompat switchBtn = ViewBindings.findChildViewById(rootView, id);
      if (switchBtn == null) {
        break missingId;
      }

      // All five children exist at this point; a root that is not a LinearLayout throws
      // ClassCastException in the cast.
      return new ItemPrileActionViewBinding((LinearLayout) rootView, arrow, icon, leftTx, rightTx, switchBtn);
    }
    // getResourceName turns the numeric id into package:type/name text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
