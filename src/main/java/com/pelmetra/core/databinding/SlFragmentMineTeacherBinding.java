/*
 * Binds the sl_fragment_mine_teacher layout: twelve child views under a ConstraintLayout root,
 * including two nested ConstraintLayouts, a plain View, an ImageTextView and seven TextViews.
 * inflate builds the tree and passes it to bind, which resolves the children one by one in a fixed
 * order. bind stops at the first miss with an exception naming that ID. Only a fully resolved set
 * reaches the private constructor, so all twelve public fields are set once, are non-null, and
 * refer to views inside the same root.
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

public final class SlFragmentMineTeacherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout gotoBondCl;

  @NonNull
  public final ImageView slAvatarImg;

  @NonNull
  public final View slBottomV;

  @NonNull
  public final TextView slDayTv;

  @NonNull
  public final ImageTextView slExperlevelicon;

  @NonNull
  public final TextView slGenderandagePi;

  @NonNull
  public final TextView slGotoTv;

  @NonNull
  public final TextView slNoteachertipsTv;

  @NonNull
  public final TextView slQuitTv;

  @NonNull
  public final ConstraintLayout slTeacherinfoCl;

  @NonNull
  public final TextView slTeachernameTv;

  @NonNull
  public final TextView slTipsTv;

  /**
   * Parameters are positional, and seven of them are TextViews and two are ConstraintLayouts, so
   * two swapped arguments still compile but misassign fields. bind is the sole caller and passes
   * them in field order.
   */
  private SlFragmentMineTeacherBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout gotoBondCl, @NonNull ImageView slAvatarImg,
      @NonNull View slBottomV, @NonNull TextView slDayTv, @NonNull ImageTextView slExperlevelicon,
      @NonNull TextView slGenderandagePi, @NonNull TextView slGotoTv,
      @NonNull TextView slNoteachertipsTv, @NonNull TextView slQuitTv,
      @NonNull ConstraintLayout slTeacherinfoCl, @NonNull TextView slTeachernameTv,
      @NonNull TextView slTipsTv) {
    this.rootView = rootView;
    this.gotoBondCl = gotoBondCl;
    this.slAvatarImg = slAvatarImg;
    this.slBottomV = slBottomV;
    this.slDayTv = slDayTv;
    this.slExperlevelicon = slExperlevelicon;
    this.slGenderandagePi = slGenderandagePi;
    this.slGotoTv = slGotoTv;
    this.slNoteachertipsTv = slNoteachertipsTv;
    this.slQuitTv = slQuitTv;
    this.slTeacherinfoCl = slTeacherinfoCl;
    this.slTeachernameTv = slTeachernameTv;
    this.slTipsTv = slTipsTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlFragmentMineTeacherBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlFragmentMineTeacherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached so that the returned View is the layout root itself, which bind
    // casts. Attaching happens through addView, and only when requested.
    View root = inflater.inflate(R.layout.sl_fragment_mine_teacher, parent, false);
    // attachToParent may be true only with a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlFragmentMineTeacherBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.goto_bond_cl;
      // gotoBondCl is checked first, so if the layout lacks several of these IDs, the exception
      // names goto_bond_cl ahead of any of the others.
      ConstraintLayout gotoBondCl = rootView.findViewById(id);
      if (gotoBondCl == null) {
        break missingId;
      }

      id = R.id.sl_avatar_img;
      ImageView slAvatarImg = rootView.findViewById(id);
      if (slAvatarImg == null) {
        break missingId;
      }

      id = R.id.sl_bottom_v;
      // Looked up as a plain View, so any view type with this ID satisfies it; only its presence
      // is checked.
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
      // Typed as ImageTextView, so a view with this ID of an unrelated class makes the assignment
      // throw ClassCastException instead of reaching the missing-ID path.
      ImageTextView slExperlevelicon = rootView.findViewById(id);
      if (slExperlevelicon == null) {
        break missingId;
      }

      id = R.id.sl_genderandage_pi;
      TextView slGenderandagePi = rootView.findViewById(id);
      if (slGenderandagePi == null) {
        break missingId;
      }

      id = R.id.sl_goto_tv;
      TextView slGotoTv = rootView.findViewById(id);
      if (slGotoTv == null) {
        break missingId;
      }

      id = R.id.sl_noteachertips_tv;
      TextView slNoteachertipsTv = rootView.findViewById(id);
      if (slNoteachertipsTv == null) {
        break missingId;
      }

      id = R.id.sl_quit_tv;
      TextView slQuitTv = rootView.findViewById(id);
      if (slQuitTv == null) {
        break missingId;
      }

      id = R.id.sl_teacherinfo_cl;
      ConstraintLayout slTeacherinfoCl = rootView.findViewById(id);
      if (slTeacherinfoCl == null) {
        break missingId;
      }

      id = R.id.sl_teachername_tv;
      TextView slTeachernameTv = rootView.findViewById(id);
      if (slTeachernameTv == null) {
        break missingId;
      }

      id = R.id.sl_tips_tv;
      TextView slTipsTv = rootView.findViewById(id);
      if (slTipsTv == null) {
        break missingId;
      }

      // This line is reached only after all twelve lookups succeed. The root must itself be a
      // ConstraintLayout for the cast to succeed.
      return new SlFragmentMineTeacherBinding((ConstraintLayout) rootView, gotoBondCl, slAvatarImg,
          slBottomV, slDayTv, slExperlevelicon, slGenderandagePi, slGotoTv, slNoteachertipsTv,
          slQuitTv, slTeacherinfoCl, slTeachernameTv, slTipsTv);
    }
    // id holds the last ID tried, which is the one that failed. For example, a missing sl_tips_tv
    // is reported only after the eleven earlier lookups have passed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
