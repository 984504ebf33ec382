/*
 * Binds the sl_activity_attendant layout to typed references. inflate builds the view tree and
 * hands its root to bind, which looks up seventeen child views by ID and passes them, with the
 * root, to the private constructor. The resulting object keeps every reference as a final field,
 * so callers reach views without repeated lookups. bind fails fast with a NullPointerException
 * naming the first ID it cannot find. The root must be a ConstraintLayout because bind casts it.
 * getRoot returns that root for setContentView or for adding to a parent.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lihang.ShadowLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.pelmetra.core.R;
import com.pelmetra.core.widget.SkillLevelBigView;
import com.pelmetra.core.widget.titlebar.TitleBar;

public final class SlActivityAttendantBinding implements ViewBinding {
  /**
   * Private, so callers reach it only through getRoot; it is the same object bind received, cast
   * to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShadowLayout llTop;

  @NonNull
  public final ImageView slArrestImg;

  @NonNull
  public final RecyclerView slAttendantRv;

  @NonNull
  public final TextView slAttendantTv;

  @NonNull
  public final ImageView slAvatarImg;

  @NonNull
  public final TextView slCanworkingdescTv;

  @NonNull
  public final TextView slGenderandagePi;

  @NonNull
  public final ConstraintLayout slInfoV;

  @NonNull
  public final TextView slLevelupTv;

  @NonNull
  public final RecyclerView slMasterRv;

  @NonNull
  public final TextView slMasterTv;

  @NonNull
  public final TextView slNicknameTv;

  @NonNull
  public final SmartRefreshLayout slRefreshlayout;

  /**
   * Typed only as View, so anything beyond base View methods needs a cast by the caller; the same
   * holds for slTopV below.
   */
  @NonNull
  public final View slSkillleveV;

  @NonNull
  public final SkillLevelBigView slSkillviewSv;

  @NonNull
  public final TitleBar slTitlebarR;

  @NonNull
  public final View slTopV;

  /**
   * Private, so instances come only from bind, which has checked every argument for null before
   * calling it; the constructor only stores references and does no lookups.
   */
  private SlActivityAttendantBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShadowLayout llTop, @NonNull ImageView slArrestImg,
      @NonNull RecyclerView slAttendantRv, @NonNull TextView slAttendantTv,
      @NonNull ImageView slAvatarImg, @NonNull TextView slCanworkingdescTv,
      @NonNull TextView slGenderandagePi, @NonNull ConstraintLayout slInfoV,
      @NonNull TextView slLevelupTv, @NonNull RecyclerView slMasterRv, @NonNull TextView slMasterTv,
      @NonNull TextView slNicknameTv, @NonNull SmartRefreshLayout slRefreshlayout,
      @NonNull View slSkillleveV, @NonNull SkillLevelBigView slSkillviewSv,
      @NonNull TitleBar slTitlebarR, @NonNull View slTopV) {
    this.rootView = rootView;
    this.llTop = llTop;
    this.slArrestImg = slArrestImg;
    this.slAttendantRv = slAttendantRv;
    this.slAttendantTv = slAttendantTv;
    this.slAvatarImg = slAvatarImg;
    this.slCanworkingdescTv = slCanworkingdescTv;
    this.slGenderandagePi = slGenderandagePi;
    this.slInfoV = slInfoV;
    this.slLevelupTv = slLevelupTv;
    this.slMasterRv = slMasterRv;
    this.slMasterTv = slMasterTv;
    this.slNicknameTv = slNicknameTv;
    this.slRefreshlayout = slRefreshlayout;
    this.slSkillleveV = slSkillleveV;
    this.slSkillviewSv = slSkillviewSv;
    this.slTitlebarR = slTitlebarR;
    this.slTopV = slTopV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container until something
   * adds it.
   */
  @NonNull
  public static SlActivityAttendantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlActivityAttendantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, so parent only supplies layout params
    // and the root stays unattached until the explicit addView below; parent must be non-null
    // whenever attachToParent is true, or addView cannot be called on it.
    View root = inflater.inflate(R.layout.sl_activity_attendant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing ID throws with the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static SlActivityAttendantBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, when the block is left early, it still holds the ID that
    // failed.
    int id;
    // Labeled block: any failed lookup breaks out to the error path below and skips the return, so
    // the constructor only ever receives non-null views.
    missingId: {
      id = R.id.ll_top;
      ShadowLayout llTop = rootView.findViewById(id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.sl_arrest_img;
      ImageView slArrestImg = rootView.findViewById(id);
      if (slArrestImg == null) {
        break missingId;
      }

      id = R.id.sl_attendant_rv;
      RecyclerView slAttendantRv = rootView.findViewById(id);
      if (slAttendantRv == null) {
        break missingId;
      }

      id = R.id.sl_attendant_tv;
      TextView slAttendantTv = rootView.findViewById(id);
      if (slAttendantTv == null) {
        break missingId;
      }

      id = R.id.sl_avatar_img;
      ImageView slAvatarImg = rootView.findViewById(id);
      if (slAvatarImg == null) {
        break missingId;
      }

      id = R.id.sl_canworkingdesc_tv;
      TextView slCanworkingdescTv = rootView.findViewById(id);
      if (slCanworkingdescTv == null) {
        break missingId;
      }

      id = R.id.sl_genderandage_pi;
      TextView slGenderandagePi = rootView.findViewById(id);
      if (slGenderandagePi == null) {
        break missingId;
      }

      id = R.id.sl_info_v;
      ConstraintLayout slInfoV = rootView.findViewById(id);
      if (slInfoV == null) {
        break missingId;
      }

      // Lookups run in this fixed order, so the first absent ID is the one reported: a layout
      // missing both sl_levelup_tv and sl_master_rv fails here after nine lookups, with id left at
      // R.id.sl_levelup_tv.
      id = R.id.sl_levelup_tv;
      TextView slLevelupTv = rootView.findViewById(id);
      if (slLevelupTv == null) {
        break missingId;
      }

      id = R.id.sl_master_rv;
      RecyclerView slMasterRv = rootView.findViewById(id);
      if (slMasterRv == null) {
        break missingId;
      }

      id = R.id.sl_master_tv;
      TextView slMasterTv = rootView.findViewById(id);
      if (slMasterTv == null) {
        break missingId;
      }

      id = R.id.sl_nickname_tv;
      TextView slNicknameTv = rootView.findViewById(id);
      if (slNicknameTv == null) {
        break missingId;
      }

      id = R.id.sl_refreshlayout;
      SmartRefreshLayout slRefreshlayout = rootView.findViewById(id);
      if (slRefreshlayout == null) {
        break missingId;
      }

      id = R.id.sl_skillleve_v;
      View slSkillleveV = rootView.findViewById(id);
      if (slSkillleveV == null) {
        break missingId;
      }

      id = R.id.sl_skillview_sv;
      SkillLevelBigView slSkillviewSv = rootView.findViewById(id);
      if (slSkillviewSv == null) {
        break missingId;
      }

      id = R.id.sl_titlebar_r;
      TitleBar slTitlebarR = rootView.findViewById(id);
      if (slTitlebarR == null) {
        break missingId;
      }

      id = R.id.sl_top_v;
      View slTopV = rootView.findViewById(id);
      if (slTopV == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a ConstraintLayout,
      // even when all seventeen children were found.
      return new SlActivityAttendantBinding((ConstraintLayout) rootView, llTop, slArrestImg,
          slAttendantRv, slAttendantTv, slAvatarImg, slCanworkingdescTv, slGenderandagePi,
          slInfoV, slLevelupTv, slMasterRv, slMasterTv, slNicknameTv, slRefreshlayout,
          slSkillleveV, slSkillviewSv, slTitlebarR, slTopV);
    }
    // getResourceName gives the full package:type/entry name, so the message ends with something
    // like id/sl_levelup_tv rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
