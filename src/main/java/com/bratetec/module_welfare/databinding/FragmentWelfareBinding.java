/*
 * Binds the welfare fragment layout. inflate loads R.layout.fragment_welfare and passes the root
 * to bind, which looks up eighteen required descendants by id and hands them to the constructor.
 * Seven of them, itemSign1 to itemSign7, are wrapped in their own ItemWelfareSignBinding as they
 * are found, so the fragment holds nested bindings for those slots rather than raw views. The
 * first id that cannot be found ends bind with a NullPointerException naming it, so no partly
 * built instance is returned.
 */
package com.bratetec.module_welfare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bratetec.module_welfare.R;

public final class FragmentWelfareBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnSign;

  @NonNull
  public final FrameLayout error;

  @NonNull
  public final ImageView imageView;

  /**
   * Nested binding for the first of seven included slots, built by ItemWelfareSignBinding.bind
   * from the view with id itemSign1. Reach its children through this object.
   */
  @NonNull
  public final ItemWelfareSignBinding itemSign1;

  @NonNull
  public final ItemWelfareSignBinding itemSign2;

  @NonNull
  public final ItemWelfareSignBinding itemSign3;

  @NonNull
  public final ItemWelfareSignBinding itemSign4;

  @NonNull
  public final ItemWelfareSignBinding itemSign5;

  @NonNull
  public final ItemWelfareSignBinding itemSign6;

  @NonNull
  public final ItemWelfareSignBinding itemSign7;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final RelativeLayout llTitle;

  @NonNull
  public final NestedScrollView nsvWelfareInfo;

  @NonNull
  public final RecyclerView rvDayWelfare;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView tvDaySign;

  /**
   * The nineteen parameters come in the order bind passes them, with the seven
   * ItemWelfareSignBinding arguments between imageView and ivBack. Swapping two arguments of the
   * same type still compiles but mislabels the views.
   */
  public FragmentWelfareBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSign,
      @NonNull FrameLayout error, @NonNull ImageView imageView,
      @NonNull ItemWelfareSignBinding itemSign1, @NonNull ItemWelfareSignBinding itemSign2,
      @NonNull ItemWelfareSignBinding itemSign3, @NonNull ItemWelfareSignBinding itemSign4,
      @NonNull ItemWelfareSignBinding itemSign5, @NonNull ItemWelfareSignBinding itemSign6,
      @NonNull ItemWelfareSignBinding itemSign7, @NonNull ImageView ivBack,
      @NonNull LinearLayout linearLayout2, @NonNull RelativeLayout llTitle,
      @NonNull NestedScrollView nsvWelfareInfo, @NonNull RecyclerView rvDayWelfare,
      @NonNull TextView textView, @NonNull TextView textView4, @NonNull TextView tvDaySign) {
    this.rootView = rootView;
    this.btnSign = btnSign;
    this.error = error;
    this.imageView = imageView;
    this.itemSign1 = itemSign1;
    this.itemSign2 = itemSign2;
    this.itemSign3 = itemSign3;
    this.itemSign4 = itemSign4;
    this.itemSign5 = itemSign5;
    this.itemSign6 = itemSign6;
    this.itemSign7 = itemSign7;
    this.ivBack = ivBack;
    this.linearLayout2 = linearLayout2;
    this.llTitle = llTitle;
    this.nsvWelfareInfo = nsvWelfareInfo;
    this.rvDayWelfare = rvDayWelfare;
    this.textView = textView;
    this.textView4 = textView4;
    this.tvDaySign = tvDaySign;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout cast in bind, which is the top of the tree holding every field
    // below.
    return rootView;
  }

  @NonNull
  public static FragmentWelfareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWelfareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout params from the
    // container without attaching it. Attaching happens below only when requested, and then parent
    // must be non-null.
    View root = inflater.inflate(R.layout.fragment_welfare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWelfareBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be reported by name.
    int id;
    // Lookups run top to bottom and break at the first null. So when several ids are absent, only
    // the earliest is reported, and btnSign is checked first.
    missingId: {
      id = R.id.btnSign;
      Button btnSign = ViewBindings.findChildViewById(rootView, id);
      if (btnSign == null) {
        break missingId;
      }

      id = R.id.error;
      FrameLayout error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.itemSign1;
      // This is fetched as a plain View because only the nested binding needs its concrete type. A
      // null here still breaks with id set to itemSign1.
      View itemSign1 = ViewBindings.findChildViewById(rootView, id);
      if (itemSign1 == null) {
        break missingId;
      }
      // The nested bind is called before itemSign2 is searched, so whatever it does with the
      // included layout happens before the later ids here are checked.
      ItemWelfareSignBinding binditemSign1 = ItemWelfareSignBinding.bind(itemSign1);

      id = R.id.itemSign2;
      View itemSign2 = ViewBindings.findChildViewById(rootView, id);
      if (itemSign2 == null) {
        break missingId;
      }
      ItemWelfareSignBinding binditemSign2 = ItemWelfareSignBinding.bind(itemSign2);

      id = R.id.itemSign3;
      View itemSign3 = ViewBindings.findChildViewById(rootView, id);
      if (itemSign3 == null) {
        break missingId;
      }
      ItemWelfareSignBinding binditemSign3 = ItemWelfareSignBinding.bind(itemSign3);

      id = R.id.itemSign4;
      View itemSign4 = ViewBindings.findChildViewById(rootView, id);
      if (itemSign4 == null) {
        break missingId;
      }
      ItemWelfareSignBinding binditemSign4 = ItemWelfareSignBinding.bind(itemSign4);

      id = R.id.itemSign5;
      View itemSign5 = ViewBindings.findChildViewById(rootView, id);
      if (itemSign5 == null) {
        break missingId;
      }
      ItemWelfareSignBinding binditemSign5 = ItemWelfareSignBinding.bind(itemSign5);

      id = R.id.itemSign6;
      View itemSign6 = ViewBindings.findChildViewById(rootView, id);
      if (itemSign6 == null) {
        break missingId;
      }
      ItemWelfareSignBinding binditemSign6 = ItemWelfareSignBinding.bind(itemSign6);

      id = R.id.itemSign7;
      View itemSign7 = ViewBindings.findChildViewById(rootView, id);
      if (itemSign7 == null) {
        break missingId;
      }
      // This is the last nested slot. The remaining lookups are plain views again, ending with
      // tvDaySign.
      ItemWelfareSignBinding binditemSign7 = ItemWelfareSignBinding.bind(itemSign7);

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.llTitle;
      RelativeLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.nsvWelfareInfo;
      NestedScrollView nsvWelfareInfo = ViewBindings.findChildViewById(rootView, id);
      if (nsvWelfareInfo == null) {
        break missingId;
      }

      // Only the RecyclerView itself is found here. No adapter or layout manager is set, so the
      // caller must supply both before any items appear.
      id = R.id.rvDayWelfare;
      RecyclerView rvDayWelfare = ViewBindings.findChildViewById(rootView, id);
      if (rvDayWelfare == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.tvDaySign;
      TextView tvDaySign = ViewBindings.findChildViewById(rootView, id);
      if (tvDaySign == null) {
        break missingId;
      }

      // The argument order must match the constructor. The ConstraintLayout cast throws
      // ClassCastException if the layout root is another type.
      return new FragmentWelfareBinding((ConstraintLayout) rootView, btnSign, error, imageView,
          binditemSign1, binditemSign2, binditemSign3, binditemSign4, binditemSign5, binditemSign6,
          binditemSign7, ivBack, linearLayout2, llTitle, nsvWelfareInfo, rvDayWelfare, textView,
          textView4, tvDaySign);
    }
    // id still holds the lookup that broke the block. For example, when the RecyclerView is absent
    // it holds R.id.rvDayWelfare, and getResourceName turns it into the package:id/rvDayWelfare
    // form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
