/*
 * Wraps one inflated copy of the layout R.layout.sl_activity_personalinfo and holds a typed, final
 * reference to each view the screen code needs, looked up by resource id. Callers either inflate
 * through one of the two inflate methods, which both end in bind, or call bind on a view tree they
 * already have. bind searches the tree for each id in a fixed order, builds the object through the
 * private constructor only when every lookup succeeds, and otherwise throws naming the first id it
 * could not find. Once built, the object never changes, so holders can read any field without null
 * checks for as long as they keep the view tree.
 */
package com.pelmetra.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.github.mikephil.charting.charts.RadarChart;
import com.google.android.material.tabs.TabLayout;
import com.lihang.ShadowLayout;
import com.opensource.svgaplayer.SVGAImageView;
import com.pelmetra.core.R;
import com.pelmetra.core.widget.ImageTextView;
import com.pelmetra.core.widget.NiceImageView;
import com.pelmetra.core.widget.SCollapsingToolbarLayout;
import com.pelmetra.core.widget.identity.IdentityView;
import com.pelmetra.core.widget.titlebar.TitleBar;

public final class SlActivityPersonalinfoBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot so callers get the top of the tree as the ViewBinding
   * contract requires; it is the same object passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field is final and set once in the constructor, so it keeps pointing at the
   * view found during bind even if the tree is later changed; to pick up replaced views, call bind
   * again on the new tree.
   */
  @NonNull
  public final View bg;

  /**
   * A RadarChart from the MPAndroidChart library; bind only finds it and does not configure data,
   * axes or styling, so that setup is up to the code that uses this binding.
   */
  @NonNull
  public final RadarChart chart1;

  @NonNull
  public final View infobg;

  @NonNull
  public final ImageView slAnchoriconPi;

  @NonNull
  public final NiceImageView slAvatarPi;

  @NonNull
  public final ShadowLayout slAvatarSl;

  /**
   * SVGAImageView plays SVGA animations; like the other SVGAImageView fields, it is only located
   * here and starts no playback.
   */
  @NonNull
  public final SVGAImageView slAvatarframePi;

  @NonNull
  public final ImageView slBg;

  @NonNull
  public final View slBottomV;

  /**
   * Declared with the custom SCollapsingToolbarLayout type, so the view with this id in the layout
   * must be that class or a subclass, or bind fails when it assigns the lookup result.
   */
  @NonNull
  public final SCollapsingToolbarLayout slCollapsingtoolbar;

  @NonNull
  public final ImageView slCopyIcon;

  @NonNull
  public final TextView slCornucopialevelTv;

  @NonNull
  public final NiceImageView slCpavatarPi;

  @NonNull
  public final ShadowLayout slCpavatarSl;

  @NonNull
  public final SVGAImageView slCpavatarframePi;

  @NonNull
  public final ImageTextView slExperlevelicon;

  @NonNull
  public final TextView slFans;

  @NonNull
  public final View slFansLine;

  @NonNull
  public final TextView slFansnumPi;

  @NonNull
  public final TextView slFollow;

  @NonNull
  public final TextView slFollowbtnPi;

  @NonNull
  public final TextView slFollownumPi;

  @NonNull
  public final TextView slGenderandagePi;

  @NonNull
  public final ImageView slHealingImg;

  @NonNull
  public final SVGAImageView slHomefloatSvga;

  @NonNull
  public final IdentityView slIdentityviewPi;

  @NonNull
  public final ImageView slInroomiconPi;

  @NonNull
  public final TextView slNicknamePi;

  @NonNull
  public final ImageView slNoblelevelImg;

  @NonNull
  public final ImageView slNocpImg;

  @NonNull
  public final ImageView slOnlineImg;

  @NonNull
  public final View slOnlineV;

  @NonNull
  public final LinearLayout slOnlinelayoutPi;

  @NonNull
  public final TextView slOnlineroomnamePi;

  /**
   * A ConstraintLayout Group draws nothing and changes the visibility of all the views it
   * references at once, so setting visibility on this field also affects views held by other
   * fields here.
   */
  @NonNull
  public final Group slOperategroup;

  @NonNull
  public final ImageView slPersonalcornucopiaImg;

  @NonNull
  public final TextView slPersonalsignTv;

  @NonNull
  public final ImageView slRadarbgImg;

  @NonNull
  public final TextView slRadardescTv;

  @NonNull
  public final ImageView slRealnamePi;

  @NonNull
  public final SVGAImageView slRingImg;

  @NonNull
  public final SVGAImageView slRoomonlineiconPi;

  @NonNull
  public final ConstraintLayout slSendgiftbtnCl;

  @NonNull
  public final ImageView slSendgiftbtnImg;

  @NonNull
  public final TextView slSendgiftbtnPi;

  @NonNull
  public final ConstraintLayout slSkillbtnCl;

  @NonNull
  public final ImageView slSkillbtnImg;

  @NonNull
  public final TextView slSkillbtnPi;

  @NonNull
  public final ImageView slSubrechargelevel;

  /**
   * bind only finds the TabLayout and the ViewPager held in slVpPi; it does not link them, and it
   * sets no adapter or listener on either.
   */
  @NonNull
  public final TabLayout slTablayoutPi;

  @NonNull
  public final ConstraintLayout slTalkbtnCl;

  @NonNull
  public final TextView slTalkbtnPi;

  @NonNull
  public final ImageView slTalkbtnimg;

  @NonNull
  public final TitleBar slTitlebarPi;

  /**
   * An androidx.appcompat Toolbar, not the platform android.widget.Toolbar, so the layout must
   * declare the appcompat class for the typed assignment in bind to succeed.
   */
  @NonNull
  public final Toolbar slToolbarPi;

  @NonNull
  public final ImageView slTopBg;

  @NonNull
  public final ImageView slUseruidImg;

  @NonNull
  public final TextView slUseruidPi;

  @NonNull
  public final ViewPager slVpPi;

  /**
   * The only way to build an instance; bind calls it after all lookups succeed, so every argument
   * is non-null. Any new field must be added both to this parameter list and to the matching
   * lookup and argument in bind, in the same position.
   */
  private SlActivityPersonalinfoBinding(@NonNull ConstraintLayout rootView, @NonNull View bg,
      @NonNull RadarChart chart1, @NonNull View infobg, @NonNull ImageView slAnchoriconPi,
      @NonNull NiceImageView slAvatarPi, @NonNull ShadowLayout slAvatarSl,
      @NonNull SVGAImageView slAvatarframePi, @NonNull ImageView slBg, @NonNull View slBottomV,
      @NonNull SCollapsingToolbarLayout slCollapsingtoolbar, @NonNull ImageView slCopyIcon,
      @NonNull TextView slCornucopialevelTv, @NonNull NiceImageView slCpavatarPi,
      @NonNull ShadowLayout slCpavatarSl, @NonNull SVGAImageView slCpavatarframePi,
      @NonNull ImageTextView slExperlevelicon, @NonNull TextView slFans, @NonNull View slFansLine,
      @NonNull TextView slFansnumPi, @NonNull TextView slFollow, @NonNull TextView slFollowbtnPi,
      @NonNull TextView slFollownumPi, @NonNull TextView slGenderandagePi,
      @NonNull ImageView slHealingImg, @NonNull SVGAImageView slHomefloatSvga,
      @NonNull IdentityView slIdentityviewPi, @NonNull ImageView slInroomiconPi,
      @NonNull TextView slNicknamePi, @NonNull ImageView slNoblelevelImg,
      @NonNull ImageView slNocpImg, @NonNull ImageView slOnlineImg, @NonNull View slOnlineV,
      @NonNull LinearLayout slOnlinelayoutPi, @NonNull TextView slOnlineroomnamePi,
      @NonNull Group slOperategroup, @NonNull ImageView slPersonalcornucopiaImg,
      @NonNull TextView slPersonalsignTv, @NonNull ImageView slRadarbgImg,
      @NonNull TextView slRadardescTv, @NonNull ImageView slRealnamePi,
      @NonNull SVGAImageView slRingImg, @NonNull SVGAImageView slRoomonlineiconPi,
      @NonNull ConstraintLayout slSendgiftbtnCl, @NonNull ImageView slSendgiftbtnImg,
      @NonNull TextView slSendgiftbtnPi, @NonNull ConstraintLayout slSkillbtnCl,
      @NonNull ImageView slSkillbtnImg, @NonNull TextView slSkillbtnPi,
      @NonNull ImageView slSubrechargelevel, @NonNull TabLayout slTablayoutPi,
      @NonNull ConstraintLayout slTalkbtnCl, @NonNull TextView slTalkbtnPi,
      @NonNull ImageView slTalkbtnimg, @NonNull TitleBar slTitlebarPi, @NonNull Toolbar slToolbarPi,
      @NonNull ImageView slTopBg, @NonNull ImageView slUseruidImg, @NonNull TextView slUseruidPi,
      @NonNull ViewPager slVpPi) {
    // Stores the root as given, with no copy or check, so the binding and its caller share the
    // same live view tree.
    this.rootView = rootView;
    this.bg = bg;
    this.chart1 = chart1;
    this.infobg = infobg;
    this.slAnchoriconPi = slAnchoriconPi;
    this.slAvatarPi = slAvatarPi;
    this.slAvatarSl = slAvatarSl;
    this.slAvatarframePi = slAvatarframePi;
    this.slBg = slBg;
    this.slBottomV = slBottomV;
    this.slCollapsingtoolbar = slCollapsingtoolbar;
    this.slCopyIcon = slCopyIcon;
    this.slCornucopialevelTv = slCornucopialevelTv;
    this.slCpavatarPi = slCpavatarPi;
    this.slCpavatarSl = slCpavatarSl;
    this.slCpavatarframePi = slCpavatarframePi;
    this.slExperlevelicon = slExperlevelicon;
    this.slFans = slFans;
    this.slFansLine = slFansLine;
    this.slFansnumPi = slFansnumPi;
    this.slFollow = slFollow;
    this.slFollowbtnPi = slFollowbtnPi;
    this.slFollownumPi = slFollownumPi;
    this.slGenderandagePi = slGenderandagePi;
    this.slHealingImg = slHealingImg;
    this.slHomefloatSvga = slHomefloatSvga;
    this.slIdentityviewPi = slIdentityviewPi;
    this.slInroomiconPi = slInroomiconPi;
    this.slNicknamePi = slNicknamePi;
    this.slNoblelevelImg = slNoblelevelImg;
    this.slNocpImg = slNocpImg;
    this.slOnlineImg = slOnlineImg;
    this.slOnlineV = slOnlineV;
    this.slOnlinelayoutPi = slOnlinelayoutPi;
    this.slOnlineroomnamePi = slOnlineroomnamePi;
    this.slOperategroup = slOperategroup;
    this.slPersonalcornucopiaImg = slPersonalcornucopiaImg;
    this.slPersonalsignTv = slPersonalsignTv;
    this.slRadarbgImg = slRadarbgImg;
    this.slRadardescTv = slRadardescTv;
    this.slRealnamePi = slRealnamePi;
    this.slRingImg = slRingImg;
    this.slRoomonlineiconPi = slRoomonlineiconPi;
    this.slSendgiftbtnCl = slSendgiftbtnCl;
    this.slSendgiftbtnImg = slSendgiftbtnImg;
    this.slSendgiftbtnPi = slSendgiftbtnPi;
    this.slSkillbtnCl = slSkillbtnCl;
    this.slSkillbtnImg = slSkillbtnImg;
    this.slSkillbtnPi = slSkillbtnPi;
    this.slSubrechargelevel = slSubrechargelevel;
    this.slTablayoutPi = slTablayoutPi;
    this.slTalkbtnCl = slTalkbtnCl;
    this.slTalkbtnPi = slTalkbtnPi;
    this.slTalkbtnimg = slTalkbtnimg;
    this.slTitlebarPi = slTitlebarPi;
    this.slToolbarPi = slToolbarPi;
    this.slTopBg = slTopBg;
    this.slUseruidImg = slUseruidImg;
    this.slUseruidPi = slUseruidPi;
    this.slVpPi = slVpPi;
  }

  /**
   * Returns the ConstraintLayout the binding was built on; with the one-argument inflate this view
   * has no parent yet and the caller must attach it, for example by passing it to setContentView.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching, so the root's layout
   * parameters are not resolved against any container.
   */
  @NonNull
  public static SlActivityPersonalinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: if attachToParent is true, parent must be non-null, or the addView call below
   * throws a NullPointerException after inflation has already run.
   */
  @NonNull
  public static SlActivityPersonalinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the call returns the layout's own root and not
    // the parent; passing parent still lets the inflater build layout parameters for the root that
    // suit that container.
    View root = inflater.inflate(R.layout.sl_activity_personalinfo, parent, false);
    // Attaching happens by hand after inflation, so the returned binding wraps the new root
    // whatever the flag is; with true the root is appended as the last child of parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups run only after any attaching, so a failure in bind leaves the inflated root already
    // added to the parent.
    return bind(root);
  }

  /**
   * Works on any view tree whose root is a ConstraintLayout containing every listed id, including
   * one inflated elsewhere; it inflates nothing and returns a new binding object on each call.
   */
  @NonNull
  public static SlActivityPersonalinfoBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the
    // lookup that failed, which the error path then turns into a name.
    int id;
    // A labeled block used as an early exit: each failed lookup breaks out to the throw below, and
    // the only normal way out is the return at its end.
    missingId: {
      id = R.id.bg;
      // findViewById searches the whole subtree under rootView, so a view may sit at any depth,
      // and with duplicate ids the first match in that search is taken.
      View bg = rootView.findViewById(id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.chart1;
      // The typed local makes the unchecked result of findViewById get cast on assignment, so a
      // view with this id but of another class throws ClassCastException here instead of reaching
      // the null check.
      RadarChart chart1 = rootView.findViewById(id);
      if (chart1 == null) {
        break missingId;
      }

      id = R.id.infobg;
      View infobg = rootView.findViewById(id);
      if (infobg == null) {
        break missingId;
      }

      // Checks run strictly in this order and stop at the first null; for example, if both
      // sl_anchoricon_pi and sl_vp_pi were absent, the exception would name only sl_anchoricon_pi.
      id = R.id.sl_anchoricon_pi;
      ImageView slAnchoriconPi = rootView.findViewById(id);
      if (slAnchoriconPi == null) {
        break missingId;
      }

      id = R.id.sl_avatar_pi;
      NiceImageView slAvatarPi = rootView.findViewById(id);
      if (slAvatarPi == null) {
        break missingId;
      }

      id = R.id.sl_avatar_sl;
      ShadowLayout slAvatarSl = rootView.findViewById(id);
      if (slAvatarSl == null) {
        break missingId;
      }

      id = R.id.sl_avatarframe_pi;
      SVGAImageView slAvatarframePi = rootView.findViewById(id);
      if (slAvatarframePi == null) {
        break missingId;
      }

      id = R.id.sl_bg;
      ImageView slBg = rootView.findViewById(id);
      if (slBg == null) {
        break missingId;
      }

      id = R.id.sl_bottom_v;
      View slBottomV = rootView.findViewById(id);
      if (slBottomV == null) {
        break missingId;
      }

      id = R.id.sl_collapsingtoolbar;
      SCollapsingToolbarLayout slCollapsingtoolbar = rootView.findViewById(id);
      if (slCollapsingtoolbar == null) {
        break missingId;
      }

      id = R.id.sl_copy_icon;
      ImageView slCopyIcon = rootView.findViewById(id);
      if (slCopyIcon == null) {
        break missingId;
      }

      id = R.id.sl_cornucopialevel_tv;
      TextView slCornucopialevelTv = rootView.findViewById(id);
      if (slCornucopialevelTv == null) {
        break missingId;
      }

      id = R.id.sl_cpavatar_pi;
      NiceImageView slCpavatarPi = rootView.findViewById(id);
      if (slCpavatarPi == null) {
        break missingId;
      }

      id = R.id.sl_cpavatar_sl;
      ShadowLayout slCpavatarSl = rootView.findViewById(id);
      if (slCpavatarSl == null) {
        break missingId;
      }

      id = R.id.sl_cpavatarframe_pi;
      SVGAImageView slCpavatarframePi = rootView.findViewById(id);
      if (slCpavatarframePi == null) {
        break missingId;
      }

      id = R.id.sl_experlevelicon;
      ImageTextView slExperlevelicon = rootView.findViewById(id);
      if (slExperlevelicon == null) {
        break missingId;
      }

      id = R.id.sl_fans;
      TextView slFans = rootView.findViewById(id);
      if (slFans == null) {
        break missingId;
      }

      id = R.id.sl_fans_line;
      View slFansLine = rootView.findViewById(id);
      if (slFansLine == null) {
        break missingId;
      }

      id = R.id.sl_fansnum_pi;
      TextView slFansnumPi = rootView.findViewById(id);
      if (slFansnumPi == null) {
        break missingId;
      }

      id = R.id.sl_follow;
      TextView slFollow = rootView.findViewById(id);
      if (slFollow == null) {
        break missingId;
      }

      id = R.id.sl_followbtn_pi;
      TextView slFollowbtnPi = rootView.findViewById(id);
      if (slFollowbtnPi == null) {
        break missingId;
      }

      id = R.id.sl_follownum_pi;
      TextView slFollownumPi = rootView.findViewById(id);
      if (slFollownumPi == null) {
        break missingId;
      }

      id = R.id.sl_genderandage_pi;
      TextView slGenderandagePi = rootView.findViewById(id);
      if (slGenderandagePi == null) {
        break missingId;
      }

      id = R.id.sl_healing_img;
      ImageView slHealingImg = rootView.findViewById(id);
      if (slHealingImg == null) {
        break missingId;
      }

      id = R.id.sl_homefloat_svga;
      SVGAImageView slHomefloatSvga = rootView.findViewById(id);
      if (slHomefloatSvga == null) {
        break missingId;
      }

      id = R.id.sl_identityview_pi;
      IdentityView slIdentityviewPi = rootView.findViewById(id);
      if (slIdentityviewPi == null) {
        break missingId;
      }

      id = R.id.sl_inroomicon_pi;
      ImageView slInroomiconPi = rootView.findViewById(id);
      if (slInroomiconPi == null) {
        break missingId;
      }

      id = R.id.sl_nickname_pi;
      TextView slNicknamePi = rootView.findViewById(id);
      if (slNicknamePi == null) {
        break missingId;
      }

      id = R.id.sl_noblelevel_img;
      ImageView slNoblelevelImg = rootView.findViewById(id);
      if (slNoblelevelImg == null) {
        break missingId;
      }

      id = R.id.sl_nocp_img;
      ImageView slNocpImg = rootView.findViewById(id);
      if (slNocpImg == null) {
        break missingId;
      }

      id = R.id.sl_online_img;
      ImageView slOnlineImg = rootView.findViewById(id);
      if (slOnlineImg == null) {
        break missingId;
      }

      id = R.id.sl_online_v;
      View slOnlineV = rootView.findViewById(id);
      if (slOnlineV == null) {
        break missingId;
      }

      id = R.id.sl_onlinelayout_pi;
      LinearLayout slOnlinelayoutPi = rootView.findViewById(id);
      if (slOnlinelayoutPi == null) {
        break missingId;
      }

      id = R.id.sl_onlineroomname_pi;
      TextView slOnlineroomnamePi = rootView.findViewById(id);
      if (slOnlineroomnamePi == null) {
        break missingId;
      }

      // Looks up the Group by id like any other view; a Group is a real child of the
      // ConstraintLayout, so it is found the same way.
      id = R.id.sl_operategroup;
      Group slOperategroup = rootView.findViewById(id);
      if (slOperategroup == null) {
        break missingId;
      }

      id = R.id.sl_personalcornucopia_img;
      ImageView slPersonalcornucopiaImg = rootView.findViewById(id);
      if (slPersonalcornucopiaImg == null) {
        break missingId;
      }

      id = R.id.sl_personalsign_tv;
      TextView slPersonalsignTv = rootView.findViewById(id);
      if (slPersonalsignTv == null) {
        break missingId;
      }

      id = R.id.sl_radarbg_img;
      ImageView slRadarbgImg = rootView.findViewById(id);
      if (slRadarbgImg == null) {
        break missingId;
      }

      id = R.id.sl_radardesc_tv;
      TextView slRadardescTv = rootView.findViewById(id);
      if (slRadardescTv == null) {
        break missingId;
      }

      id = R.id.sl_realname_pi;
      ImageView slRealnamePi = rootView.findViewById(id);
      if (slRealnamePi == null) {
        break missingId;
      }

      id = R.id.sl_ring_img;
      SVGAImageView slRingImg = rootView.findViewById(id);
      if (slRingImg == null) {
        break missingId;
      }

      id = R.id.sl_roomonlineicon_pi;
      SVGAImageView slRoomonlineiconPi = rootView.findViewById(id);
      if (slRoomonlineiconPi == null) {
        break missingId;
      }

      id = R.id.sl_sendgiftbtn_cl;
      ConstraintLayout slSendgiftbtnCl = rootView.findViewById(id);
      if (slSendgiftbtnCl == null) {
        break missingId;
      }

      id = R.id.sl_sendgiftbtn_img;
      ImageView slSendgiftbtnImg = rootView.findViewById(id);
      if (slSendgiftbtnImg == null) {
        break missingId;
      }

      id = R.id.sl_sendgiftbtn_pi;
      TextView slSendgiftbtnPi = rootView.findViewById(id);
      if (slSendgiftbtnPi == null) {
        break missingId;
      }

      id = R.id.sl_skillbtn_cl;
      ConstraintLayout slSkillbtnCl = rootView.findViewById(id);
      if (slSkillbtnCl == null) {
        break missingId;
      }

      id = R.id.sl_skillbtn_img;
      ImageView slSkillbtnImg = rootView.findViewById(id);
      if (slSkillbtnImg == null) {
        break missingId;
      }

      id = R.id.sl_skillbtn_pi;
      TextView slSkillbtnPi = rootView.findViewById(id);
      if (slSkillbtnPi == null) {
        break missingId;
      }

      id = R.id.sl_subrechargelevel;
      ImageView slSubrechargelevel = rootView.findViewById(id);
      if (slSubrechargelevel == null) {
        break missingId;
      }

      id = R.id.sl_tablayout_pi;
      TabLayout slTablayoutPi = rootView.findViewById(id);
      if (slTablayoutPi == null) {
        break missingId;
      }

      id = R.id.sl_talkbtn_cl;
      ConstraintLayout slTalkbtnCl = rootView.findViewById(id);
      if (slTalkbtnCl == null) {
        break missingId;
      }

      id = R.id.sl_talkbtn_pi;
      TextView slTalkbtnPi = rootView.findViewById(id);
      if (slTalkbtnPi == null) {
        break missingId;
      }

      id = R.id.sl_talkbtnimg;
      ImageView slTalkbtnimg = rootView.findViewById(id);
      if (slTalkbtnimg == null) {
        break missingId;
      }

      id = R.id.sl_titlebar_pi;
      TitleBar slTitlebarPi = rootView.findViewById(id);
      if (slTitlebarPi == null) {
        break missingId;
      }

      id = R.id.sl_toolbar_pi;
      Toolbar slToolbarPi = rootView.findViewById(id);
      if (slToolbarPi == null) {
        break missingId;
      }

      id = R.id.sl_top_bg;
      ImageView slTopBg = rootView.findViewById(id);
      if (slTopBg == null) {
        break missingId;
      }

      id = R.id.sl_useruid_img;
      ImageView slUseruidImg = rootView.findViewById(id);
      if (slUseruidImg == null) {
        break missingId;
      }

      id = R.id.sl_useruid_pi;
      TextView slUseruidPi = rootView.findViewById(id);
      if (slUseruidPi == null) {
        break missingId;
      }

      // Last lookup; passing this check means every reference is non-null, which is the condition
      // for reaching the constructor call below.
      id = R.id.sl_vp_pi;
      ViewPager slVpPi = rootView.findViewById(id);
      if (slVpPi == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after all lookups succeed, so a tree with every id
      // but a different root class fails here with ClassCastException instead of the missing-view
      // error. The arguments must follow the constructor's parameter order exactly, because many
      // share a type and a swap would still compile.
      return new SlActivityPersonalinfoBinding((ConstraintLayout) rootView, bg, chart1, infobg,
          slAnchoriconPi, slAvatarPi, slAvatarSl, slAvatarframePi, slBg, slBottomV,
          slCollapsingtoolbar, slCopyIcon, slCornucopialevelTv, slCpavatarPi, slCpavatarSl,
          slCpavatarframePi, slExperlevelicon, slFans, slFansLine, slFansnumPi, slFollow,
          slFollowbtnPi, slFollownumPi, slGenderandagePi, slHealingImg, slHomefloatSvga,
          slIdentityviewPi, slInroomiconPi, slNicknamePi, slNoblelevelImg, slNocpImg, slOnlineImg,
          slOnlineV, slOnlinelayoutPi, slOnlineroomnamePi, slOperategroup, slPersonalcornucopiaImg,
          slPersonalsignTv, slRadarbgImg, slRadardescTv, slRealnamePi, slRingImg, slRoomonlineiconPi,
          slSendgiftbtnCl, slSendgiftbtnImg, slSendgiftbtnPi, slSkillbtnCl, slSkillbtnImg,
          slSkillbtnPi, slSubrechargelevel, slTablayoutPi, slTalkbtnCl, slTalkbtnPi, slTalkbtnimg,
          slTitlebarPi, slToolbarPi, slTopBg, slUseruidImg, slUseruidPi, slVpPi);
    }
    // Reached only by a break, with id set to the failed lookup; getResourceName gives the full
    // form package:type/entry, for example a missing sl_vp_pi yields a name ending in id/sl_vp_pi.
    // It throws Resources.NotFoundException if the id does not exist in the resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException carrying the resolved name, so the failing layout id can be
    // read directly from the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
