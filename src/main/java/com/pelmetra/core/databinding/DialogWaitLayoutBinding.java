/*
 * Ties the dialog_wait_layout layout to a binding that holds only its ConstraintLayout root, with
 * no child views looked up.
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

public final class DialogWaitLayoutBinding implements ViewBinding {

  private final ConstraintLayout rootView;

  private DialogWaitLayoutBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWaitLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWaitLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only supplies layout params; attaching is done by hand below.
    View root = inflater.inflate(R.layout.dialog_wait_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWaitLayoutBinding bind(@NonNull View rootView) {
    // No findViewById call would fail on null here, so an explicit check throws
    // NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast means the layout root must be a ConstraintLayout; any other view throws
    // ClassCastException.
    return new DialogWaitLayoutBinding((ConstraintLayout) rootView);
  }
}
