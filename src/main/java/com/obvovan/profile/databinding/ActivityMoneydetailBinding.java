/*
 * View binding for activity_moneydetail: inflate loads the layout unattached and optionally adds
 * it to a parent, and bind looks up the error container, the include and the RecyclerView under
 * the LinearLayout root in that order. The labelled missingId block exits at the first view not
 * found, and its id, still held in id, is named in a NullPointerException.
 */
package com.obvovan.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvovan.profile.R;

/**
 * Holds the views of activity_moneydetail. error is the container of the network error view.
 */
public final class ActivityMoneydetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout error;

  @NonNull
  public final View include;

  @NonNull
  public final RecyclerView rvMoneyDetail;

  private ActivityMoneydetailBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout error, @NonNull View include, @NonNull RecyclerView rvMoneyDetail) {
    this.rootView = rootView;
    this.error = error;
    this.include = include;
    this.rvMoneyDetail = rvMoneyDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMoneydetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, root layout params are not applied and the view starts detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMoneydetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so inflate returns the layout root, which bind then casts.
    View root = inflater.inflate(R.layout.activity_moneydetail, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMoneydetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The error container is looked up first, so when several views are missing the message
      // names this one.
      id = R.id.error;
      FrameLayout error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      // include is kept as a plain View rather than a typed binding.
      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }

      id = R.id.rvMoneyDetail;
      RecyclerView rvMoneyDetail = ViewBindings.findChildViewById(rootView, id);
      if (rvMoneyDetail == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new ActivityMoneydetailBinding((LinearLayout) rootView, error, include, rvMoneyDetail);
    }
    // Example: if rvMoneyDetail is absent, id holds R.id.rvMoneyDetail and the message carries
    // that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
