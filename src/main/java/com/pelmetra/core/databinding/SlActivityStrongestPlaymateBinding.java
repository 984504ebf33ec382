/*
 * Binds the views of layout sl_activity_strongest_playmate to typed final fields. Either inflate
 * overload builds the tree and passes it to bind, which looks up ten required children by id in a
 * fixed order and gives them, with the root cast to ConstraintLayout, to the private constructor.
 * A missing id stops binding with a NullPointerException naming it, so no partly filled instance
 * is ever made.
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
import com.pelmetra.core.widget.titlebar.TitleBar;

public final class SlActivityStrongestPlaymateBinding implements ViewBinding {
  /**
   * The inflated root; bind's cast means a layout rooted in another class fails with
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout slAchievementCl;

  @NonNull
  public final ImageView slAchievementImg;

  @NonNull
  public final TextView slAchievementTv;

  @NonNull
  public final ConstraintLayout slPlaymateCl;

  @NonNull
  public final ImageView slPlaymateDescImg;

  @NonNull
  public final ImageView slPlaymateImg;

  @NonNull
  public final TextView slPlaymateTv;

  @NonNull
  public final TextView slSignUpFd;

  @NonNull
  public final TitleBar slTitlebarR;

  /**
   * Called only from bind once every lookup succeeded, so no field is null.
   */
  private SlActivityStrongestPlaymateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottom, @NonNull ConstraintLayout slAchievementCl,
      @NonNull ImageView slAchievementImg, @NonNull TextView slAchievementTv,
      @NonNull ConstraintLayout slPlaymateCl, @NonNull ImageView slPlaymateDescImg,
      @NonNull ImageView slPlaymateImg, @NonNull TextView slPlaymateTv,
      @NonNull TextView slSignUpFd, @NonNull TitleBar slTitlebarR) {
    this.rootView = rootView;
    this.clBottom = clBottom;
    this.slAchievementCl = slAchievementCl;
    this.slAchievementImg = slAchievementImg;
    this.slAchievementTv = slAchievementTv;
    this.slPlaymateCl = slPlaymateCl;
    this.slPlaymateDescImg = slPlaymateDescImg;
    this.slPlaymateImg = slPlaymateImg;
    this.slPlaymateTv = slPlaymateTv;
    this.slSignUpFd = slSignUpFd;
    this.slTitlebarR = slTitlebarR;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, so the root gets no parent layout params.
   */
  @NonNull
  public static SlActivityStrongestPlaymateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with false so parent only supplies layout params, then adds the root when
   * attachToParent is true; parent must be non-null in that case. The add happens before bind, so
   * a failed bind leaves the root already inside parent.
   */
  @NonNull
  public static SlActivityStrongestPlaymateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sl_activity_strongest_playmate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A view found under an id but of another class than its local throws ClassCastException at the
   * assignment, not the missing-view error.
   */
  @NonNull
  public static SlActivityStrongestPlaymateBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // E.g. cl_bottom and sl_achievement_cl found but sl_achievement_img absent: the third check
    // breaks with id = R.id.sl_achievement_img, skipping the remaining seven lookups.
    missingId: {
      id = R.id.cl_bottom;
      ConstraintLayout clBottom = rootView.findViewById(id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.sl_achievement_cl;
      ConstraintLayout slAchievementCl = rootView.findViewById(id);
      if (slAchievementCl == null) {
        break missingId;
      }

      id = R.id.sl_achievement_img;
      ImageView slAchievementImg = rootView.findViewById(id);
      if (slAchievementImg == null) {
        break missingId;
      }

      id = R.id.sl_achievement_tv;
      TextView slAchievementTv = rootView.findViewById(id);
      if (slAchievementTv == null) {
        break missingId;
      }

      id = R.id.sl_playmate_cl;
      ConstraintLayout slPlaymateCl = rootView.findViewById(id);
      if (slPlaymateCl == null) {
        break missingId;
      }

      id = R.id.sl_playmate_desc_img;
      ImageView slPlaymateDescImg = rootView.findViewById(id);
      if (slPlaymateDescImg == null) {
        break missingId;
      }

      id = R.id.sl_playmate_img;
      ImageView slPlaymateImg = rootView.findViewById(id);
      if (slPlaymateImg == null) {
        break missingId;
      }

      id = R.id.sl_playmate_tv;
      TextView slPlaymateTv = rootView.findViewById(id);
      if (slPlaymateTv == null) {
        break missingId;
      }

      id = R.id.sl_sign_up_fd;
      TextView slSignUpFd = rootView.findViewById(id);
      if (slSignUpFd == null) {
        break missingId;
      }

      id = R.id.sl_titlebar_r;
      TitleBar slTitlebarR = rootView.findViewById(id);
      if (slTitlebarR == null) {
        break missingId;
      }

      return new SlActivityStrongestPlaymateBinding((ConstraintLayout) rootView, clBottom,
          slAchievementCl, slAchievementImg, slAchievementTv, slPlaymateCl, slPlaymateDescImg,
          slPlaymateImg, slPlaymateTv, slSignUpFd, slTitlebarR);
    }
    // Turns the int id into its package:id/entry name for the message; an id with no name throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
