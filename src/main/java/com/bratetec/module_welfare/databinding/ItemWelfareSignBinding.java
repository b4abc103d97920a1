/*
 * Holds the root and three children of one sign-in day cell. bind checks that all three are
 * present under the given root and builds the binding; inflate is only a shortcut that inflates
 * the cell first. bind can also take a root inflated elsewhere, as long as it carries the three
 * ids.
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
 * Binding for item_welfare_sign, one sign-in day. fragment_welfare includes it seven times; each include's
 * id replaces the root's, and FragmentWelfareBinding binds the view found under it.
 */
public final class ItemWelfareSignBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final ImageView ivItem;

  @NonNull
  public final TextView tvDes;

  /**
   * Keeps the views exactly as passed, with no lookup or null check.
   */
  public ItemWelfareSignBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemName,
      @NonNull ImageView ivItem,
      @NonNull TextView tvDes) {
    this.rootView = rootView;
    this.itemName = itemName;
    this.ivItem = ivItem;
    this.tvDes = tvDes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWelfareSignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWelfareSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_welfare_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView may come from inflate here or from another hierarchy that already contains the cell;
   * either way its cast to LinearLayout needs that root to be one.
   */
  @NonNull
  public static ItemWelfareSignBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.itemName;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.ivItem;
      ImageView ivItem = ViewBindings.findChildViewById(rootView, id);
      if (ivItem == null) {
        break missingId;
      }

      id = R.id.tvDes;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      return new ItemWelfareSignBinding((LinearLayout) rootView, itemName, ivItem, tvDes);
    }
    // Only the first missing id is named; the lookups after it never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
