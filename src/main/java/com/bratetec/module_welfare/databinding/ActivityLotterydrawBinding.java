/*
 * Gives typed access to the lottery-draw screen's views. inflate loads
 * R.layout.activity_lotterydraw and hands the root to bind, which finds nine required descendants
 * by id and passes them, with the root, to the constructor. If any of them is absent, bind throws
 * a NullPointerException that names that id, so a returned instance never holds a null view field.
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
import com.bratetec.module_welfare.weight.WheelSurfView;

public final class ActivityLotterydrawBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivTz;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final RelativeLayout rlLotteryDrawNum;

  @NonNull
  public final TextView tvLotteryDes;

  @NonNull
  public final TextView tvLotteryDrawNum;

  @NonNull
  public final TextView tvLotteryTitle;

  /**
   * bind looks this custom view up last, so it is checked only after the other eight views have
   * been found.
   */
  @NonNull
  public final WheelSurfView wheelSurfView;

  public ActivityLotterydrawBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageView2, @NonNull ImageView ivBack, @NonNull ImageView ivTz,
      @NonNull RelativeLayout relativeLayout, @NonNull RelativeLayout rlLotteryDrawNum,
      @NonNull TextView tvLotteryDes, @NonNull TextView tvLotteryDrawNum,
      @NonNull TextView tvLotteryTitle, @NonNull WheelSurfView wheelSurfView) {
    this.rootView = rootView;
    this.imageView2 = imageView2;
    this.ivBack = ivBack;
    this.ivTz = ivTz;
    this.relativeLayout = relativeLayout;
    this.rlLotteryDrawNum = rlLotteryDrawNum;
    this.tvLotteryDes = tvLotteryDes;
    this.tvLotteryDrawNum = tvLotteryDrawNum;
    this.tvLotteryTitle = tvLotteryTitle;
    this.wheelSurfView = wheelSurfView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout that bind received and cast. It is the whole inflated tree, not
    // one of the child fields.
    return rootView;
  }

  @NonNull
  public static ActivityLotterydrawBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLotterydrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. The false
    // flag leaves it detached, and the next step attaches it by hand when attachToParent is true,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_lotterydraw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLotterydrawBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be reported by name.
    int id;
    // Each lookup breaks out of this labelled block at its first null and skips the constructor.
    // So when several views are absent, the lookup order decides which id is reported.
    missingId: {
      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivTz;
      ImageView ivTz = ViewBindings.findChildViewById(rootView, id);
      if (ivTz == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.rlLotteryDrawNum;
      RelativeLayout rlLotteryDrawNum = ViewBindings.findChildViewById(rootView, id);
      if (rlLotteryDrawNum == null) {
        break missingId;
      }

      id = R.id.tvLotteryDes;
      TextView tvLotteryDes = ViewBindings.findChildViewById(rootView, id);
      if (tvLotteryDes == null) {
        break missingId;
      }

      id = R.id.tvLotteryDrawNum;
      TextView tvLotteryDrawNum = ViewBindings.findChildViewById(rootView, id);
      if (tvLotteryDrawNum == null) {
        break missingId;
      }

      id = R.id.tvLotteryTitle;
      TextView tvLotteryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLotteryTitle == null) {
        break missingId;
      }

      id = R.id.wheelSurfView;
      WheelSurfView wheelSurfView = ViewBindings.findChildViewById(rootView, id);
      if (wheelSurfView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout. Any other root type fails here with
      // a ClassCastException instead of the missing-view message.
      return new ActivityLotterydrawBinding((RelativeLayout) rootView, imageView2, ivBack, ivTz,
          relativeLayout, rlLotteryDrawNum, tvLotteryDes, tvLotteryDrawNum, tvLotteryTitle,
          wheelSurfView);
    }
    // This is reached only through a break, so id still holds the lookup that failed. For example,
    // if ivTz is absent, getResourceName turns R.id.ivTz into a name of the form package:id/ivTz
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
