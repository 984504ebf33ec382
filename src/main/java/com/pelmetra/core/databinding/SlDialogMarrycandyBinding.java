/*
 * Binds layout sl_dialog_marrycandy to fields: two TextViews and an ImageView under a
 * ConstraintLayout root. inflate creates the view tree and hands it to bind. bind resolves each
 * child in field order and constructs the binding only after all three are found, so its fields
 * are never null.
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

public final class SlDialogMarrycandyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView slCandyTimeTv;

  @NonNull
  public final ImageView slMarrycandyImg;

  @NonNull
  public final TextView slReceivecandyTv;

  /**
   * The constructor is private, so bind is the only way to create an instance, and every argument
   * has already passed a null check.
   */
  private SlDialogMarrycandyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView slCandyTimeTv, @NonNull ImageView slMarrycandyImg,
      @NonNull TextView slReceivecandyTv) {
    this.rootView = rootView;
    this.slCandyTimeTv = slCandyTimeTv;
    this.slMarrycandyImg = slMarrycandyImg;
    this.slReceivecandyTv = slReceivecandyTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlDialogMarrycandyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlDialogMarrycandyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and then calling addView separately means root is the inflated layout, not
    // parent. parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.sl_dialog_marrycandy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also accepts a view inflated elsewhere, provided it is a ConstraintLayout and contains all
   * three IDs.
   */
  @NonNull
  public static SlDialogMarrycandyBinding bind(@NonNull View rootView) {
    int id;
    // Each break in this labelled block skips the constructor and falls through to the exception
    // below, with id still set to the view that was not found.
    missingId: {
      id = R.id.sl_candy_time_tv;
      TextView slCandyTimeTv = rootView.findViewById(id);
      if (slCandyTimeTv == null) {
        break missingId;
      }

      id = R.id.sl_marrycandy_img;
      ImageView slMarrycandyImg = rootView.findViewById(id);
      if (slMarrycandyImg == null) {
        break missingId;
      }

      id = R.id.sl_receivecandy_tv;
      TextView slReceivecandyTv = rootView.findViewById(id);
      if (slReceivecandyTv == null) {
        break missingId;
      }

      return new SlDialogMarrycandyBinding((ConstraintLayout) rootView, slCandyTimeTv,
          slMarrycandyImg, slReceivecandyTv);
    }
    // getResourceName returns the full package:type/entry name, so the message shows a readable ID
    // instead of a raw int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
