/*
 * Binds a cell holding a TextView and an ImageView under a ConstraintLayout. Both inflate
 * overloads end in bind, which must find both children for a binding to exist. The binding then
 * only exposes them and the root, with no state of its own.
 */
package com.pelmetra.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.core.R;

public final class SlItemAddcustombgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found first in bind, so if both views are missing the error names sl_addbtn_rbgl.
   */
  @NonNull
  public final TextView slAddbtnRbgl;

  @NonNull
  public final ImageView slRoombgcoverRbgl;

  private SlItemAddcustombgBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView slAddbtnRbgl, @NonNull ImageView slRoombgcoverRbgl) {
    this.rootView = rootView;
    this.slAddbtnRbgl = slAddbtnRbgl;
    this.slRoombgcoverRbgl = slRoombgcoverRbgl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlItemAddcustombgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlItemAddcustombgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the value returned is the cell root, which bind needs; the
    // view is added to the parent by hand afterwards.
    View root = inflater.inflate(R.layout.sl_item_addcustombg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlItemAddcustombgBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its ID still in "id".
    int id;
    missingId: {
      id = R.id.sl_addbtn_rbgl;
      TextView slAddbtnRbgl = rootView.findViewById(id);
      if (slAddbtnRbgl == null) {
        break missingId;
      }

      id = R.id.sl_roombgcover_rbgl;
      ImageView slRoombgcoverRbgl = rootView.findViewById(id);
      if (slRoombgcoverRbgl == null) {
        break missingId;
      }

      return new SlItemAddcustombgBinding((ConstraintLayout) rootView, slAddbtnRbgl,
          slRoombgcoverRbgl);
    }
    // getResourceName gives the package-qualified package:type/entry form, so the message ends in
    // id/sl_roombgcover_rbgl when the image is the one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
