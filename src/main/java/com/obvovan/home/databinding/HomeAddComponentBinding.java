/*
 * Gives typed access to the views of the home_add_component layout. inflate builds the view tree
 * from that layout and passes its root to bind, which finds the four required children by id and
 * stores them, with the root, in final fields. A caller either inflates a new tree or binds one
 * that already exists, then reads the fields; no lookup is repeated afterwards.
 */
package com.obvovan.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvovan.home.R;

public final class HomeAddComponentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView homeCmpBtnUpdate;

  @NonNull
  public final ConstraintLayout homeCmpLyUpdate;

  @NonNull
  public final RecyclerView homeCompList;

  @NonNull
  public final TextView homeCompTitle;

  public HomeAddComponentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView homeCmpBtnUpdate, @NonNull ConstraintLayout homeCmpLyUpdate,
      @NonNull RecyclerView homeCompList, @NonNull TextView homeCompTitle) {
    this.rootView = rootView;
    this.homeCmpBtnUpdate = homeCmpBtnUpdate;
    this.homeCmpLyUpdate = homeCmpLyUpdate;
    this.homeCompList = homeCompList;
    this.homeCompTitle = homeCompTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeAddComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeAddComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false, so parent only supplies layout params; the view is added
    // by hand below when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.home_add_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeAddComponentBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when a child is absent the labelled block is left with id
    // naming exactly that child and the error reports its resource name; only the first missing
    // child in this order is reported.
    missingId: {
      id = R.id.home_cmp_btn_update;
      TextView homeCmpBtnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (homeCmpBtnUpdate == null) {
        break missingId;
      }

      id = R.id.home_cmp_ly_update;
      ConstraintLayout homeCmpLyUpdate = ViewBindings.findChildViewById(rootView, id);
      if (homeCmpLyUpdate == null) {
        break missingId;
      }

      id = R.id.home_comp_list;
      RecyclerView homeCompList = ViewBindings.findChildViewById(rootView, id);
      if (homeCompList == null) {
        break missingId;
      }

      id = R.id.home_comp_title;
      TextView homeCompTitle = ViewBindings.findChildViewById(rootView, id);
      if (homeCompTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a root of another type throws
      // ClassCastException.
      return new HomeAddComponentBinding((LinearLayout) rootView, homeCmpBtnUpdate,
          homeCmpLyUpdate, homeCompList, homeCompTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
