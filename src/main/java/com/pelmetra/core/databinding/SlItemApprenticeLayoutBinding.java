/*
 * Holds typed references to the seven child views of the sl_item_apprentice_layout layout, so
 * callers reach them as final fields instead of repeated lookups. Both inflate methods end in
 * bind, and bind can also be given a view inflated elsewhere. bind looks up each child by id and
 * stops at the first one absent, so the private constructor only runs with every view present.
 * getRoot then returns the ConstraintLayout the children were found under.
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
import com.pelmetra.core.widget.ImageTextView;

public final class SlItemApprenticeLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView slAvatarImg;

  @NonNull
  public final View slBottomV;

  @NonNull
  public final ImageTextView slExperlevelicon;

  @NonNull
  public final TextView slGenderandagePi;

  @NonNull
  public final TextView slInfoTv;

  @NonNull
  public final TextView slQuitTv;

  @NonNull
  public final TextView slTeachernameTv;

  private SlItemApprenticeLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView slAvatarImg, @NonNull View slBottomV,
      @NonNull ImageTextView slExperlevelicon, @NonNull TextView slGenderandagePi,
      @NonNull TextView slInfoTv, @NonNull TextView slQuitTv, @NonNull TextView slTeachernameTv) {
    this.rootView = rootView;
    this.slAvatarImg = slAvatarImg;
    this.slBottomV = slBottomV;
    this.slExperlevelicon = slExperlevelicon;
    this.slGenderandagePi = slGenderandagePi;
    this.slInfoTv = slInfoTv;
    this.slQuitTv = slQuitTv;
    this.slTeachernameTv = slTeachernameTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlItemApprenticeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attach false means the root gets no layout params from a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlItemApprenticeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false here and done by hand below. Inflating with attach true would
    // return the parent rather than the layout's root, and bind needs the root.
    View root = inflater.inflate(R.layout.sl_item_apprentice_layout, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlItemApprenticeLayoutBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the missing view.
    int id;
    // Lookups go in field order and only the first absent view is reported. If sl_avatar_img is
    // found but sl_bottom_v is not, the break leaves id set to sl_bottom_v's id.
    missingId: {
      id = R.id.sl_avatar_img;
      ImageView slAvatarImg = rootView.findViewById(id);
      if (slAvatarImg == null) {
        break missingId;
      }

      id = R.id.sl_bottom_v;
      View slBottomV = rootView.findViewById(id);
      if (slBottomV == null) {
        break missingId;
      }

      id = R.id.sl_experlevelicon;
      ImageTextView slExperlevelicon = rootView.findViewById(id);
      if (slExperlevelicon == null) {
        break missingId;
      }

      id = R.id.sl_genderandage_pi;
      TextView slGenderandagePi = rootView.findViewById(id);
      if (slGenderandagePi == null) {
        break missingId;
      }

      id = R.id.sl_info_tv;
      TextView slInfoTv = rootView.findViewById(id);
      if (slInfoTv == null) {
        break missingId;
      }

      id = R.id.sl_quit_tv;
      TextView slQuitTv = rootView.findViewById(id);
      if (slQuitTv == null) {
        break missingId;
      }

      id = R.id.sl_teachername_tv;
      TextView slTeachernameTv = rootView.findViewById(id);
      if (slTeachernameTv == null) {
        break missingId;
      }

      // The cast fails with ClassCastException when the root is not a ConstraintLayout, even if
      // every child was found.
      return new SlItemApprenticeLayoutBinding((ConstraintLayout) rootView, slAvatarImg, slBottomV,
          slExperlevelicon, slGenderandagePi, slInfoTv, slQuitTv, slTeachernameTv);
    }
    // Turns the int id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
