/*
 * Ties the activity_dailytaskpage layout to typed references. inflate builds the view tree, bind
 * looks up each required child by id, and the private constructor stores the results in final
 * fields. Fifteen children are held as views, and one, sl_signinlayout_dtp, is held as a nested
 * SlItemBlessingresultBinding built from that child. bind checks the ids in a fixed order and
 * throws on the first one that is absent, so an instance it returns has no null field.
 */
package com.pelmetra.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.pelmetra.core.R;
import com.pelmetra.core.widget.SCollapsingToolbarLayout;
import com.pelmetra.core.widget.signinprogressbar.SigninProgressBar;
import com.pelmetra.core.widget.titlebar.TitleBar;

public final class ActivityDailytaskpageBinding implements ViewBinding {

  /**
   * Typed as ConstraintLayout because bind casts the root; a layout whose root is another class
   * fails there with ClassCastException.
   */
  private final ConstraintLayout rootView;

  public final AppBarLayout appBar;

  public final TextView cumulativesignin;

  public final TextView signin;

  public final RecyclerView slBlessingrvFcr;

  public final SCollapsingToolbarLayout slCollapsingtoolbar;

  public final LinearLayout slContentlayoutDtp;

  public final SmartRefreshLayout slRefreshlayout;

  public final ImageView slShowallbtnDtp;

  public final TextView slSigninbtnDtp;

  /**
   * This is a nested binding, not a view; the included layout's own children, and its root through
   * getRoot, are reached through it.
   */
  public final SlItemBlessingresultBinding slSigninlayoutDtp;

  public final SigninProgressBar slSigninprogressDtp;

  public final RecyclerView slSigninrvDtp;

  public final FrameLayout slSignintoastDtp;

  public final TabLayout slTabLayout;

  public final TitleBar slTitleDtp;

  public final ViewPager slVp;

  /**
   * Private, so instances only come from bind, after every lookup has returned non-null.
   */
  private ActivityDailytaskpageBinding(ConstraintLayout rootView, AppBarLayout appBar,
      TextView cumulativesignin, TextView signin, RecyclerView slBlessingrvFcr,
      SCollapsingToolbarLayout slCollapsingtoolbar, LinearLayout slContentlayoutDtp,
      SmartRefreshLayout slRefreshlayout, ImageView slShowallbtnDtp, TextView slSigninbtnDtp,
      SlItemBlessingresultBinding slSigninlayoutDtp, SigninProgressBar slSigninprogressDtp,
      RecyclerView slSigninrvDtp, FrameLayout slSignintoastDtp, TabLayout slTabLayout,
      TitleBar slTitleDtp, ViewPager slVp) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.cumulativesignin = cumulativesignin;
    this.signin = signin;
    this.slBlessingrvFcr = slBlessingrvFcr;
    this.slCollapsingtoolbar = slCollapsingtoolbar;
    this.slContentlayoutDtp = slContentlayoutDtp;
    this.slRefreshlayout = slRefreshlayout;
    this.slShowallbtnDtp = slShowallbtnDtp;
    this.slSigninbtnDtp = slSigninbtnDtp;
    this.slSigninlayoutDtp = slSigninlayoutDtp;
    this.slSigninprogressDtp = slSigninprogressDtp;
    this.slSigninrvDtp = slSigninrvDtp;
    this.slSignintoastDtp = slSignintoastDtp;
    this.slTabLayout = slTabLayout;
    this.slTitleDtp = slTitleDtp;
    this.slVp = slVp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDailytaskpageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout_ attributes have no parent to build layout params
    // from and are not applied by LayoutInflater.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDailytaskpageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching, so the returned view is the layout
    // root rather than parent, while parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_dailytaskpage, parent, false);
    // When attachToParent is true and parent is null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the add, so a missing id throws while root is already inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivityDailytaskpageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before its lookup, so a break carries the failing id out of the block;
    // only the first missing view is reported, in the order listed here.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.cumulativesignin;
      TextView cumulativesignin = rootView.findViewById(id);
      if (cumulativesignin == null) {
        break missingId;
      }

      id = R.id.signin;
      TextView signin = rootView.findViewById(id);
      if (signin == null) {
        break missingId;
      }

      id = R.id.sl_blessingrv_fcr;
      RecyclerView slBlessingrvFcr = rootView.findViewById(id);
      if (slBlessingrvFcr == null) {
        break missingId;
      }

      id = R.id.sl_collapsingtoolbar;
      SCollapsingToolbarLayout slCollapsingtoolbar = rootView.findViewById(id);
      if (slCollapsingtoolbar == null) {
        break missingId;
      }

      id = R.id.sl_contentlayout_dtp;
      LinearLayout slContentlayoutDtp = rootView.findViewById(id);
      if (slContentlayoutDtp == null) {
        break missingId;
      }

      id = R.id.sl_refreshlayout;
      SmartRefreshLayout slRefreshlayout = rootView.findViewById(id);
      if (slRefreshlayout == null) {
        break missingId;
      }

      id = R.id.sl_showallbtn_dtp;
      ImageView slShowallbtnDtp = rootView.findViewById(id);
      if (slShowallbtnDtp == null) {
        break missingId;
      }

      id = R.id.sl_signinbtn_dtp;
      TextView slSigninbtnDtp = rootView.findViewById(id);
      if (slSigninbtnDtp == null) {
        break missingId;
      }

      id = R.id.sl_signinlayout_dtp;
      // Fetched as a plain View and wrapped by the nested binding's bind at the next step; the
      // null check above keeps that call from receiving null.
      View slSigninlayoutDtp = rootView.findViewById(id);
      if (slSigninlayoutDtp == null) {
        break missingId;
      }
      SlItemBlessingresultBinding binding_slSigninlayoutDtp = SlItemBlessingresultBinding.bind(slSigninlayoutDtp);

      id = R.id.sl_signinprogress_dtp;
      SigninProgressBar slSigninprogressDtp = rootView.findViewById(id);
      if (slSigninprogressDtp == null) {
        break missingId;
      }

      id = R.id.sl_signinrv_dtp;
      RecyclerView slSigninrvDtp = rootView.findViewById(id);
      if (slSigninrvDtp == null) {
        break missingId;
      }

      id = R.id.sl_signintoast_dtp;
      FrameLayout slSignintoastDtp = rootView.findViewById(id);
      if (slSignintoastDtp == null) {
        break missingId;
      }

      id = R.id.sl_tab_layout;
      TabLayout slTabLayout = rootView.findViewById(id);
      if (slTabLayout == null) {
        break missingId;
      }

      id = R.id.sl_title_dtp;
      TitleBar slTitleDtp = rootView.findViewById(id);
      if (slTitleDtp == null) {
        break missingId;
      }

      id = R.id.sl_vp;
      ViewPager slVp = rootView.findViewById(id);
      if (slVp == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list, since several arguments share
      // the type TextView or RecyclerView and a swap would still compile.
      return new ActivityDailytaskpageBinding((ConstraintLayout) rootView, appBar, cumulativesignin,
          signin, slBlessingrvFcr, slCollapsingtoolbar, slContentlayoutDtp, slRefreshlayout,
          slShowallbtnDtp, slSigninbtnDtp, binding_slSigninlayoutDtp, slSigninprogressDtp,
          slSigninrvDtp, slSignintoastDtp, slTabLayout, slTitleDtp, slVp);
    }
    // Reached only through a break. getResourceName turns the numeric ID into package:type/name
    // form, for example com.pelmetra.core:id/sl_vp.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers that want to recover must catch NullPointerException here; no other exception type
    // is used for a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
