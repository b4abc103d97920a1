/*
 * Turns an inflated fragment_profile tree into typed references for the profile tab, whose root is
 * a NestedScrollView. inflate builds the tree unattached, adds it to a parent only when asked, and
 * calls bind. bind looks up nine required children in order. The two includes, goldCoinView and
 * vipView, are wrapped in their own ItemProfileKeyViewBinding, so their contents are reached
 * through those objects. The first id not found stops the lookup with a NullPointerException
 * naming it.
 */
package com.obvovan.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvovan.profile.R;

/**
 * Holds the views of fragment_profile. goldCoinView and vipView are includes of item_profile_key_view.
 */
public final class FragmentProfileBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ItemProfileKeyViewBinding goldCoinView;

  @NonNull
  public final ImageView icVip;

  @NonNull
  public final LinearLayout itemActionContainer;

  @NonNull
  public final LinearLayout llAutoBuy;

  @NonNull
  public final LinearLayout llTrack;

  @NonNull
  public final LinearLayout llWatchHistory;

  @NonNull
  public final TextView userName;

  @NonNull
  public final ItemProfileKeyViewBinding vipView;

  private FragmentProfileBinding(@NonNull NestedScrollView rootView, @NonNull CheckBox checkBox, @NonNull ItemProfileKeyViewBinding goldCoinView, @NonNull ImageView icVip, @NonNull LinearLayout itemActionContainer, @NonNull LinearLayout llAutoBuy, @NonNull LinearLayout llTrack, @NonNull LinearLayout llWatchHistory, @NonNull TextView userName, @NonNull ItemProfileKeyViewBinding vipView) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.goldCoinView = goldCoinView;
    this.icVip = icVip;
    this.itemActionContainer = itemActionContainer;
    this.llAutoBuy = llAutoBuy;
    this.llTrack = llTrack;
    this.llWatchHistory = llWatchHistory;
    this.userName = userName;
    this.vipView = vipView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the tree detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps root as the profile view itself; addView then attaches it,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that, after a break, it names the child that was missing.
    int id;
    missingId: {
      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.goldCoinView;
      // The include is first found as a plain View, so the null check runs before it is wrapped.
      View goldCoinView = ViewBindings.findChildViewById(rootView, id);
      if (goldCoinView == null) {
        break missingId;
      }
      // Wrapped only after the null check passes, so the nested bind never receives null, and
      // callers reach the include through that binding.
      ItemProfileKeyViewBinding binding_goldCoinView = ItemProfileKeyViewBinding.bind(goldCoinView);

      id = R.id.icVip;
      ImageView icVip = ViewBindings.findChildViewById(rootView, id);
      if (icVip == null) {
        break missingId;
      }

      id = R.id.itemActionContainer;
      LinearLayout itemActionContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemActionContainer == null) {
        break missingId;
      }

      id = R.id.llAutoBuy;
      LinearLayout llAutoBuy = ViewBindings.findChildViewById(rootView, id);
      if (llAutoBuy == null) {
        break missingId;
      }

      id = R.id.llTrack;
      LinearLayout llTrack = ViewBindings.findChildViewById(rootView, id);
      if (llTrack == null) {
        break missingId;
      }

      id = R.id.llWatchHistory;
      LinearLayout llWatchHistory = ViewBindings.findChildViewById(rootView, id);
      if (llWatchHistory == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.vipView;
      View vipView = ViewBindings.findChildViewById(rootView, id);
      if (vipView == null) {
        break missingId;
      }
      // Same wrapping as goldCoinView; both includes use one binding type, so each holds its own
      // instance over a different subtree.
      ItemProfileKeyViewBinding binding_vipView = ItemProfileKeyViewBinding.bind(vipView);

      // The root is cast to NestedScrollView; binding a tree with another root type throws
      // ClassCastException here.
      return new FragmentProfileBinding((NestedScrollView) rootView, checkBox, binding_goldCoinView, icVip, itemActionContainer, llAutoBuy, llTrack, llWatchHistory, userName, binding_vipView);
    }
    // Only reached after a break; getResourceName turns the id into readable package:type/name
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
