/*
 * Binds the dialog_dynamic_release_layout tree: a ConstraintLayout root exposed both by getRoot()
 * and as clBack, plus two ImageViews, ivDynamic and ivWorks. The inflate overloads funnel into
 * bind, which checks the two images in that order. bind either returns a fully populated instance
 * or throws a NullPointerException carrying the resource name of the first missing id.
 */
package com.pelmetra.guagua.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.guagua.R;

public final class DialogDynamicReleaseLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBack;

  @NonNull
  public final ImageView ivDynamic;

  @NonNull
  public final ImageView ivWorks;

  private DialogDynamicReleaseLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBack, @NonNull ImageView ivDynamic, @NonNull ImageView ivWorks) {
    this.rootView = rootView;
    this.clBack = clBack;
    this.ivDynamic = ivDynamic;
    this.ivWorks = ivWorks;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDynamicReleaseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDynamicReleaseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attachment is left to the explicit addView below.
    View root = inflater.inflate(R.layout.dialog_dynamic_release_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDynamicReleaseLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root needs no lookup and so cannot be reported missing; a non-ConstraintLayout root
      // fails here with ClassCastException instead.
      ConstraintLayout clBack = (ConstraintLayout) rootView;

      id = R.id.iv_dynamic;
      ImageView ivDynamic = (ImageView) rootView.findViewById(id);
      if (ivDynamic == null) {
        break missingId;
      }

      id = R.id.iv_works;
      ImageView ivWorks = (ImageView) rootView.findViewById(id);
      if (ivWorks == null) {
        break missingId;
      }

      // Same object twice: rootView and clBack alias the root, so changes through either affect
      // the same view.
      return new DialogDynamicReleaseLayoutBinding(clBack, clBack, ivDynamic,
          ivWorks);
    }
    // If iv_dynamic is present but iv_works is not, id still holds iv_works here and its resource
    // name becomes the message suffix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
