/*
 * View binding for activity_feedback: inflate loads the layout unattached and optionally adds it
 * to a parent, and bind looks up the title-bar include, the email row and the email text under the
 * LinearLayout root in that order. A missing view breaks out of the labelled block, and the id
 * assigned just before that lookup names it in a NullPointerException.
 */
package com.obvovan.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvovan.profile.R;

/**
 * Holds the views of activity_feedback. include2 is the base title bar (ivBack, tvTitle).
 */
public final class ActivityFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View include2;

  @NonNull
  public final RelativeLayout rlEmail;

  @NonNull
  public final TextView tvEmail;

  private ActivityFeedbackBinding(@NonNull LinearLayout rootView, @NonNull View include2, @NonNull RelativeLayout rlEmail, @NonNull TextView tvEmail) {
    this.rootView = rootView;
    this.include2 = include2;
    this.rlEmail = rlEmail;
    this.tvEmail = tvEmail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view is returned detached and root layout params are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so inflate returns the layout root, which is what bind casts.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the error below can name the view that failed.
    int id;
    missingId: {
      id = R.id.include2;
      View include2 = ViewBindings.findChildViewById(rootView, id);
      if (include2 == null) {
        break missingId;
      }

      id = R.id.rlEmail;
      RelativeLayout rlEmail = ViewBindings.findChildViewById(rootView, id);
      if (rlEmail == null) {
        break missingId;
      }

      id = R.id.tvEmail;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new ActivityFeedbackBinding((LinearLayout) rootView, include2, rlEmail, tvEmail);
    }
    // Example: if rlEmail is absent, id holds R.id.rlEmail and the message carries that resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
