/*
 * Gives typed access to the views of the item_profile_key_view layout. The inflate methods build a
 * new tree and pass its root to bind, and a view that is already inflated can go straight to bind.
 * bind looks up six required children by id and builds the instance. If any is absent it throws a
 * NullPointerException naming the first missing id. The object holds only final view references
 * and keeps no other state.
 */
package com.obvovan.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvovan.profile.R;

public final class ItemProfileKeyViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final TextView des;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView ivDes;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView name;

  /**
   * Stores the views as given, with no lookup or check; bind is the path that checks each one is
   * present before calling this.
   */
  public ItemProfileKeyViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout content, @NonNull TextView des, @NonNull ImageView icon,
      @NonNull ImageView ivDes, @NonNull ImageView ivIcon, @NonNull TextView name) {
    this.rootView = rootView;
    this.content = content;
    this.des = des;
    this.icon = icon;
    this.ivDes = ivDes;
    this.ivIcon = ivIcon;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileKeyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileKeyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so a non-null parent only supplies layout
    // parameters; attaching, when asked, is done by addView below.
    View root = inflater.inflate(R.layout.item_profile_key_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileKeyViewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump to the error path. id keeps the last id
    // tried, so if content is found but des is not, id is R.id.des when the break runs and the
    // message names des.
    missingId: {
      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.des;
      TextView des = ViewBindings.findChildViewById(rootView, id);
      if (des == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.ivDes;
      ImageView ivDes = ViewBindings.findChildViewById(rootView, id);
      if (ivDes == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type makes
      // this throw ClassCastException.
      return new ItemProfileKeyViewBinding((ConstraintLayout) rootView, content, des, icon, ivDes,
          ivIcon, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
