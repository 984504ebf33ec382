/*
 * Binds a layout whose only view is an ImageView, so the root and the single field are the same
 * object. bind does no child lookup; it only checks for null and casts.
 */
package com.pelmetra.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.core.R;

public final class SlItemActivelistBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  /**
   * Same instance as the root, kept as a named field for callers.
   */
  @NonNull
  public final ImageView slActivecover;

  private SlItemActivelistBinding(@NonNull ImageView rootView, @NonNull ImageView slActivecover) {
    this.rootView = rootView;
    this.slActivecover = slActivecover;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static SlItemActivelistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlItemActivelistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sl_item_activelist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlItemActivelistBinding bind(@NonNull View rootView) {
    // Guards against a null root despite the annotation; the message is just the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not an ImageView makes this cast throw ClassCastException.
    ImageView slActivecover = (ImageView) rootView;

    return new SlItemActivelistBinding((ImageView) rootView, slActivecover);
  }
}
