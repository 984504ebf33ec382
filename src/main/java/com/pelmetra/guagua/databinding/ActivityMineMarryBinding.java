/*
 * Binds the views of the activity_mine_marry layout to typed, non-null fields. Both inflate
 * overloads end in bind. bind looks up thirty-five views by id in a fixed order and stops at the
 * first one it cannot find, reporting its resource name in a NullPointerException. Otherwise it
 * builds the binding through the private constructor. The root must be a ConstraintLayout for the
 * final cast to succeed. Besides platform widgets, the fields hold ConstraintLayout groups, a
 * TabLayout, a ShadowLayout, an SVGAImageView and TitleBar and NiceImageView classes from
 * com.pelmetra.core, so the layout and these declared types must agree.
 */
package com.pelmetra.guagua.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lihang.ShadowLayout;
import com.opensource.svgaplayer.SVGAImageView;
import com.pelmetra.core.widget.NiceImageView;
import com.pelmetra.core.widget.titlebar.TitleBar;
import com.pelmetra.guagua.R;

public final class ActivityMineMarryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group beforeMarryGroup;

  @NonNull
  public final TextView dissolutionTv;

  @NonNull
  public final ImageView goLoveletterImg;

  @NonNull
  public final TextView goMarryTv;

  @NonNull
  public final Group hasMarryGroup;

  @NonNull
  public final TextView increaseLovevauleTv;

  @NonNull
  public final ShadowLayout llTop;

  @NonNull
  public final TextView marryDescTv;

  @NonNull
  public final TextView marryStatusTv;

  @NonNull
  public final ImageView proposalInfoImg;

  @NonNull
  public final TextView sendBlessingTv;

  @NonNull
  public final NiceImageView slAvatarPi;

  @NonNull
  public final TextView slBottomTv;

  @NonNull
  public final View slBottomV;

  @NonNull
  public final ImageView slCpImg;

  @NonNull
  public final NiceImageView slCpavatarPi;

  @NonNull
  public final TextView slCptitleTv;

  @NonNull
  public final TextView slDayTv;

  @NonNull
  public final TextView slDayinfoTv;

  @NonNull
  public final ImageView slExplainbtn;

  @NonNull
  public final ImageView slHasmarryBg;

  @NonNull
  public final View slHasmarrytopBg;

  @NonNull
  public final TextView slLeftcpTv;

  @NonNull
  public final TextView slLevelTv;

  @NonNull
  public final TextView slLevelinfoTv;

  @NonNull
  public final View slLine1;

  @NonNull
  public final View slLine2;

  @NonNull
  public final ScrollView slMarrydescSl;

  @NonNull
  public final SVGAImageView slMiddleImg;

  @NonNull
  public final TextView slRightcpTv;

  @NonNull
  public final TextView slValueTv;

  @NonNull
  public final TextView slValueinfoTv;

  @NonNull
  public final TabLayout tablayoutMs;

  /**
   * Declared as com.pelmetra.core.widget.titlebar.TitleBar. Another binding uses the same
   * R.id.title_bar with a different TitleBar class, so the type follows each layout file, not the
   * id.
   */
  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final ViewPager vp;

  /**
   * Private, so instances come only from bind. It copies the root and the thirty-five looked-up
   * views into the final fields without further checks.
   */
  private ActivityMineMarryBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group beforeMarryGroup, @NonNull TextView dissolutionTv,
      @NonNull ImageView goLoveletterImg, @NonNull TextView goMarryTv,
      @NonNull Group hasMarryGroup, @NonNull TextView increaseLovevauleTv,
      @NonNull ShadowLayout llTop, @NonNull TextView marryDescTv, @NonNull TextView marryStatusTv,
      @NonNull ImageView proposalInfoImg, @NonNull TextView sendBlessingTv,
      @NonNull NiceImageView slAvatarPi, @NonNull TextView slBottomTv, @NonNull View slBottomV,
      @NonNull ImageView slCpImg, @NonNull NiceImageView slCpavatarPi,
      @NonNull TextView slCptitleTv, @NonNull TextView slDayTv, @NonNull TextView slDayinfoTv,
      @NonNull ImageView slExplainbtn, @NonNull ImageView slHasmarryBg,
      @NonNull View slHasmarrytopBg, @NonNull TextView slLeftcpTv, @NonNull TextView slLevelTv,
      @NonNull TextView slLevelinfoTv, @NonNull View slLine1, @NonNull View slLine2,
      @NonNull ScrollView slMarrydescSl, @NonNull SVGAImageView slMiddleImg,
      @NonNull TextView slRightcpTv, @NonNull TextView slValueTv, @NonNull TextView slValueinfoTv,
      @NonNull TabLayout tablayoutMs, @NonNull TitleBar titleBar, @NonNull ViewPager vp) {
    this.rootView = rootView;
    this.beforeMarryGroup = beforeMarryGroup;
    this.dissolutionTv = dissolutionTv;
    this.goLoveletterImg = goLoveletterImg;
    this.goMarryTv = goMarryTv;
    this.hasMarryGroup = hasMarryGroup;
    this.increaseLovevauleTv = increaseLovevauleTv;
    this.llTop = llTop;
    this.marryDescTv = marryDescTv;
    this.marryStatusTv = marryStatusTv;
    this.proposalInfoImg = proposalInfoImg;
    this.sendBlessingTv = sendBlessingTv;
    this.slAvatarPi = slAvatarPi;
    this.slBottomTv = slBottomTv;
    this.slBottomV = slBottomV;
    this.slCpImg = slCpImg;
    this.slCpavatarPi = slCpavatarPi;
    this.slCptitleTv = slCptitleTv;
    this.slDayTv = slDayTv;
    this.slDayinfoTv = slDayinfoTv;
    this.slExplainbtn = slExplainbtn;
    this.slHasmarryBg = slHasmarryBg;
    this.slHasmarrytopBg = slHasmarrytopBg;
    this.slLeftcpTv = slLeftcpTv;
    this.slLevelTv = slLevelTv;
    this.slLevelinfoTv = slLevelinfoTv;
    this.slLine1 = slLine1;
    this.slLine2 = slLine2;
    this.slMarrydescSl = slMarrydescSl;
    this.slMiddleImg = slMiddleImg;
    this.slRightcpTv = slRightcpTv;
    this.slValueTv = slValueTv;
    this.slValueinfoTv = slValueinfoTv;
    this.tablayoutMs = tablayoutMs;
    this.titleBar = titleBar;
    this.vp = vp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root view that bind received.
    return rootView;
  }

  @NonNull
  public static ActivityMineMarryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached until the
    // caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineMarryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the method returns the layout root. A non-null parent still
    // supplies layout params for the root's layout attributes.
    View root = inflater.inflate(R.layout.activity_mine_marry, parent, false);
    // Attaching needs a non-null parent. The view is added before bind runs, so a failed lookup
    // throws with the root already inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // All lookups and checks happen in bind, so a binding made from an inflated layout and one
    // made from an existing view behave the same.
    return bind(root);
  }

  @NonNull
  public static ActivityMineMarryBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the first missing view can be reported.
    int id;
    // A missing view breaks out of this block, skipping the return; control then reaches the throw
    // with id set to the view that was not found.
    missingId: {
      // Lookups follow the alphabetical order of the ids, so if dissolution_tv and vp were both
      // missing, dissolution_tv is the one reported.
      id = R.id.before_marry_group;
      // findViewById searches the root and its whole subtree, returns the first match and casts
      // unchecked to the declared type. A view with the right id but the wrong class therefore
      // throws ClassCastException here rather than being reported as missing.
      Group beforeMarryGroup = rootView.findViewById(id);
      if (beforeMarryGroup == null) {
        break missingId;
      }

      id = R.id.dissolution_tv;
      TextView dissolutionTv = rootView.findViewById(id);
      if (dissolutionTv == null) {
        break missingId;
      }

      id = R.id.go_loveletter_img;
      ImageView goLoveletterImg = rootView.findViewById(id);
      if (goLoveletterImg == null) {
        break missingId;
      }

      id = R.id.go_marry_tv;
      TextView goMarryTv = rootView.findViewById(id);
      if (goMarryTv == null) {
        break missingId;
      }

      id = R.id.has_marry_group;
      // A Group is itself a view in the tree, so findViewById finds it like any widget.
      Group hasMarryGroup = rootView.findViewById(id);
      if (hasMarryGroup == null) {
        break missingId;
      }

      id = R.id.increase_lovevaule_tv;
      TextView increaseLovevauleTv = rootView.findViewById(id);
      if (increaseLovevauleTv == null) {
        break missingId;
      }

      id = R.id.ll_top;
      ShadowLayout llTop = rootView.findViewById(id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.marry_desc_tv;
      TextView marryDescTv = rootView.findViewById(id);
      if (marryDescTv == null) {
        break missingId;
      }

      id = R.id.marry_status_tv;
      TextView marryStatusTv = rootView.findViewById(id);
      if (marryStatusTv == null) {
        break missingId;
      }

      id = R.id.proposal_info_img;
      ImageView proposalInfoImg = rootView.findViewById(id);
      if (proposalInfoImg == null) {
        break missingId;
      }

      id = R.id.send_blessing_tv;
      TextView sendBlessingTv = rootView.findViewById(id);
      if (sendBlessingTv == null) {
        break missingId;
      }

      id = R.id.sl_avatar_pi;
      NiceImageView slAvatarPi = rootView.findViewById(id);
      if (slAvatarPi == null) {
        break missingId;
      }

      id = R.id.sl_bottom_tv;
      TextView slBottomTv = rootView.findViewById(id);
      if (slBottomTv == null) {
        break missingId;
      }

      id = R.id.sl_bottom_v;
      View slBottomV = rootView.findViewById(id);
      if (slBottomV == null) {
        break missingId;
      }

      id = R.id.sl_cp_img;
      ImageView slCpImg = rootView.findViewById(id);
      if (slCpImg == null) {
        break missingId;
      }

      id = R.id.sl_cpavatar_pi;
      NiceImageView slCpavatarPi = rootView.findViewById(id);
      if (slCpavatarPi == null) {
        break missingId;
      }

      id = R.id.sl_cptitle_tv;
      TextView slCptitleTv = rootView.findViewById(id);
      if (slCptitleTv == null) {
        break missingId;
      }

      id = R.id.sl_day_tv;
      TextView slDayTv = rootView.findViewById(id);
      if (slDayTv == null) {
        break missingId;
      }

      id = R.id.sl_dayinfo_tv;
      TextView slDayinfoTv = rootView.findViewById(id);
      if (slDayinfoTv == null) {
        break missingId;
      }

      id = R.id.sl_explainbtn;
      ImageView slExplainbtn = rootView.findViewById(id);
      if (slExplainbtn == null) {
        break missingId;
      }

      id = R.id.sl_hasmarry_bg;
      ImageView slHasmarryBg = rootView.findViewById(id);
      if (slHasmarryBg == null) {
        break missingId;
      }

      id = R.id.sl_hasmarrytop_bg;
      View slHasmarrytopBg = rootView.findViewById(id);
      if (slHasmarrytopBg == null) {
        break missingId;
      }

      id = R.id.sl_leftcp_tv;
      TextView slLeftcpTv = rootView.findViewById(id);
      if (slLeftcpTv == null) {
        break missingId;
      }

      id = R.id.sl_level_tv;
      TextView slLevelTv = rootView.findViewById(id);
      if (slLevelTv == null) {
        break missingId;
      }

      id = R.id.sl_levelinfo_tv;
      TextView slLevelinfoTv = rootView.findViewById(id);
      if (slLevelinfoTv == null) {
        break missingId;
      }

      id = R.id.sl_line_1;
      View slLine1 = rootView.findViewById(id);
      if (slLine1 == null) {
        break missingId;
      }

      id = R.id.sl_line_2;
      View slLine2 = rootView.findViewById(id);
      if (slLine2 == null) {
        break missingId;
      }

      id = R.id.sl_marrydesc_sl;
      ScrollView slMarrydescSl = rootView.findViewById(id);
      if (slMarrydescSl == null) {
        break missingId;
      }

      id = R.id.sl_middle_img;
      SVGAImageView slMiddleImg = rootView.findViewById(id);
      if (slMiddleImg == null) {
        break missingId;
      }

      id = R.id.sl_rightcp_tv;
      TextView slRightcpTv = rootView.findViewById(id);
      if (slRightcpTv == null) {
        break missingId;
      }

      id = R.id.sl_value_tv;
      TextView slValueTv = rootView.findViewById(id);
      if (slValueTv == null) {
        break missingId;
      }

      id = R.id.sl_valueinfo_tv;
      TextView slValueinfoTv = rootView.findViewById(id);
      if (slValueinfoTv == null) {
        break missingId;
      }

      id = R.id.tablayout_ms;
      TabLayout tablayoutMs = rootView.findViewById(id);
      if (tablayoutMs == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // The com.pelmetra.core TitleBar is expected here. If the layout's title_bar view were
      // another TitleBar class, this assignment would throw ClassCastException.
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager vp = rootView.findViewById(id);
      if (vp == null) {
        break missingId;
      }

      // Reached only when all thirty-five lookups return non-null. The cast requires the root
      // itself to be a ConstraintLayout; otherwise ClassCastException is thrown here.
      return new ActivityMineMarryBinding((ConstraintLayout) rootView, beforeMarryGroup,
          dissolutionTv, goLoveletterImg, goMarryTv, hasMarryGroup, increaseLovevauleTv, llTop,
          marryDescTv, marryStatusTv, proposalInfoImg, sendBlessingTv, slAvatarPi, slBottomTv,
          slBottomV, slCpImg, slCpavatarPi, slCptitleTv, slDayTv, slDayinfoTv, slExplainbtn,
          slHasmarryBg, slHasmarrytopBg, slLeftcpTv, slLevelTv, slLevelinfoTv, slLine1, slLine2,
          slMarrydescSl, slMiddleImg, slRightcpTv, slValueTv, slValueinfoTv, tablayoutMs, titleBar,
          vp);
    }
    // Converts the int id into its package:type/entry name, for example <package>:id/vp when vp is
    // absent, so the message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers never receive a binding with a null field. The
    // local variable reuses the label's name, which Java allows because labels have their own
    // namespace.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
