/*
 * Ties the dialog_full_screen_show layout to typed references for three child views, one of them a
 * FullScreenFloatBar. inflate builds the tree, bind finds each child by id, and the private
 * constructor stores them. bind throws a NullPointerException naming the first missing id, so an
 * instance it returns has no null field.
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
import com.pelmetra.core.widget.FullScreenFloatBar;

public final class DialogFullScreenShowBinding implements ViewBinding {

  private final ConstraintLayout rootView;

  public final ImageView slCloseImg;

  /**
   * Held as a plain View, so a view of any class under this id passes the lookup.
   */
  public final View slCloseV;

  /**
   * If the view under this id is a different class, the assignment from findViewById throws
   * ClassCastException.
   */
  public final FullScreenFloatBar slSupergiftfloatbarFcr;

  private DialogFullScreenShowBinding(ConstraintLayout rootView, ImageView slCloseImg, View slCloseV,
      FullScreenFloatBar slSupergiftfloatbarFcr) {
    this.rootView = rootView;
    this.slCloseImg = slCloseImg;
    this.slCloseV = slCloseV;
    this.slSupergiftfloatbarFcr = slSupergiftfloatbarFcr;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFullScreenShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFullScreenShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding by hand keeps the return value the layout
    // root.
    View root = inflater.inflate(R.layout.dialog_full_screen_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFullScreenShowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The order of the lookups decides which id appears in the message when more than one is
    // missing.
    missingId: {
      id = R.id.sl_close_img;
      ImageView slCloseImg = rootView.findViewById(id);
      if (slCloseImg == null) {
        break missingId;
      }

      id = R.id.sl_close_v;
      View slCloseV = rootView.findViewById(id);
      if (slCloseV == null) {
        break missingId;
      }

      id = R.id.sl_supergiftfloatbar_fcr;
      FullScreenFloatBar slSupergiftfloatbarFcr = rootView.findViewById(id);
      if (slSupergiftfloatbarFcr == null) {
        break missingId;
      }

      return new DialogFullScreenShowBinding((ConstraintLayout) rootView, slCloseImg, slCloseV,
          slSupergiftfloatbarFcr);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
