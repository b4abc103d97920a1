/*
 * Turns an inflated activity_vipopen tree into typed references for the VIP screen: the title
 * include, two lists, and the agreement, pay, privacy and VIP texts. inflate builds the tree
 * unattached, adds it to the parent only on request, and hands the root to bind. bind checks seven
 * required children in a fixed order. It throws a NullPointerException naming the first missing id
 * and casts the root to LinearLayout.
 */
package com.obvovan.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvovan.profile.R;

/**
 * Holds the views of activity_vipopen. includeTitle is the base title bar (ivBack, tvTitle, ivTitleRight).
 */
public final class ActivityVipopenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View includeTitle;

  @NonNull
  public final RecyclerView rvPayType;

  @NonNull
  public final RecyclerView rvRecharge;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvPay;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvVip;

  private ActivityVipopenBinding(@NonNull LinearLayout rootView, @NonNull View includeTitle, @NonNull RecyclerView rvPayType, @NonNull RecyclerView rvRecharge, @NonNull TextView tvAgreement, @NonNull TextView tvPay, @NonNull TextView tvPrivacy, @NonNull TextView tvVip) {
    this.rootView = rootView;
    this.includeTitle = includeTitle;
    this.rvPayType = rvPayType;
    this.rvRecharge = rvRecharge;
    this.tvAgreement = tvAgreement;
    this.tvPay = tvPay;
    this.tvPrivacy = tvPrivacy;
    this.tvVip = tvVip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipopenBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipopenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // addView runs after inflation so root remains the layout's own view; attachToParent true with
    // a null parent throws.
    View root = inflater.inflate(R.layout.activity_vipopen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipopenBinding bind(@NonNull View rootView) {
    // Each step writes id before its lookup, so the code after the block always reports the view
    // that was absent.
    int id;
    missingId: {
      id = R.id.includeTitle;
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }

      id = R.id.rvPayType;
      RecyclerView rvPayType = ViewBindings.findChildViewById(rootView, id);
      if (rvPayType == null) {
        break missingId;
      }

      id = R.id.rvRecharge;
      RecyclerView rvRecharge = ViewBindings.findChildViewById(rootView, id);
      if (rvRecharge == null) {
        break missingId;
      }

      id = R.id.tvAgreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tvPay;
      TextView tvPay = ViewBindings.findChildViewById(rootView, id);
      if (tvPay == null) {
        break missingId;
      }

      id = R.id.tvPrivacy;
      TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      // The resource is tv_Vip while the field is tvVip; a rename on either side must keep this
      // lookup in step.
      id = R.id.tv_Vip;
      TextView tvVip = ViewBindings.findChildViewById(rootView, id);
      if (tvVip == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the views are passed to the constructor in
      // declaration order.
      return new ActivityVipopenBinding((LinearLayout) rootView, includeTitle, rvPayType, rvRecharge, tvAgreement, tvPay, tvPrivacy, tvVip);
    }
    // Runs only after a break and turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
