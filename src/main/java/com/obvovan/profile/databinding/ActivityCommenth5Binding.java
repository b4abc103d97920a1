/*
 * View binding for activity_commenth5: inflate loads the layout unattached and optionally adds it
 * to a parent, then bind finds the title-bar include and then the WebView under the LinearLayout
 * root. The first view that cannot be found stops the lookup, and its id is named in a
 * NullPointerException.
 */
package com.obvovan.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvovan.profile.R;

/**
 * Holds the views of activity_commenth5. include4 is the base title bar (ivBack, tvTitle).
 */
public final class ActivityCommenth5Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View include4;

  @NonNull
  public final WebView webView;

  private ActivityCommenth5Binding(@NonNull LinearLayout rootView, @NonNull View include4, @NonNull WebView webView) {
    this.rootView = rootView;
    this.include4 = include4;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommenth5Binding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the view detached and ignores layout params declared on its root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommenth5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here, so the returned view is the layout root that bind expects.
    View root = inflater.inflate(R.layout.activity_commenth5, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommenth5Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The include is checked before the WebView, so when both are missing the error names
      // include4.
      id = R.id.include4;
      View include4 = ViewBindings.findChildViewById(rootView, id);
      if (include4 == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new ActivityCommenth5Binding((LinearLayout) rootView, include4, webView);
    }
    // id still holds the lookup that failed, e.g. R.id.webView when only the include was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
