/*
 * Binds the sl_item_teacher_apprentice_apply_layout layout and resolves eight child views under a
 * ConstraintLayout root: five TextViews, an ImageView, a plain View and an ImageTextView. Creation
 * always ends in bind, which checks the ids one after another in field-declaration order and keeps
 * each found view in a local. Only when all eight succeed does the private constructor receive
 * them. A failed lookup stops the sequence, so later ids are never checked.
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

public final class SlItemTeacherApprenticeApplyLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView agreeTv;

  @NonNull
  public final TextView refuseTv;

  @NonNull
  public final ImageView slAvatarImg;

  /**
   * Declared as a plain View, so the lookup imposes no widget type: any view with id sl_bottom_v
   * satisfies it.
   */
  @NonNull
  public final View slBottomV;

  @NonNull
  public final ImageTextView slExperlevelicon;

  @NonNull
  public final TextView slGenderandagePi;

  @NonNull
  public final TextView slInfoTv;

  @NonNull
  public final TextView slTeachernameTv;

  private SlItemTeacherApprenticeApplyLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView agreeTv, @NonNull TextView refuseTv, @NonNull ImageView slAvatarImg,
      @NonNull View slBottomV, @NonNull ImageTextView slExperlevelicon,
      @NonNull TextView slGenderandagePi, @NonNull TextView slInfoTv,
      @NonNull TextView slTeachernameTv) {
    this.rootView = rootView;
    this.agreeTv = agreeTv;
    this.refuseTv = refuseTv;
    this.slAvatarImg = slAvatarImg;
    this.slBottomV = slBottomV;
    this.slExperlevelicon = slExperlevelicon;
    this.slGenderandagePi = slGenderandagePi;
    this.slInfoTv = slInfoTv;
    this.slTeachernameTv = slTeachernameTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlItemTeacherApprenticeApplyLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlItemTeacherApprenticeApplyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created without being added, so attaching stays under the control of
    // attachToParent. When that flag is true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.sl_item_teacher_apprentice_apply_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlItemTeacherApprenticeApplyLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // agree_tv is checked first, so a tree missing both it and any later id reports agree_tv.
      id = R.id.agree_tv;
      TextView agreeTv = rootView.findViewById(id);
      if (agreeTv == null) {
        break missingId;
      }

      id = R.id.refuse_tv;
      TextView refuseTv = rootView.findViewById(id);
      if (refuseTv == null) {
        break missingId;
      }

      id = R.id.sl_avatar_img;
      ImageView slAvatarImg = rootView.findViewById(id);
      if (slAvatarImg == null) {
        break missingId;
      }

      id = R.id.sl_bottom_v;
      // findViewById returns the first match it finds, so if several views share id sl_bottom_v,
      // only one of them is bound.
      View slBottomV = rootView.findViewById(id);
      if (slBottomV == null) {
        break missingId;
      }

      id = R.id.sl_experlevelicon;
      // findViewById has a generic return type, so the cast happens at this assignment. A view
      // with this id that is not an ImageTextView throws ClassCastException here instead of
      // breaking out.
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

      id = R.id.sl_teachername_tv;
      TextView slTeachernameTv = rootView.findViewById(id);
      if (slTeachernameTv == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order. Swapping two of the TextViews here
      // would still compile but would wire the wrong fields.
      return new SlItemTeacherApprenticeApplyLayoutBinding((ConstraintLayout) rootView, agreeTv,
          refuseTv, slAvatarImg, slBottomV, slExperlevelicon, slGenderandagePi, slInfoTv,
          slTeachernameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
