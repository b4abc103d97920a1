/*
 * Declares the data-binding type for poster_dialog, exposing the close button, the root
 * ConstraintLayout and the image as fields. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or the base bind with R.layout.poster_dialog, which return the
 * binding the data-binding mapper builds for that layout.
 */
package com.obvovan.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvovan.home.R;

/**
 * Abstract binding for poster_dialog: the backdrop (root), the poster image and the close button.
 */
public abstract class PosterDialogBinding extends ViewDataBinding {
  @NonNull
  public final ImageView close;

  @NonNull
  public final ConstraintLayout dialog;

  @NonNull
  public final ImageView img;

  /**
   * Receives the three views the subclass has already located; the subclass passes 0 as the
   * observed-field count.
   */
  public PosterDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView close, ConstraintLayout dialog, ImageView img) {
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
    this.dialog = dialog;
    this.img = img;
  }

  @NonNull
  public static PosterDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Overloads without a component pass DataBindingUtil.getDefaultComponent(), so a globally set
    // component is still used.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PosterDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PosterDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PosterDialogBinding>inflateInternal(inflater, R.layout.poster_dialog, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PosterDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and attach is false, so the returned root is detached and the caller must
    // place it in a window or dialog.
    return ViewDataBinding.<PosterDialogBinding>inflateInternal(inflater, R.layout.poster_dialog, null, false, component);
  }

  public static PosterDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PosterDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from poster_dialog, since the lookup goes
    // through that layout id and the view's tag.
    return (PosterDialogBinding)bind(component, view, R.layout.poster_dialog);
  }
}
