/*
 * Binds the sl_fragment_roomonlineuser layout without any child references: bind checks the
 * ConstraintLayout root for null and wraps it, so the object only carries that root for getRoot.
 */
package com.pelmetra.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.core.R;

public final class SlFragmentRoomonlineuserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private SlFragmentRoomonlineuserBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlFragmentRoomonlineuserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlFragmentRoomonlineuserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that bind receives the layout root and not parent; attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.sl_fragment_roomonlineuser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlFragmentRoomonlineuserBinding bind(@NonNull View rootView) {
    // Annotations do not stop a null at run time, so a null root is rejected here with a
    // NullPointerException carrying the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SlFragmentRoomonlineuserBinding((ConstraintLayout) rootView);
  }
}
