/*
 * Binds two ImageViews of the sl_dialog_apply_show layout, whose root is a RelativeLayout, to
 * non-null fields. inflate builds the tree, and bind looks up img_apply_show and then
 * img_join_family, throwing with the name of the first one missing.
 */
package com.pelmetra.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.core.R;

public final class SlDialogApplyShowBinding implements ViewBinding {
  /**
   * The root is held and returned as a RelativeLayout, matching the cast in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgApplyShow;

  @NonNull
  public final ImageView imgJoinFamily;

  private SlDialogApplyShowBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgApplyShow, @NonNull ImageView imgJoinFamily) {
    this.rootView = rootView;
    this.imgApplyShow = imgApplyShow;
    this.imgJoinFamily = imgJoinFamily;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlDialogApplyShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlDialogApplyShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching returns the inflated root with the parent's
    // layout params.
    View root = inflater.inflate(R.layout.sl_dialog_apply_show, parent, false);
    // When attachToParent is true, the parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlDialogApplyShowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.img_apply_show;
      ImageView imgApplyShow = rootView.findViewById(id);
      if (imgApplyShow == null) {
        break missingId;
      }

      id = R.id.img_join_family;
      ImageView imgJoinFamily = rootView.findViewById(id);
      if (imgJoinFamily == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new SlDialogApplyShowBinding((RelativeLayout) rootView, imgApplyShow, imgJoinFamily);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
