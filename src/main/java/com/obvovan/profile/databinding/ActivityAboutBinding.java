/*
 * View binding for activity_about: inflate loads the layout unattached and optionally adds it to a
 * parent, and bind looks up the title-bar include, textView3, the privacy text and the version
 * text under the LinearLayout root in that order. The labelled missingId block exits at the first
 * view not found, and the id last assigned names it in the NullPointerException.
 */
package com.obvovan.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvovan.profile.R;

/**
 * Holds the views of activity_about. include3 is the base title bar (ivBack, tvTitle).
 */
public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View include3;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvVersionName;

  private ActivityAboutBinding(@NonNull LinearLayout rootView, @NonNull View include3, @NonNull TextView textView3, @NonNull TextView tvPrivacy, @NonNull TextView tvVersionName) {
    this.rootView = rootView;
    this.include3 = include3;
    this.textView3 = textView3;
    this.tvPrivacy = tvPrivacy;
    this.tvVersionName = tvVersionName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout params on the root element are not applied and the view starts
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false even when attaching, so inflate returns the layout root itself and not the
    // parent.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up, so after a break it names the one that was
    // missing.
    int id;
    missingId: {
      id = R.id.include3;
      View include3 = ViewBindings.findChildViewById(rootView, id);
      if (include3 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.tvPrivacy;
      TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tvVersionName;
      TextView tvVersionName = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionName == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new ActivityAboutBinding((LinearLayout) rootView, include3, textView3, tvPrivacy, tvVersionName);
    }
    // Example: if tvPrivacy is absent, id still holds R.id.tvPrivacy and the message carries that
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
