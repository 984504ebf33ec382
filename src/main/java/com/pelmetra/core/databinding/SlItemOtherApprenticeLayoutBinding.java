/*
 * Holds references to the seven child views of one inflated item layout whose root is a
 * ConstraintLayout, so callers can reach them without searching the tree again. Both inflate
 * overloads end in bind. bind finds each child by id in a fixed order and calls the private
 * constructor only after all of them are found, so every instance it returns has all fields set.
 * If any child is absent, bind throws a NullPointerException that names the first id whose lookup
 * failed.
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

public final class SlItemOtherApprenticeLayoutBinding implements ViewBinding {
  /**
   * This is the same object bind received, cast to ConstraintLayout, and getRoot returns it
   * unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView slAvatarImg;

  @NonNull
  public final View slBottomV;

  @NonNull
  public final TextView slDayTv;

  /**
   * The result of the lookup is assigned to this custom type, so the view with this id must be an
   * ImageTextView or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ImageTextView slExperlevelicon;

  @NonNull
  public final TextView slGenderandagePi;

  @NonNull
  public final TextView slQuitTv;

  @NonNull
  public final TextView slTeachernameTv;

  private SlItemOtherApprenticeLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView slAvatarImg, @NonNull View slBottomV, @NonNull TextView slDayTv,
      @NonNull ImageTextView slExperlevelicon, @NonNull TextView slGenderandagePi,
      @NonNull TextView slQuitTv, @NonNull TextView slTeachernameTv) {
    this.rootView = rootView;
    this.slAvatarImg = slAvatarImg;
    this.slBottomV = slBottomV;
    this.slDayTv = slDayTv;
    this.slExperlevelicon = slExperlevelicon;
    this.slGenderandagePi = slGenderandagePi;
    this.slQuitTv = slQuitTv;
    this.slTeachernameTv = slTeachernameTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlItemOtherApprenticeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlItemOtherApprenticeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets the inflater build layout params from parent when one is given,
    // while attaching happens only on request below. With attachToParent true, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.sl_item_other_apprentice_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlItemOtherApprenticeLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    // Because of this lookup order, the message names the first missing view: a layout lacking
    // both sl_day_tv and sl_quit_tv reports sl_day_tv.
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

      id = R.id.sl_day_tv;
      TextView slDayTv = rootView.findViewById(id);
      if (slDayTv == null) {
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

      // This cast requires the layout's root to be a ConstraintLayout, and it runs only after all
      // seven lookups have succeeded.
      return new SlItemOtherApprenticeLayoutBinding((ConstraintLayout) rootView, slAvatarImg,
          slBottomV, slDayTv, slExperlevelicon, slGenderandagePi, slQuitTv, slTeachernameTv);
    }
    // Only a break reaches this point, so id still holds the id whose lookup returned null, and
    // getResourceName turns it into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
