/*
 * Binds one welfare node item layout. inflate loads R.layout.item_welfare_node, and bind finds the
 * four required children ivFlag, rlStatus, tvDes and tvNodeGold under a RelativeLayout root, then
 * builds the binding from them.
 */
package com.bratetec.module_welfare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bratetec.module_welfare.R;

public final class ItemWelfareNodeBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivFlag;

  /**
   * A RelativeLayout inside the root. bind searches below the root at any depth, so it need not be
   * a direct child.
   */
  @NonNull
  public final RelativeLayout rlStatus;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvNodeGold;

  public ItemWelfareNodeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivFlag,
      @NonNull RelativeLayout rlStatus, @NonNull TextView tvDes, @NonNull TextView tvNodeGold) {
    this.rootView = rootView;
    this.ivFlag = ivFlag;
    this.rlStatus = rlStatus;
    this.tvDes = tvDes;
    this.tvNodeGold = tvNodeGold;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWelfareNodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWelfareNodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params for the item root, while false keeps it detached. Passing
    // attachToParent true then adds it to parent, which must be non-null.
    View root = inflater.inflate(R.layout.item_welfare_node, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWelfareNodeBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be reported by name.
    int id;
    // The four lookups run in a fixed order, and the first null breaks out with id still set. So a
    // layout lacking both tvDes and tvNodeGold reports tvDes.
    missingId: {
      id = R.id.ivFlag;
      ImageView ivFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivFlag == null) {
        break missingId;
      }

      id = R.id.rlStatus;
      RelativeLayout rlStatus = ViewBindings.findChildViewById(rootView, id);
      if (rlStatus == null) {
        break missingId;
      }

      id = R.id.tvDes;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tvNodeGold;
      TextView tvNodeGold = ViewBindings.findChildViewById(rootView, id);
      if (tvNodeGold == null) {
        break missingId;
      }

      // The cast succeeds only when the item layout's root is a RelativeLayout.
      return new ItemWelfareNodeBinding((RelativeLayout) rootView, ivFlag, rlStatus, tvDes,
          tvNodeGold);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
