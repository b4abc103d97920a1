/*
 * Gives typed access to the views of the item_vip layout, with the same nine child ids and view
 * types that ItemRechargeBinding uses for item_recharge. inflate builds a tree and hands its root
 * to bind; bind can also wrap a tree inflated elsewhere. bind checks each required id in turn and
 * either returns a complete binding or throws a NullPointerException that names the first missing
 * id. Nothing is cached or shared between instances; each holds final references to one tree.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvovan.profile.R;

public final class ItemVipBinding implements ViewBinding {
  /**
   * Top view of the bound tree and the value getRoot returns; it is cast from the view passed to
   * bind.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout lyPrice;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView tvHot;

  @NonNull
  public final TextView tvOriPrice;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final LinearLayout view;

  /**
   * Takes the views already found; no null check happens here, so instances built directly skip
   * the verification bind performs.
   */
  public ItemVipBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clParent,
      @NonNull ImageView imageView, @NonNull LinearLayout lyPrice, @NonNull TextView textView,
      @NonNull TextView textView2, @NonNull TextView tvHot, @NonNull TextView tvOriPrice,
      @NonNull TextView tvPrice, @NonNull LinearLayout view) {
    this.rootView = rootView;
    this.clParent = clParent;
    this.imageView = imageView;
    this.lyPrice = lyPrice;
    this.textView = textView;
    this.textView2 = textView2;
    this.tvHot = tvHot;
    this.tvOriPrice = tvOriPrice;
    this.tvPrice = tvPrice;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the new root has no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only for layout parameters, with attachToRoot false. When
    // attachToParent is true the root is added afterwards, so the binding always wraps the item
    // itself.
    View root = inflater.inflate(R.layout.item_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks out of the block with id still holding that lookup's id. For
    // example, a layout lacking tvHot fails at the sixth check, after clParent through textView2
    // were found.
    missingId: {
      id = R.id.clParent;
      ConstraintLayout clParent = ViewBindings.findChildViewById(rootView, id);
      if (clParent == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.lyPrice;
      LinearLayout lyPrice = ViewBindings.findChildViewById(rootView, id);
      if (lyPrice == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.tvHot;
      TextView tvHot = ViewBindings.findChildViewById(rootView, id);
      if (tvHot == null) {
        break missingId;
      }

      id = R.id.tvOriPrice;
      TextView tvOriPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriPrice == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.view;
      LinearLayout view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Built only when every lookup succeeded; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new ItemVipBinding((ConstraintLayout) rootView, clParent, imageView, lyPrice, textView,
          textView2, tvHot, tvOriPrice, tvPrice, view);
    }
    // Reached only through a break; the id is resolved to its resource name so the exception text
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
