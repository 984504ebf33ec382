/*
 * Binds a small list-item layout with five child views: a CheckedTextView from the app's widget
 * package, three ImageViews and a TextView. inflate creates the layout and passes it to bind. bind
 * checks each id in turn and either returns a binding with all five references or throws, naming
 * the first id it could not find.
 */
package com.pelmetra.guagua.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.guagua.R;
import com.pelmetra.guagua.widget.CheckedTextView;

public final class ItemDynamicImageListLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckedTextView ctvSelect;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivMask;

  @NonNull
  public final ImageView ivVideo;

  @NonNull
  public final TextView tvVideoDate;

  private ItemDynamicImageListLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckedTextView ctvSelect, @NonNull ImageView ivImage, @NonNull ImageView ivMask,
      @NonNull ImageView ivVideo, @NonNull TextView tvVideoDate) {
    this.rootView = rootView;
    this.ctvSelect = ctvSelect;
    this.ivImage = ivImage;
    this.ivMask = ivMask;
    this.ivVideo = ivVideo;
    this.tvVideoDate = tvVideoDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDynamicImageListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDynamicImageListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_dynamic_image_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order. The first null result breaks to the throw, so with both iv_mask
   * and iv_video absent, only iv_mask is reported.
   */
  @NonNull
  public static ItemDynamicImageListLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // ctvSelect is typed as the app's own CheckedTextView class, so a view with this id that is
      // of another class fails the assignment with ClassCastException.
      id = R.id.ctv_select;
      CheckedTextView ctvSelect = rootView.findViewById(R.id.ctv_select);
      if (ctvSelect == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = rootView.findViewById(R.id.iv_image);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_mask;
      ImageView ivMask = rootView.findViewById(R.id.iv_mask);
      if (ivMask == null) {
        break missingId;
      }

      id = R.id.iv_video;
      ImageView ivVideo = rootView.findViewById(R.id.iv_video);
      if (ivVideo == null) {
        break missingId;
      }

      id = R.id.tv_video_date;
      TextView tvVideoDate = rootView.findViewById(R.id.tv_video_date);
      if (tvVideoDate == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed. The same object becomes
      // rootView and is what getRoot returns.
      return new ItemDynamicImageListLayoutBinding((ConstraintLayout) rootView, ctvSelect, ivImage,
          ivMask, ivVideo, tvVideoDate);
    }
    // Builds the message from the id of the failed lookup, using the resource's full name instead
    // of its numeric value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
