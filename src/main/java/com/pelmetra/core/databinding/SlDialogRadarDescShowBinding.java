/*
 * Binds the sl_dialog_radar_desc_show layout, giving direct access to its two required ImageView
 * children, closeBtn and slRandardescImg, under a ConstraintLayout root. inflate creates the
 * layout and hands the root to bind, which finds both children or throws a NullPointerException
 * naming the missing id.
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

public final class SlDialogRadarDescShowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final ImageView slRandardescImg;

  private SlDialogRadarDescShowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeBtn, @NonNull ImageView slRandardescImg) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.slRandardescImg = slRandardescImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlDialogRadarDescShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlDialogRadarDescShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root is attached only when asked, so a caller that adds the view later, for
    // example to a dialog, passes false.
    View root = inflater.inflate(R.layout.sl_dialog_radar_desc_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlDialogRadarDescShowBinding bind(@NonNull View rootView) {
    int id;
    // closeBtn is checked first, so when both children are missing the reported id is close_btn.
    missingId: {
      id = R.id.close_btn;
      ImageView closeBtn = rootView.findViewById(id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.sl_randardesc_img;
      ImageView slRandardescImg = rootView.findViewById(id);
      if (slRandardescImg == null) {
        break missingId;
      }

      return new SlDialogRadarDescShowBinding((ConstraintLayout) rootView, closeBtn,
          slRandardescImg);
    }
    // Reached only through a break, which guarantees id holds a lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
