/*
 * Binds the sl_dialog_roombackgroundpreviewdialog layout to two required children, an
 * SVGAImageView from the svgaplayer library and an ImageView, under a ConstraintLayout root.
 * inflate builds the layout and passes it to bind, which looks up slBackgraoundresRgp and then
 * slRoomcoverRgp. The first that is missing ends the lookup with a NullPointerException naming its
 * id.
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

import com.opensource.svgaplayer.SVGAImageView;
import com.pelmetra.core.R;

public final class SlDialogRoombackgroundpreviewdialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SVGAImageView slBackgraoundresRgp;

  @NonNull
  public final ImageView slRoomcoverRgp;

  private SlDialogRoombackgroundpreviewdialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull SVGAImageView slBackgraoundresRgp, @NonNull ImageView slRoomcoverRgp) {
    this.rootView = rootView;
    this.slBackgraoundresRgp = slBackgraoundresRgp;
    this.slRoomcoverRgp = slRoomcoverRgp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlDialogRoombackgroundpreviewdialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlDialogRoombackgroundpreviewdialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root is returned as is and attached by hand only when attachToParent is true,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.sl_dialog_roombackgroundpreviewdialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlDialogRoombackgroundpreviewdialogBinding bind(@NonNull View rootView) {
    int id;
    // If both children are absent, the reported id is sl_backgraoundres_rgp, because it is looked
    // up first.
    missingId: {
      id = R.id.sl_backgraoundres_rgp;
      // The assignment requires the view to be an SVGAImageView; a plain ImageView with this id
      // throws ClassCastException.
      SVGAImageView slBackgraoundresRgp = rootView.findViewById(id);
      if (slBackgraoundresRgp == null) {
        break missingId;
      }

      id = R.id.sl_roomcover_rgp;
      ImageView slRoomcoverRgp = rootView.findViewById(id);
      if (slRoomcoverRgp == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the cast then requires the root to be a
      // ConstraintLayout.
      return new SlDialogRoombackgroundpreviewdialogBinding((ConstraintLayout) rootView,
          slBackgraoundresRgp, slRoomcoverRgp);
    }
    // The id is turned into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
