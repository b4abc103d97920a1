/*
 * Gives typed access to the views of the list_history_item layout, whose root is a LinearLayout.
 * The inflate overloads create the tree and pass its root to bind. bind resolves six required
 * children by id and returns a binding holding them, or throws a NullPointerException naming the
 * first id not found. Resource ids written with underscores, such as history_item_image, map to
 * the camelCase fields. The instance keeps only final view references and no other state.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvovan.profile.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ListHistoryItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as plain View, so any kind of view with this id satisfies the lookup in bind.
   */
  @NonNull
  public final View firstDriver;

  /**
   * A RoundedImageView from the makeramen library, so the view found under history_item_image must
   * be of that type for the assignment in bind to succeed.
   */
  @NonNull
  public final RoundedImageView historyItemImage;

  @NonNull
  public final TextView historyItemText;

  @NonNull
  public final TextView historyLabelUpdate;

  @NonNull
  public final TextView historyLabelWatched;

  @NonNull
  public final ImageView ivChoose;

  /**
   * Copies the views in without checks; bind verifies each before calling this constructor.
   */
  public ListHistoryItemBinding(@NonNull LinearLayout rootView, @NonNull View firstDriver,
      @NonNull RoundedImageView historyItemImage, @NonNull TextView historyItemText,
      @NonNull TextView historyLabelUpdate, @NonNull TextView historyLabelWatched,
      @NonNull ImageView ivChoose) {
    this.rootView = rootView;
    this.firstDriver = firstDriver;
    this.historyItemImage = historyItemImage;
    this.historyItemText = historyItemText;
    this.historyLabelUpdate = historyLabelUpdate;
    this.historyLabelWatched = historyLabelWatched;
    this.ivChoose = ivChoose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is neither attached nor given parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; attaching is done by addView below when requested, so
    // bind always receives the item's root.
    View root = inflater.inflate(R.layout.list_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListHistoryItemBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so that, on a break, it identifies the failing view. If
    // only ivChoose is missing, all five earlier lookups pass and the message names ivChoose.
    missingId: {
      id = R.id.firstDriver;
      View firstDriver = ViewBindings.findChildViewById(rootView, id);
      if (firstDriver == null) {
        break missingId;
      }

      id = R.id.history_item_image;
      RoundedImageView historyItemImage = ViewBindings.findChildViewById(rootView, id);
      if (historyItemImage == null) {
        break missingId;
      }

      id = R.id.history_item_text;
      TextView historyItemText = ViewBindings.findChildViewById(rootView, id);
      if (historyItemText == null) {
        break missingId;
      }

      id = R.id.history_label_update;
      TextView historyLabelUpdate = ViewBindings.findChildViewById(rootView, id);
      if (historyLabelUpdate == null) {
        break missingId;
      }

      id = R.id.history_label_watched;
      TextView historyLabelWatched = ViewBindings.findChildViewById(rootView, id);
      if (historyLabelWatched == null) {
        break missingId;
      }

      id = R.id.ivChoose;
      ImageView ivChoose = ViewBindings.findChildViewById(rootView, id);
      if (ivChoose == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; other root types throw
      // ClassCastException here.
      return new ListHistoryItemBinding((LinearLayout) rootView, firstDriver, historyItemImage,
          historyItemText, historyLabelUpdate, historyLabelWatched, ivChoose);
    }
    // Only reached by a break; getResourceName gives the readable name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
