/*
 * Binds the views of the pay bottom layout to non-null fields. inflate creates the layout and
 * passes its root to bind. bind looks up each child by id and either builds the binding with all
 * of them or throws an exception naming the first one that is missing. Every field other than
 * rootView comes from a child lookup.
 */
package com.obvovan.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvovan.detail.R;

/**
 * All fields are final and set once; a binding exists only after bind has found every child.
 */
public final class PayBottomViewBinding implements ViewBinding {
  /**
   * bind casts the inflated view to fill this field, so the layout's root must be a
   * ConstraintLayout or binding fails with a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox checkBox;

  @NonNull
  public final ConstraintLayout checkBoxLayout;

  @NonNull
  public final TextView checkBoxText;

  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView closeV;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout layoutGoldEnough;

  @NonNull
  public final LinearLayout layoutGoldNotEnough;

  @NonNull
  public final ConstraintLayout payOne;

  @NonNull
  public final TextView payOneArrow;

  @NonNull
  public final TextView payOneText;

  @NonNull
  public final TextView payVipText;

  @NonNull
  public final TextView price1;

  @NonNull
  public final TextView price2;

  /**
   * Named after the id that bind looks up for it, R.id.rewardedption.
   */
  @NonNull
  public final ConstraintLayout rewardedption;

  @NonNull
  public final ConstraintLayout subscription;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvFree;

  /**
   * Assigns the views without validation; bind is the path that guarantees each argument is
   * non-null.
   */
  public PayBottomViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox checkBox, @NonNull ConstraintLayout checkBoxLayout,
      @NonNull TextView checkBoxText, @NonNull ConstraintLayout clParent, @NonNull ImageView close,
      @NonNull ImageView closeV, @NonNull ImageView imageView,
      @NonNull LinearLayout layoutGoldEnough, @NonNull LinearLayout layoutGoldNotEnough,
      @NonNull ConstraintLayout payOne, @NonNull TextView payOneArrow,
      @NonNull TextView payOneText, @NonNull TextView payVipText, @NonNull TextView price1,
      @NonNull TextView price2, @NonNull ConstraintLayout rewardedption,
      @NonNull ConstraintLayout subscription, @NonNull TextView title, @NonNull TextView tvFree) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.checkBoxLayout = checkBoxLayout;
    this.checkBoxText = checkBoxText;
    this.clParent = clParent;
    this.close = close;
    this.closeV = closeV;
    this.imageView = imageView;
    this.layoutGoldEnough = layoutGoldEnough;
    this.layoutGoldNotEnough = layoutGoldNotEnough;
    this.payOne = payOne;
    this.payOneArrow = payOneArrow;
    this.payOneText = payOneText;
    this.payVipText = payVipText;
    this.price1 = price1;
    this.price2 = price2;
    this.rewardedption = rewardedption;
    this.subscription = subscription;
    this.title = title;
    this.tvFree = tvFree;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment; the caller adds getRoot() to a
   * container later.
   */
  @NonNull
  public static PayBottomViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot set to false so the call returns the layout's own root, then
   * attaches it by hand if asked. A null parent with attachToParent true fails at addView.
   */
  @NonNull
  public static PayBottomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the inflater build layout params for that parent
    // type, and the root keeps them when it is added by addView.
    View root = inflater.inflate(R.layout.pay_bottom_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order. Each one sets id first, so when a lookup returns null the break
   * leaves id pointing at the absent view.
   */
  @NonNull
  public static PayBottomViewBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the constructor call and falls through to the error path
    // below it.
    missingId: {
      id = R.id.checkBox;
      AppCompatCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.checkBoxLayout;
      ConstraintLayout checkBoxLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxLayout == null) {
        break missingId;
      }

      id = R.id.checkBoxText;
      TextView checkBoxText = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxText == null) {
        break missingId;
      }

      id = R.id.clParent;
      ConstraintLayout clParent = ViewBindings.findChildViewById(rootView, id);
      if (clParent == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.closeV;
      ImageView closeV = ViewBindings.findChildViewById(rootView, id);
      if (closeV == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.layout_gold_enough;
      LinearLayout layoutGoldEnough = ViewBindings.findChildViewById(rootView, id);
      if (layoutGoldEnough == null) {
        break missingId;
      }

      id = R.id.layout_gold_not_enough;
      LinearLayout layoutGoldNotEnough = ViewBindings.findChildViewById(rootView, id);
      if (layoutGoldNotEnough == null) {
        break missingId;
      }

      id = R.id.payOne;
      ConstraintLayout payOne = ViewBindings.findChildViewById(rootView, id);
      if (payOne == null) {
        break missingId;
      }

      id = R.id.payOneArrow;
      TextView payOneArrow = ViewBindings.findChildViewById(rootView, id);
      if (payOneArrow == null) {
        break missingId;
      }

      id = R.id.payOneText;
      TextView payOneText = ViewBindings.findChildViewById(rootView, id);
      if (payOneText == null) {
        break missingId;
      }

      id = R.id.payVipText;
      TextView payVipText = ViewBindings.findChildViewById(rootView, id);
      if (payVipText == null) {
        break missingId;
      }

      id = R.id.price1;
      TextView price1 = ViewBindings.findChildViewById(rootView, id);
      if (price1 == null) {
        break missingId;
      }

      id = R.id.price2;
      TextView price2 = ViewBindings.findChildViewById(rootView, id);
      if (price2 == null) {
        break missingId;
      }

      id = R.id.rewardedption;
      ConstraintLayout rewardedption = ViewBindings.findChildViewById(rootView, id);
      if (rewardedption == null) {
        break missingId;
      }

      id = R.id.subscription;
      ConstraintLayout subscription = ViewBindings.findChildViewById(rootView, id);
      if (subscription == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvFree;
      TextView tvFree = ViewBindings.findChildViewById(rootView, id);
      if (tvFree == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups are non-null; the root is cast to ConstraintLayout
      // here.
      return new PayBottomViewBinding((ConstraintLayout) rootView, checkBox, checkBoxLayout,
          checkBoxText, clParent, close, closeV, imageView, layoutGoldEnough, layoutGoldNotEnough,
          payOne, payOneArrow, payOneText, payVipText, price1, price2, rewardedption, subscription,
          title, tvFree);
    }
    // getResourceName turns the numeric id into a readable package:type/name string for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a mismatched layout fails at bind time instead of handing out a binding
    // with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
