/*
 * Binds a banner item whose whole layout is one ImageView, so root and slBannercoverAb refer to
 * the same view. With no children, bind never calls findViewById and fails only on a null or
 * non-ImageView root.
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

public final class SlItemActivitybannerBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView slBannercoverAb;

  private SlItemActivitybannerBinding(@NonNull ImageView rootView,
      @NonNull ImageView slBannercoverAb) {
    this.rootView = rootView;
    this.slBannercoverAb = slBannercoverAb;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static SlItemActivitybannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlItemActivitybannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root the parent's layout params without attaching it.
    // Attaching follows only on request, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.sl_item_activitybanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlItemActivitybannerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ImageView slBannercoverAb = (ImageView) rootView;

    // Both arguments are the same cast view.
    return new SlItemActivitybannerBinding((ImageView) rootView, slBannercoverAb);
  }
}
