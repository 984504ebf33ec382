/*
 * Binds the activity_personal_homepage layout, whose ConstraintLayout root contains a
 * CoordinatorLayout, an AppBarLayout, a Toolbar, a ViewPager2, a tab view, a banner, two
 * constraint Groups and many image and text views. inflate creates the tree and passes the root to
 * bind, which checks 31 ids one by one. Only after every id is found does bind call the private
 * constructor with all of the views, so a caller never sees a binding with an unset field. The
 * first id that is absent ends binding with a NullPointerException that names it.
 */
package com.pelmetra.guagua.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.opensource.svgaplayer.SVGAImageView;
import com.pelmetra.core.widget.NiceImageView;
import com.pelmetra.guagua.R;
import com.pelmetra.guagua.widget.DynamicTabView;
import com.youth.banner.Banner;

public final class ActivityPersonalHomepageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Banner banner;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * A ConstraintLayout Group draws nothing itself; setting its visibility changes the views it
   * references, so groupIsMine and groupOnline act on sets of views rather than on one view.
   */
  @NonNull
  public final Group groupIsMine;

  @NonNull
  public final Group groupOnline;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView ivCharmLevel;

  @NonNull
  public final NiceImageView ivHead;

  @NonNull
  public final ImageView ivHost;

  @NonNull
  public final ImageView ivHostLevel;

  @NonNull
  public final ImageView ivIsLive;

  @NonNull
  public final ImageButton ivToolbarRight;

  @NonNull
  public final ImageView ivWealthLevel;

  /**
   * Space only takes up room in the layout, yet bind still requires it to exist under its id.
   */
  @NonNull
  public final Space space2;

  @NonNull
  public final SVGAImageView svAvatarframe;

  @NonNull
  public final DynamicTabView tabview;

  /**
   * Here titleBar is an androidx Toolbar, not one of the TitleBar classes used by the other
   * bindings in this package, so it is driven through the Toolbar API.
   */
  @NonNull
  public final Toolbar titleBar;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tvAuthentication;

  @NonNull
  public final TextView tvChat;

  @NonNull
  public final TextView tvFansNum;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvFollowNum;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSex;

  @NonNull
  public final TextView tvUid;

  /**
   * Typed as plain View, so a view of any class under R.id.view satisfies this lookup; only its
   * absence makes binding fail.
   */
  @NonNull
  public final View view;

  @NonNull
  public final ViewPager2 vp;

  private ActivityPersonalHomepageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull Banner banner,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull Group groupIsMine,
      @NonNull Group groupOnline, @NonNull ImageView imageView6, @NonNull ImageView iv1,
      @NonNull ImageView ivCharmLevel, @NonNull NiceImageView ivHead, @NonNull ImageView ivHost,
      @NonNull ImageView ivHostLevel, @NonNull ImageView ivIsLive,
      @NonNull ImageButton ivToolbarRight, @NonNull ImageView ivWealthLevel,
      @NonNull Space space2, @NonNull SVGAImageView svAvatarframe, @NonNull DynamicTabView tabview,
      @NonNull Toolbar titleBar, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tv3, @NonNull TextView tvAuthentication, @NonNull TextView tvChat,
      @NonNull TextView tvFansNum, @NonNull TextView tvFollow, @NonNull TextView tvFollowNum,
      @NonNull TextView tvName, @NonNull TextView tvSex, @NonNull TextView tvUid,
      @NonNull View view, @NonNull ViewPager2 vp) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.banner = banner;
    this.coordinatorLayout = coordinatorLayout;
    this.groupIsMine = groupIsMine;
    this.groupOnline = groupOnline;
    this.imageView6 = imageView6;
    this.iv1 = iv1;
    this.ivCharmLevel = ivCharmLevel;
    this.ivHead = ivHead;
    this.ivHost = ivHost;
    this.ivHostLevel = ivHostLevel;
    this.ivIsLive = ivIsLive;
    this.ivToolbarRight = ivToolbarRight;
    this.ivWealthLevel = ivWealthLevel;
    this.space2 = space2;
    this.svAvatarframe = svAvatarframe;
    this.tabview = tabview;
    this.titleBar = titleBar;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tvAuthentication = tvAuthentication;
    this.tvChat = tvChat;
    this.tvFansNum = tvFansNum;
    this.tvFollow = tvFollow;
    this.tvFollowNum = tvFollowNum;
    this.tvName = tvName;
    this.tvSex = tvSex;
    this.tvUid = tvUid;
    this.view = view;
    this.vp = vp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonalHomepageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without layout parameters from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalHomepageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's own root; with a non-null parent, the
    // inflater still uses it to build that root's layout parameters.
    View root = inflater.inflate(R.layout.activity_personal_homepage, parent, false);
    // Passing attachToParent as true requires a non-null parent, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalHomepageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in a fixed order and break out at the first null, so only one missing id is ever
    // reported even when several are absent. Example: with tv_chat and vp both absent, the 22
    // lookups up to tv_authentication succeed and id is R.id.tv_chat at the break. vp is never
    // searched.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.banner;
      Banner banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.coordinatorLayout;
      CoordinatorLayout coordinatorLayout = rootView.findViewById(id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.group_is_mine;
      Group groupIsMine = rootView.findViewById(id);
      if (groupIsMine == null) {
        break missingId;
      }

      id = R.id.group_online;
      Group groupOnline = rootView.findViewById(id);
      if (groupOnline == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = rootView.findViewById(id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.iv1;
      ImageView iv1 = rootView.findViewById(id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv_charm_level;
      ImageView ivCharmLevel = rootView.findViewById(id);
      if (ivCharmLevel == null) {
        break missingId;
      }

      // iv_head must hold a NiceImageView; a view of another class under this id fails at
      // assignment with ClassCastException rather than with the missing-view message.
      id = R.id.iv_head;
      NiceImageView ivHead = rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_host;
      ImageView ivHost = rootView.findViewById(id);
      if (ivHost == null) {
        break missingId;
      }

      id = R.id.iv_host_level;
      ImageView ivHostLevel = rootView.findViewById(id);
      if (ivHostLevel == null) {
        break missingId;
      }

      id = R.id.iv_is_live;
      ImageView ivIsLive = rootView.findViewById(id);
      if (ivIsLive == null) {
        break missingId;
      }

      id = R.id.iv_toolbar_right;
      ImageButton ivToolbarRight = rootView.findViewById(id);
      if (ivToolbarRight == null) {
        break missingId;
      }

      id = R.id.iv_wealth_level;
      ImageView ivWealthLevel = rootView.findViewById(id);
      if (ivWealthLevel == null) {
        break missingId;
      }

      id = R.id.space2;
      Space space2 = rootView.findViewById(id);
      if (space2 == null) {
        break missingId;
      }

      id = R.id.sv_avatarframe;
      SVGAImageView svAvatarframe = rootView.findViewById(id);
      if (svAvatarframe == null) {
        break missingId;
      }

      // This tab view is a DynamicTabView, not the TabView type used by the mylive binding.
      id = R.id.tabview;
      DynamicTabView tabview = rootView.findViewById(id);
      if (tabview == null) {
        break missingId;
      }

      id = R.id.title_bar;
      Toolbar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = rootView.findViewById(id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv_authentication;
      TextView tvAuthentication = rootView.findViewById(id);
      if (tvAuthentication == null) {
        break missingId;
      }

      id = R.id.tv_chat;
      TextView tvChat = rootView.findViewById(id);
      if (tvChat == null) {
        break missingId;
      }

      id = R.id.tv_fans_num;
      TextView tvFansNum = rootView.findViewById(id);
      if (tvFansNum == null) {
        break missingId;
      }

      id = R.id.tv_follow;
      TextView tvFollow = rootView.findViewById(id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tv_follow_num;
      TextView tvFollowNum = rootView.findViewById(id);
      if (tvFollowNum == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_sex;
      TextView tvSex = rootView.findViewById(id);
      if (tvSex == null) {
        break missingId;
      }

      id = R.id.tv_uid;
      TextView tvUid = rootView.findViewById(id);
      if (tvUid == null) {
        break missingId;
      }

      // findViewById matches the root too and searches its descendants; if two views share an id,
      // only the first one reached is bound, and no error is raised for the other.
      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager2 vp = rootView.findViewById(id);
      if (vp == null) {
        break missingId;
      }

      // All 31 found views go to the constructor in its parameter order; the ConstraintLayout cast
      // throws ClassCastException if bind was handed a view of another type.
      return new ActivityPersonalHomepageBinding((ConstraintLayout) rootView, appBar, banner,
          coordinatorLayout, groupIsMine, groupOnline, imageView6, iv1, ivCharmLevel, ivHead,
          ivHost, ivHostLevel, ivIsLive, ivToolbarRight, ivWealthLevel, space2, svAvatarframe,
          tabview, titleBar, tv1, tv2, tv3, tvAuthentication, tvChat, tvFansNum, tvFollow,
          tvFollowNum, tvName, tvSex, tvUid, view, vp);
    }
    // getResourceName turns the last id tried into its package:id/name form, so the message names
    // the exact view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
