/*
 * Wraps the pop home save loading layout, whose only bound view is its LinearLayout root; inflate
 * passes the root to bind, which checks it for null and casts it.
 */
package com.obvovan.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obvovan.detail.R;

public final class PopHomeSaveLoadingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public PopHomeSaveLoadingBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopHomeSaveLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopHomeSaveLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_home_save_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopHomeSaveLoadingBinding bind(@NonNull View rootView) {
    // There are no child lookups that could fail, so this explicit check is the only thing that
    // rejects a null root, and it reports the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a LinearLayout.
    return new PopHomeSaveLoadingBinding((LinearLayout) rootView);
  }
}
