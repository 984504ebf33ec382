/*
 * Inflates or wraps a layout whose root is a ConstraintLayout and gives typed references to three
 * ImageViews inside it. Both inflate overloads end in bind. bind looks up each required child by
 * id in a fixed order and builds an instance only once all three are found; otherwise it throws,
 * naming the first id it could not find. Instances are fixed holders, so callers read the public
 * fields after creation.
 */
package com.pelmetra.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.core.R;

public final class SlItemReleaseDynamicVideoLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView slDeleteImg;

  @NonNull
  public final ImageView slPicImg;

  private SlItemReleaseDynamicVideoLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPlay, @NonNull ImageView slDeleteImg, @NonNull ImageView slPicImg) {
    this.rootView = rootView;
    this.ivPlay = ivPlay;
    this.slDeleteImg = slDeleteImg;
    this.slPicImg = slPicImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlItemReleaseDynamicVideoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlItemReleaseDynamicVideoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent, when given, only supplies layout
    // params. Attaching happens on the next line instead, and a true flag with a null parent fails
    // there with a NullPointerException.
    View root = inflater.inflate(R.layout.sl_item_release_dynamic_video_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlItemReleaseDynamicVideoLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_play;
      ImageView ivPlay = rootView.findViewById(id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.sl_delete_img;
      ImageView slDeleteImg = rootView.findViewById(id);
      if (slDeleteImg == null) {
        break missingId;
      }

      id = R.id.sl_pic_img;
      ImageView slPicImg = rootView.findViewById(id);
      if (slPicImg == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a ConstraintLayout; a root of any other type fails
      // here with a ClassCastException.
      return new SlItemReleaseDynamicVideoLayoutBinding((ConstraintLayout) rootView, ivPlay,
          slDeleteImg, slPicImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
