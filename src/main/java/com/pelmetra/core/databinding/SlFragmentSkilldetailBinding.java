/*
 * Gives typed access to the children of the sl_fragment_skilldetail layout, whose root is a
 * ConstraintLayout. inflate builds that layout and forwards its root to bind. bind looks up every
 * required child by id in a fixed sequence and calls the private constructor only when all are
 * present. The first absent child stops the lookups and raises a NullPointerException naming its
 * resource id, so a returned binding never holds a null field. Several children are project widget
 * types such as TextDrawable, SkillUpdateConsumptionLayout and SkillLevelView, and the generic
 * findViewById returns them already typed by the assignment.
 */
package com.pelmetra.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.core.R;
import com.pelmetra.core.widget.SkillLevelView;
import com.pelmetra.core.widget.SkillUpdateConsumptionLayout;
import com.pelmetra.core.widget.TextDrawable;

/**
 * Instances never change: every reference is final and set once, so binding a newly inflated tree
 * means calling bind again on its root.
 */
public final class SlFragmentSkilldetailBinding implements ViewBinding {
  /**
   * The view passed to bind, returned unchanged by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each ...balanceSd TextDrawable has a ...layoutSd SkillUpdateConsumptionLayout with the same
   * prefix. bind looks up each balance view directly before its layout, so when both are absent,
   * the balance id is the one reported.
   */
  @NonNull
  public final TextDrawable slAmethystbalanceSd;

  @NonNull
  public final SkillUpdateConsumptionLayout slAmethystlayoutSd;

  @NonNull
  public final TextView slConsumption1;

  @NonNull
  public final TextView slConsumption2;

  @NonNull
  public final TextDrawable slCouponsbalanceSd;

  @NonNull
  public final SkillUpdateConsumptionLayout slCouponslayoutSd;

  @NonNull
  public final TextDrawable slCrystalbalanceSd;

  @NonNull
  public final SkillUpdateConsumptionLayout slCrystallayoutSd;

  @NonNull
  public final TextView slCurrenteffectSd;

  @NonNull
  public final TextView slCurrenteffectdesSd;

  @NonNull
  public final TextDrawable slDiamondbalanceSd;

  @NonNull
  public final SkillUpdateConsumptionLayout slDiamondlayoutSd;

  @NonNull
  public final ImageView slGetAdditionSd;

  @NonNull
  public final ProgressBar slLevelprogressbarSd;

  @NonNull
  public final TextView slLuckyvalue;

  @NonNull
  public final TextView slOwned;

  @NonNull
  public final TextView slOwned1;

  @NonNull
  public final RecyclerView slRatervSd;

  @NonNull
  public final TextView slSkillbtnSd;

  @NonNull
  public final ImageView slSkillcoverSd;

  @NonNull
  public final SkillLevelView slSkilllevelviewSd;

  @NonNull
  public final TextView slSkillnameandlevelSd;

  @NonNull
  public final TextView slSuccessrateSd;

  @NonNull
  public final ConstraintLayout slUpgradelayout;

  @NonNull
  public final TextDrawable slYuanbaobalanceSd;

  @NonNull
  public final SkillUpdateConsumptionLayout slYuanbaolayoutSd;

  /**
   * The parameter order must match the argument order in bind. Many parameters share a type, so
   * swapping two would still compile yet point a field at the wrong view.
   */
  private SlFragmentSkilldetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextDrawable slAmethystbalanceSd,
      @NonNull SkillUpdateConsumptionLayout slAmethystlayoutSd, @NonNull TextView slConsumption1,
      @NonNull TextView slConsumption2, @NonNull TextDrawable slCouponsbalanceSd,
      @NonNull SkillUpdateConsumptionLayout slCouponslayoutSd,
      @NonNull TextDrawable slCrystalbalanceSd,
      @NonNull SkillUpdateConsumptionLayout slCrystallayoutSd, @NonNull TextView slCurrenteffectSd,
      @NonNull TextView slCurrenteffectdesSd, @NonNull TextDrawable slDiamondbalanceSd,
      @NonNull SkillUpdateConsumptionLayout slDiamondlayoutSd, @NonNull ImageView slGetAdditionSd,
      @NonNull ProgressBar slLevelprogressbarSd, @NonNull TextView slLuckyvalue,
      @NonNull TextView slOwned, @NonNull TextView slOwned1, @NonNull RecyclerView slRatervSd,
      @NonNull TextView slSkillbtnSd, @NonNull ImageView slSkillcoverSd,
      @NonNull SkillLevelView slSkilllevelviewSd, @NonNull TextView slSkillnameandlevelSd,
      @NonNull TextView slSuccessrateSd, @NonNull ConstraintLayout slUpgradelayout,
      @NonNull TextDrawable slYuanbaobalanceSd,
      @NonNull SkillUpdateConsumptionLayout slYuanbaolayoutSd) {
    this.rootView = rootView;
    this.slAmethystbalanceSd = slAmethystbalanceSd;
    this.slAmethystlayoutSd = slAmethystlayoutSd;
    this.slConsumption1 = slConsumption1;
    this.slConsumption2 = slConsumption2;
    this.slCouponsbalanceSd = slCouponsbalanceSd;
    this.slCouponslayoutSd = slCouponslayoutSd;
    this.slCrystalbalanceSd = slCrystalbalanceSd;
    this.slCrystallayoutSd = slCrystallayoutSd;
    this.slCurrenteffectSd = slCurrenteffectSd;
    this.slCurrenteffectdesSd = slCurrenteffectdesSd;
    this.slDiamondbalanceSd = slDiamondbalanceSd;
    this.slDiamondlayoutSd = slDiamondlayoutSd;
    this.slGetAdditionSd = slGetAdditionSd;
    this.slLevelprogressbarSd = slLevelprogressbarSd;
    this.slLuckyvalue = slLuckyvalue;
    this.slOwned = slOwned;
    this.slOwned1 = slOwned1;
    this.slRatervSd = slRatervSd;
    this.slSkillbtnSd = slSkillbtnSd;
    this.slSkillcoverSd = slSkillcoverSd;
    this.slSkilllevelviewSd = slSkilllevelviewSd;
    this.slSkillnameandlevelSd = slSkillnameandlevelSd;
    this.slSuccessrateSd = slSuccessrateSd;
    this.slUpgradelayout = slUpgradelayout;
    this.slYuanbaobalanceSd = slYuanbaobalanceSd;
    this.slYuanbaolayoutSd = slYuanbaolayoutSd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The same ConstraintLayout that bind received, so searching from it reaches the very children
    // already held in the fields.
    return rootView;
  }

  @NonNull
  public static SlFragmentSkilldetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root is created detached and without container-derived
    // layout params, and the caller attaches getRoot later.
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent; false accepts null and leaves the root
   * detached.
   */
  @NonNull
  public static SlFragmentSkilldetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so that inflate returns the layout's own root for bind; with
    // true it would return parent. parent still lets layout params be generated for the root.
    View root = inflater.inflate(R.layout.sl_fragment_skilldetail, parent, false);
    if (attachToParent) {
      // The attach happens before bind, so if a child is missing, the new root is left inside
      // parent when the exception is thrown.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every child must exist somewhere under rootView, since findViewById searches the root and all
   * its descendants; nothing is constructed until the last check passes.
   */
  @NonNull
  public static SlFragmentSkilldetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The check order decides the message: with sl_consumption2 and sl_owned1 both absent,
      // sl_consumption2 is named because it is checked first.
      id = R.id.sl_amethystbalance_sd;
      TextDrawable slAmethystbalanceSd = rootView.findViewById(id);
      if (slAmethystbalanceSd == null) {
        break missingId;
      }

      id = R.id.sl_amethystlayout_sd;
      SkillUpdateConsumptionLayout slAmethystlayoutSd = rootView.findViewById(id);
      if (slAmethystlayoutSd == null) {
        break missingId;
      }

      id = R.id.sl_consumption1;
      TextView slConsumption1 = rootView.findViewById(id);
      if (slConsumption1 == null) {
        break missingId;
      }

      id = R.id.sl_consumption2;
      TextView slConsumption2 = rootView.findViewById(id);
      if (slConsumption2 == null) {
        break missingId;
      }

      id = R.id.sl_couponsbalance_sd;
      TextDrawable slCouponsbalanceSd = rootView.findViewById(id);
      if (slCouponsbalanceSd == null) {
        break missingId;
      }

      id = R.id.sl_couponslayout_sd;
      SkillUpdateConsumptionLayout slCouponslayoutSd = rootView.findViewById(id);
      if (slCouponslayoutSd == null) {
        break missingId;
      }

      id = R.id.sl_crystalbalance_sd;
      TextDrawable slCrystalbalanceSd = rootView.findViewById(id);
      if (slCrystalbalanceSd == null) {
        break missingId;
      }

      id = R.id.sl_crystallayout_sd;
      SkillUpdateConsumptionLayout slCrystallayoutSd = rootView.findViewById(id);
      if (slCrystallayoutSd == null) {
        break missingId;
      }

      id = R.id.sl_currenteffect_sd;
      TextView slCurrenteffectSd = rootView.findViewById(id);
      if (slCurrenteffectSd == null) {
        break missingId;
      }

      id = R.id.sl_currenteffectdes_sd;
      TextView slCurrenteffectdesSd = rootView.findViewById(id);
      if (slCurrenteffectdesSd == null) {
        break missingId;
      }

      id = R.id.sl_diamondbalance_sd;
      TextDrawable slDiamondbalanceSd = rootView.findViewById(id);
      if (slDiamondbalanceSd == null) {
        break missingId;
      }

      id = R.id.sl_diamondlayout_sd;
      SkillUpdateConsumptionLayout slDiamondlayoutSd = rootView.findViewById(id);
      if (slDiamondlayoutSd == null) {
        break missingId;
      }

      id = R.id.sl_get_addition_sd;
      ImageView slGetAdditionSd = rootView.findViewById(id);
      if (slGetAdditionSd == null) {
        break missingId;
      }

      id = R.id.sl_levelprogressbar_sd;
      ProgressBar slLevelprogressbarSd = rootView.findViewById(id);
      if (slLevelprogressbarSd == null) {
        break missingId;
      }

      id = R.id.sl_luckyvalue;
      TextView slLuckyvalue = rootView.findViewById(id);
      if (slLuckyvalue == null) {
        break missingId;
      }

      id = R.id.sl_owned;
      TextView slOwned = rootView.findViewById(id);
      if (slOwned == null) {
        break missingId;
      }

      id = R.id.sl_owned1;
      TextView slOwned1 = rootView.findViewById(id);
      if (slOwned1 == null) {
        break missingId;
      }

      id = R.id.sl_raterv_sd;
      RecyclerView slRatervSd = rootView.findViewById(id);
      if (slRatervSd == null) {
        break missingId;
      }

      id = R.id.sl_skillbtn_sd;
      TextView slSkillbtnSd = rootView.findViewById(id);
      if (slSkillbtnSd == null) {
        break missingId;
      }

      id = R.id.sl_skillcover_sd;
      ImageView slSkillcoverSd = rootView.findViewById(id);
      if (slSkillcoverSd == null) {
        break missingId;
      }

      id = R.id.sl_skilllevelview_sd;
      SkillLevelView slSkilllevelviewSd = rootView.findViewById(id);
      if (slSkilllevelviewSd == null) {
        break missingId;
      }

      id = R.id.sl_skillnameandlevel_sd;
      TextView slSkillnameandlevelSd = rootView.findViewById(id);
      if (slSkillnameandlevelSd == null) {
        break missingId;
      }

      id = R.id.sl_successrate_sd;
      TextView slSuccessrateSd = rootView.findViewById(id);
      if (slSuccessrateSd == null) {
        break missingId;
      }

      id = R.id.sl_upgradelayout;
      ConstraintLayout slUpgradelayout = rootView.findViewById(id);
      if (slUpgradelayout == null) {
        break missingId;
      }

      id = R.id.sl_yuanbaobalance_sd;
      TextDrawable slYuanbaobalanceSd = rootView.findViewById(id);
      if (slYuanbaobalanceSd == null) {
        break missingId;
      }

      id = R.id.sl_yuanbaolayout_sd;
      SkillUpdateConsumptionLayout slYuanbaolayoutSd = rootView.findViewById(id);
      if (slYuanbaolayoutSd == null) {
        break missingId;
      }

      // Every local is non-null here. The cast requires a ConstraintLayout root; a different root
      // type raises ClassCastException instead of the missing-view error.
      return new SlFragmentSkilldetailBinding((ConstraintLayout) rootView, slAmethystbalanceSd,
          slAmethystlayoutSd, slConsumption1, slConsumption2, slCouponsbalanceSd,
          slCouponslayoutSd, slCrystalbalanceSd, slCrystallayoutSd, slCurrenteffectSd,
          slCurrenteffectdesSd, slDiamondbalanceSd, slDiamondlayoutSd, slGetAdditionSd,
          slLevelprogressbarSd, slLuckyvalue, slOwned, slOwned1, slRatervSd, slSkillbtnSd,
          slSkillcoverSd, slSkilllevelviewSd, slSkillnameandlevelSd, slSuccessrateSd,
          slUpgradelayout, slYuanbaobalanceSd, slYuanbaolayoutSd);
    }
    // Resolves the id saved before the break into its full resource name; for example, a missing
    // sl_luckyvalue yields a message ending in id/sl_luckyvalue.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a required child fails as soon as bind runs, not later at the first use
    // of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
