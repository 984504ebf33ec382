/*
 * Binds the views of the sl_cornucopia_activity layout to public final fields, so screen code can
 * reach them without its own lookups. Either inflate overload creates the tree and passes its root
 * to bind. bind resolves every required id in a fixed order and hands all results to the private
 * constructor in one call. A binding is therefore only built with every field filled; if any id is
 * absent, the first gap ends the lookup and an exception names it. The fields keep their
 * references for the binding's lifetime, so they refer to the same tree that getRoot returns.
 */
package com.pelmetra.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.scwang.smart.refresh.horizontal.SmartRefreshHorizontal;
import com.pelmetra.core.R;

/**
 * Immutable after construction: every field is final and set once by the constructor, and since
 * the constructor is private, instances come only from bind.
 */
public final class SlCornucopiaActivityBinding implements ViewBinding {
  /**
   * Private and typed as ConstraintLayout; callers reach it through getRoot, whose covariant
   * return type spares them a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Unlike the other fields, its name carries no sl prefix, matching the refreshLayout id it is
   * looked up by.
   */
  @NonNull
  public final SmartRefreshHorizontal refreshLayout;

  /**
   * Typed as plain View, so the layout may declare any view class under this id and the lookup
   * cannot fail on type. The same holds for the other View-typed fields, such as slBottomV,
   * slLevelBg, slPotionPoint, slRecordPoint, slSeedPoint and slWithdrawalPoint; callers get only
   * View methods without a cast.
   */
  @NonNull
  public final View slAchievementPoint;

  @NonNull
  public final ImageView slAvatarImg;

  @NonNull
  public final ImageView slBackbtnImg;

  /**
   * Like slRewardRv and slUserlistRv, this must be a RecyclerView or a subclass in the layout, or
   * the assignment in bind throws.
   */
  @NonNull
  public final RecyclerView slBlessingrvFcr;

  @NonNull
  public final View slBottomV;

  /**
   * The SVGAImageView fields slChangeBg, slCornucopiaBg, slCornucopiaImg, slHandBg and
   * slPotionsvgaImg must be that class or a subclass in the layout. Otherwise the implicit cast
   * when bind assigns the lookup result throws ClassCastException instead of reaching the null
   * check.
   */
  @NonNull
  public final SVGAImageView slChangeBg;

  @NonNull
  public final ImageView slConfigImg;

  @NonNull
  public final ImageView slCornucopiaAchievementImg;

  @NonNull
  public final ImageView slCornucopiaBagImg;

  @NonNull
  public final SVGAImageView slCornucopiaBg;

  @NonNull
  public final SVGAImageView slCornucopiaImg;

  @NonNull
  public final ImageView slCornucopiaMakePotionImg;

  @NonNull
  public final ImageView slCornucopiaReceiveSeedImg;

  @NonNull
  public final ImageView slCornucopiaRecordImg;

  @NonNull
  public final ImageView slCornucopiaSwiftnessPotionImg;

  @NonNull
  public final ImageView slCornucopiaWithdrawalImg;

  /**
   * A ConstraintLayout Group draws nothing itself; changing its visibility applies to every view
   * it references, so toggling it shows or hides that set together. The same holds for
   * slMineGroup, slOtheruserGroup and slReceivetimeGroup.
   */
  @NonNull
  public final Group slEggGroup;

  @NonNull
  public final ImageView slEggImg;

  @NonNull
  public final TextView slEggNumTv;

  @NonNull
  public final TextView slEggTimeTv;

  @NonNull
  public final ImageView slEmptyicon;

  @NonNull
  public final TextView slExperienceProgressTv;

  @NonNull
  public final ImageView slGohomeImg;

  @NonNull
  public final SVGAImageView slHandBg;

  @NonNull
  public final ImageView slHelpseedupImg;

  @NonNull
  public final View slLevelBg;

  @NonNull
  public final TextView slLevelTv;

  @NonNull
  public final Group slMineGroup;

  @NonNull
  public final ImageView slMischiefImg;

  @NonNull
  public final TextView slMyfriendbtnTv;

  @NonNull
  public final TextView slNearbybtnTv;

  @NonNull
  public final Group slOtheruserGroup;

  @NonNull
  public final TextView slPotionNumTv;

  @NonNull
  public final View slPotionPoint;

  @NonNull
  public final SVGAImageView slPotionsvgaImg;

  @NonNull
  public final ProgressBar slProgressbar;

  @NonNull
  public final View slProgressbgV;

  @NonNull
  public final TextView slReceivebtnTv;

  @NonNull
  public final Group slReceivetimeGroup;

  @NonNull
  public final TextView slReceivetimeTv;

  @NonNull
  public final View slReceivetimeV;

  @NonNull
  public final View slRecordPoint;

  @NonNull
  public final RecyclerView slRewardRv;

  @NonNull
  public final View slSeedPoint;

  @NonNull
  public final ImageView slStealImg;

  @NonNull
  public final TextView slTimeTv;

  /**
   * A ConstraintLayout nested inside the root; findViewById searches the whole subtree, so nesting
   * does not affect the lookup.
   */
  @NonNull
  public final ConstraintLayout slUserinfoCl;

  @NonNull
  public final LinearLayout slUserlistLl;

  @NonNull
  public final RecyclerView slUserlistRv;

  @NonNull
  public final TextView slUsernameTv;

  /**
   * Fields, constructor parameters and bind's lookups all follow the same order, which is
   * alphabetical by id name with refreshLayout first.
   */
  @NonNull
  public final View slWithdrawalPoint;

  /**
   * Private, so only bind can create a binding, and only after it has checked each view. The
   * constructor does no checks of its own and depends on bind never passing null.
   */
  private SlCornucopiaActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull SmartRefreshHorizontal refreshLayout, @NonNull View slAchievementPoint,
      @NonNull ImageView slAvatarImg, @NonNull ImageView slBackbtnImg,
      @NonNull RecyclerView slBlessingrvFcr, @NonNull View slBottomV,
      @NonNull SVGAImageView slChangeBg, @NonNull ImageView slConfigImg,
      @NonNull ImageView slCornucopiaAchievementImg, @NonNull ImageView slCornucopiaBagImg,
      @NonNull SVGAImageView slCornucopiaBg, @NonNull SVGAImageView slCornucopiaImg,
      @NonNull ImageView slCornucopiaMakePotionImg,
      @NonNull ImageView slCornucopiaReceiveSeedImg, @NonNull ImageView slCornucopiaRecordImg,
      @NonNull ImageView slCornucopiaSwiftnessPotionImg,
      @NonNull ImageView slCornucopiaWithdrawalImg, @NonNull Group slEggGroup,
      @NonNull ImageView slEggImg, @NonNull TextView slEggNumTv, @NonNull TextView slEggTimeTv,
      @NonNull ImageView slEmptyicon, @NonNull TextView slExperienceProgressTv,
      @NonNull ImageView slGohomeImg, @NonNull SVGAImageView slHandBg,
      @NonNull ImageView slHelpseedupImg, @NonNull View slLevelBg,
      @NonNull TextView slLevelTv, @NonNull Group slMineGroup, @NonNull ImageView slMischiefImg,
      @NonNull TextView slMyfriendbtnTv, @NonNull TextView slNearbybtnTv,
      @NonNull Group slOtheruserGroup, @NonNull TextView slPotionNumTv,
      @NonNull View slPotionPoint, @NonNull SVGAImageView slPotionsvgaImg,
      @NonNull ProgressBar slProgressbar, @NonNull View slProgressbgV,
      @NonNull TextView slReceivebtnTv, @NonNull Group slReceivetimeGroup,
      @NonNull TextView slReceivetimeTv, @NonNull View slReceivetimeV,
      @NonNull View slRecordPoint, @NonNull RecyclerView slRewardRv, @NonNull View slSeedPoint,
      @NonNull ImageView slStealImg, @NonNull TextView slTimeTv,
      @NonNull ConstraintLayout slUserinfoCl, @NonNull LinearLayout slUserlistLl,
      @NonNull RecyclerView slUserlistRv, @NonNull TextView slUsernameTv,
      @NonNull View slWithdrawalPoint) {
    // Plain reference assignments in parameter order, so each field aliases a view inside the
    // inflated tree.
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.slAchievementPoint = slAchievementPoint;
    this.slAvatarImg = slAvatarImg;
    this.slBackbtnImg = slBackbtnImg;
    this.slBlessingrvFcr = slBlessingrvFcr;
    this.slBottomV = slBottomV;
    this.slChangeBg = slChangeBg;
    this.slConfigImg = slConfigImg;
    this.slCornucopiaAchievementImg = slCornucopiaAchievementImg;
    this.slCornucopiaBagImg = slCornucopiaBagImg;
    this.slCornucopiaBg = slCornucopiaBg;
    this.slCornucopiaImg = slCornucopiaImg;
    this.slCornucopiaMakePotionImg = slCornucopiaMakePotionImg;
    this.slCornucopiaReceiveSeedImg = slCornucopiaReceiveSeedImg;
    this.slCornucopiaRecordImg = slCornucopiaRecordImg;
    this.slCornucopiaSwiftnessPotionImg = slCornucopiaSwiftnessPotionImg;
    this.slCornucopiaWithdrawalImg = slCornucopiaWithdrawalImg;
    this.slEggGroup = slEggGroup;
    this.slEggImg = slEggImg;
    this.slEggNumTv = slEggNumTv;
    this.slEggTimeTv = slEggTimeTv;
    this.slEmptyicon = slEmptyicon;
    this.slExperienceProgressTv = slExperienceProgressTv;
    this.slGohomeImg = slGohomeImg;
    this.slHandBg = slHandBg;
    this.slHelpseedupImg = slHelpseedupImg;
    this.slLevelBg = slLevelBg;
    this.slLevelTv = slLevelTv;
    this.slMineGroup = slMineGroup;
    this.slMischiefImg = slMischiefImg;
    this.slMyfriendbtnTv = slMyfriendbtnTv;
    this.slNearbybtnTv = slNearbybtnTv;
    this.slOtheruserGroup = slOtheruserGroup;
    this.slPotionNumTv = slPotionNumTv;
    this.slPotionPoint = slPotionPoint;
    this.slPotionsvgaImg = slPotionsvgaImg;
    this.slProgressbar = slProgressbar;
    this.slProgressbgV = slProgressbgV;
    this.slReceivebtnTv = slReceivebtnTv;
    this.slReceivetimeGroup = slReceivetimeGroup;
    this.slReceivetimeTv = slReceivetimeTv;
    this.slReceivetimeV = slReceivetimeV;
    this.slRecordPoint = slRecordPoint;
    this.slRewardRv = slRewardRv;
    this.slSeedPoint = slSeedPoint;
    this.slStealImg = slStealImg;
    this.slTimeTv = slTimeTv;
    this.slUserinfoCl = slUserinfoCl;
    this.slUserlistLl = slUserlistLl;
    this.slUserlistRv = slUserlistRv;
    this.slUsernameTv = slUsernameTv;
    this.slWithdrawalPoint = slWithdrawalPoint;
  }

  /**
   * Returns the same view bind received, narrowed to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes are not turned into layout params and nothing is
   * attached; the caller must attach the returned root itself.
   */
  @NonNull
  public static SlCornucopiaActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlCornucopiaActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so inflate returns the layout's own root rather than the
    // parent, which is what bind needs. The parent is still passed so the root gets layout params
    // suited to it, and attaching happens separately below.
    View root = inflater.inflate(R.layout.sl_cornucopia_activity, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any already inflated view, but that view must be the layout's ConstraintLayout root
   * and must contain every id below. Lookups run from that view downward, so a matching id held
   * only by a parent or sibling is never found.
   */
  @NonNull
  public static SlCornucopiaActivityBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // The labeled block acts as a single exit. Each failed lookup breaks out of it, skipping the
    // constructor call, and control falls to the error path after the block. On success, the
    // return inside the block means the code after it never runs.
    missingId: {
      // Lookups run in this order and stop at the first miss, so only that id is reported. For
      // example, if both sl_egg_img and sl_time_tv are absent, the check ends at sl_egg_img and
      // the message names it; sl_time_tv is never looked up.
      id = R.id.refreshLayout;
      // The generic findViewById infers SmartRefreshHorizontal from the assignment; a view of
      // another class under this id throws ClassCastException here.
      SmartRefreshHorizontal refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.sl_achievement_point;
      // A View-typed target has no cast risk: any view with this id passes, and only absence
      // triggers the break.
      View slAchievementPoint = rootView.findViewById(id);
      if (slAchievementPoint == null) {
        break missingId;
      }

      id = R.id.sl_avatar_img;
      ImageView slAvatarImg = rootView.findViewById(id);
      if (slAvatarImg == null) {
        break missingId;
      }

      id = R.id.sl_backbtn_img;
      ImageView slBackbtnImg = rootView.findViewById(id);
      if (slBackbtnImg == null) {
        break missingId;
      }

      id = R.id.sl_blessingrv_fcr;
      RecyclerView slBlessingrvFcr = rootView.findViewById(id);
      if (slBlessingrvFcr == null) {
        break missingId;
      }

      id = R.id.sl_bottom_v;
      View slBottomV = rootView.findViewById(id);
      if (slBottomV == null) {
        break missingId;
      }

      id = R.id.sl_change_bg;
      SVGAImageView slChangeBg = rootView.findViewById(id);
      if (slChangeBg == null) {
        break missingId;
      }

      id = R.id.sl_config_img;
      ImageView slConfigImg = rootView.findViewById(id);
      if (slConfigImg == null) {
        break missingId;
      }

      id = R.id.sl_cornucopia_achievement_img;
      ImageView slCornucopiaAchievementImg = rootView.findViewById(id);
      if (slCornucopiaAchievementImg == null) {
        break missingId;
      }

      id = R.id.sl_cornucopia_bag_img;
      ImageView slCornucopiaBagImg = rootView.findViewById(id);
      if (slCornucopiaBagImg == null) {
        break missingId;
      }

      id = R.id.sl_cornucopia_bg;
      SVGAImageView slCornucopiaBg = rootView.findViewById(id);
      if (slCornucopiaBg == null) {
        break missingId;
      }

      id = R.id.sl_cornucopia_img;
      SVGAImageView slCornucopiaImg = rootView.findViewById(id);
      if (slCornucopiaImg == null) {
        break missingId;
      }

      id = R.id.sl_cornucopia_make_potion_img;
      ImageView slCornucopiaMakePotionImg = rootView.findViewById(id);
      if (slCornucopiaMakePotionImg == null) {
        break missingId;
      }

      id = R.id.sl_cornucopia_receive_seed_img;
      ImageView slCornucopiaReceiveSeedImg = rootView.findViewById(id);
      if (slCornucopiaReceiveSeedImg == null) {
        break missingId;
      }

      id = R.id.sl_cornucopia_record_img;
      ImageView slCornucopiaRecordImg = rootView.findViewById(id);
      if (slCornucopiaRecordImg == null) {
        break missingId;
      }

      id = R.id.sl_cornucopia_swiftness_potion_img;
      ImageView slCornucopiaSwiftnessPotionImg = rootView.findViewById(id);
      if (slCornucopiaSwiftnessPotionImg == null) {
        break missingId;
      }

      id = R.id.sl_cornucopia_withdrawal_img;
      ImageView slCornucopiaWithdrawalImg = rootView.findViewById(id);
      if (slCornucopiaWithdrawalImg == null) {
        break missingId;
      }

      // Group is a View subclass, so findViewById finds it like any other widget even though it
      // draws nothing.
      id = R.id.sl_egg_group;
      Group slEggGroup = rootView.findViewById(id);
      if (slEggGroup == null) {
        break missingId;
      }

      id = R.id.sl_egg_img;
      ImageView slEggImg = rootView.findViewById(id);
      if (slEggImg == null) {
        break missingId;
      }

      id = R.id.sl_egg_num_tv;
      TextView slEggNumTv = rootView.findViewById(id);
      if (slEggNumTv == null) {
        break missingId;
      }

      id = R.id.sl_egg_time_tv;
      TextView slEggTimeTv = rootView.findViewById(id);
      if (slEggTimeTv == null) {
        break missingId;
      }

      id = R.id.sl_emptyicon;
      ImageView slEmptyicon = rootView.findViewById(id);
      if (slEmptyicon == null) {
        break missingId;
      }

      id = R.id.sl_experience_progress_tv;
      TextView slExperienceProgressTv = rootView.findViewById(id);
      if (slExperienceProgressTv == null) {
        break missingId;
      }

      id = R.id.sl_gohome_img;
      ImageView slGohomeImg = rootView.findViewById(id);
      if (slGohomeImg == null) {
        break missingId;
      }

      id = R.id.sl_hand_bg;
      SVGAImageView slHandBg = rootView.findViewById(id);
      if (slHandBg == null) {
        break missingId;
      }

      id = R.id.sl_helpseedup_img;
      ImageView slHelpseedupImg = rootView.findViewById(id);
      if (slHelpseedupImg == null) {
        break missingId;
      }

      id = R.id.sl_level_bg;
      View slLevelBg = rootView.findViewById(id);
      if (slLevelBg == null) {
        break missingId;
      }

      id = R.id.sl_level_tv;
      TextView slLevelTv = rootView.findViewById(id);
      if (slLevelTv == null) {
        break missingId;
      }

      id = R.id.sl_mine_group;
      Group slMineGroup = rootView.findViewById(id);
      if (slMineGroup == null) {
        break missingId;
      }

      id = R.id.sl_mischief_img;
      ImageView slMischiefImg = rootView.findViewById(id);
      if (slMischiefImg == null) {
        break missingId;
      }

      id = R.id.sl_myfriendbtn_tv;
      TextView slMyfriendbtnTv = rootView.findViewById(id);
      if (slMyfriendbtnTv == null) {
        break missingId;
      }

      id = R.id.sl_nearbybtn_tv;
      TextView slNearbybtnTv = rootView.findViewById(id);
      if (slNearbybtnTv == null) {
        break missingId;
      }

      id = R.id.sl_otheruser_group;
      Group slOtheruserGroup = rootView.findViewById(id);
      if (slOtheruserGroup == null) {
        break missingId;
      }

      id = R.id.sl_potion_num_tv;
      TextView slPotionNumTv = rootView.findViewById(id);
      if (slPotionNumTv == null) {
        break missingId;
      }

      id = R.id.sl_potion_point;
      View slPotionPoint = rootView.findViewById(id);
      if (slPotionPoint == null) {
        break missingId;
      }

      id = R.id.sl_potionsvga_img;
      SVGAImageView slPotionsvgaImg = rootView.findViewById(id);
      if (slPotionsvgaImg == null) {
        break missingId;
      }

      id = R.id.sl_progressbar;
      ProgressBar slProgressbar = rootView.findViewById(id);
      if (slProgressbar == null) {
        break missingId;
      }

      id = R.id.sl_progressbg_v;
      View slProgressbgV = rootView.findViewById(id);
      if (slProgressbgV == null) {
        break missingId;
      }

      id = R.id.sl_receivebtn_tv;
      TextView slReceivebtnTv = rootView.findViewById(id);
      if (slReceivebtnTv == null) {
        break missingId;
      }

      id = R.id.sl_receivetime_group;
      Group slReceivetimeGroup = rootView.findViewById(id);
      if (slReceivetimeGroup == null) {
        break missingId;
      }

      id = R.id.sl_receivetime_tv;
      TextView slReceivetimeTv = rootView.findViewById(id);
      if (slReceivetimeTv == null) {
        break missingId;
      }

      id = R.id.sl_receivetime_v;
      View slReceivetimeV = rootView.findViewById(id);
      if (slReceivetimeV == null) {
        break missingId;
      }

      id = R.id.sl_record_point;
      View slRecordPoint = rootView.findViewById(id);
      if (slRecordPoint == null) {
        break missingId;
      }

      id = R.id.sl_reward_rv;
      RecyclerView slRewardRv = rootView.findViewById(id);
      if (slRewardRv == null) {
        break missingId;
      }

      id = R.id.sl_seed_point;
      View slSeedPoint = rootView.findViewById(id);
      if (slSeedPoint == null) {
        break missingId;
      }

      id = R.id.sl_steal_img;
      ImageView slStealImg = rootView.findViewById(id);
      if (slStealImg == null) {
        break missingId;
      }

      id = R.id.sl_time_tv;
      TextView slTimeTv = rootView.findViewById(id);
      if (slTimeTv == null) {
        break missingId;
      }

      id = R.id.sl_userinfo_cl;
      ConstraintLayout slUserinfoCl = rootView.findViewById(id);
      if (slUserinfoCl == null) {
        break missingId;
      }

      id = R.id.sl_userlist_ll;
      LinearLayout slUserlistLl = rootView.findViewById(id);
      if (slUserlistLl == null) {
        break missingId;
      }

      id = R.id.sl_userlist_rv;
      RecyclerView slUserlistRv = rootView.findViewById(id);
      if (slUserlistRv == null) {
        break missingId;
      }

      id = R.id.sl_username_tv;
      TextView slUsernameTv = rootView.findViewById(id);
      if (slUsernameTv == null) {
        break missingId;
      }

      id = R.id.sl_withdrawal_point;
      View slWithdrawalPoint = rootView.findViewById(id);
      if (slWithdrawalPoint == null) {
        break missingId;
      }

      // Reached only after every lookup above succeeded, so every argument is non-null. The cast
      // still throws ClassCastException if bind was given a root of another class.
      return new SlCornucopiaActivityBinding((ConstraintLayout) rootView, refreshLayout,
          slAchievementPoint, slAvatarImg, slBackbtnImg, slBlessingrvFcr, slBottomV, slChangeBg,
          slConfigImg, slCornucopiaAchievementImg, slCornucopiaBagImg, slCornucopiaBg,
          slCornucopiaImg, slCornucopiaMakePotionImg, slCornucopiaReceiveSeedImg,
          slCornucopiaRecordImg, slCornucopiaSwiftnessPotionImg, slCornucopiaWithdrawalImg,
          slEggGroup, slEggImg, slEggNumTv, slEggTimeTv, slEmptyicon, slExperienceProgressTv,
          slGohomeImg, slHandBg, slHelpseedupImg, slLevelBg, slLevelTv, slMineGroup,
          slMischiefImg, slMyfriendbtnTv, slNearbybtnTv, slOtheruserGroup, slPotionNumTv,
          slPotionPoint, slPotionsvgaImg, slProgressbar, slProgressbgV, slReceivebtnTv,
          slReceivetimeGroup, slReceivetimeTv, slReceivetimeV, slRecordPoint, slRewardRv,
          slSeedPoint, slStealImg, slTimeTv, slUserinfoCl, slUserlistLl, slUserlistRv,
          slUsernameTv, slWithdrawalPoint);
    }
    // Only a break reaches this line, so the last stored id is the first missing one;
    // getResourceName expands it to the package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as an unchecked NullPointerException, so callers need no throws clause.
    // The message is the fixed prefix followed by that full resource name, for example ending in
    // id/sl_time_tv.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
