/*
 * Gives typed access to the views of the sl_dialog_praise_app layout, which has a ConstraintLayout
 * root with four TextViews and one ImageView. inflate creates the tree and passes it to bind. bind
 * looks the five children up by id in a fixed order and returns a new binding only when all are
 * found; otherwise it throws a NullPointerException naming the first missing id.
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

public final class SlDialogPraiseAppBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView slNopraisebtnTv;

  @NonNull
  public final TextView slPraise1Tv;

  @NonNull
  public final TextView slPraise2Tv;

  @NonNull
  public final ImageView slPraiseImg;

  @NonNull
  public final TextView slPraisebtnTv;

  private SlDialogPraiseAppBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView slNopraisebtnTv, @NonNull TextView slPraise1Tv,
      @NonNull TextView slPraise2Tv, @NonNull ImageView slPraiseImg,
      @NonNull TextView slPraisebtnTv) {
    this.rootView = rootView;
    this.slNopraisebtnTv = slNopraisebtnTv;
    this.slPraise1Tv = slPraise1Tv;
    this.slPraise2Tv = slPraise2Tv;
    this.slPraiseImg = slPraiseImg;
    this.slPraisebtnTv = slPraisebtnTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlDialogPraiseAppBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlDialogPraiseAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns this layout's root. addView below attaches it,
    // which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.sl_dialog_praise_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlDialogPraiseAppBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves its id for the error.
    int id;
    missingId: {
      id = R.id.sl_nopraisebtn_tv;
      TextView slNopraisebtnTv = (TextView) rootView.findViewById(id);
      if (slNopraisebtnTv == null) {
        break missingId;
      }

      // Example: if sl_praise1_tv and sl_praise_img are both missing, the break happens here with
      // id set to sl_praise1_tv. That is the id reported, and later views are not looked up.
      id = R.id.sl_praise1_tv;
      TextView slPraise1Tv = (TextView) rootView.findViewById(id);
      if (slPraise1Tv == null) {
        break missingId;
      }

      id = R.id.sl_praise2_tv;
      TextView slPraise2Tv = (TextView) rootView.findViewById(id);
      if (slPraise2Tv == null) {
        break missingId;
      }

      id = R.id.sl_praise_img;
      ImageView slPraiseImg = (ImageView) rootView.findViewById(id);
      if (slPraiseImg == null) {
        break missingId;
      }

      id = R.id.sl_praisebtn_tv;
      TextView slPraisebtnTv = (TextView) rootView.findViewById(id);
      if (slPraisebtnTv == null) {
        break missingId;
      }

      // The cast needs the bound root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new SlDialogPraiseAppBinding((ConstraintLayout) rootView, slNopraisebtnTv, slPraise1Tv,
          slPraise2Tv, slPraiseImg, slPraisebtnTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
