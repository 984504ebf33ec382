/*
 * Binds the views of the sl_fragment_my layout to typed final fields, so callers reach each view
 * without looking it up again; the layout's root must be a CoordinatorLayout. Both inflate
 * overloads end in the three-argument one, which inflates the layout, attaches it only if asked,
 * and hands the root to bind. bind looks up every id in a fixed order and calls the private
 * constructor only after all of them are found. An instance therefore holds the root plus one view
 * per id, none of them null, and its fields never change after construction.
 */
package com.pelmetra.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.core.R;
import com.pelmetra.core.widget.NiceImageView;
import com.pelmetra.core.widget.SCollapsingToolbarLayout;
import com.pelmetra.core.widget.bannerview.BannerView;

public final class SlFragmentMyBinding implements ViewBinding {
  /**
   * This is the root passed to bind. It stays private and is reached only through getRoot, and
   * every public field points to a view found beneath it.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView arrowicon;

  @NonNull
  public final NiceImageView slAvatarMf;

  /**
   * Typed as plain View, so bind accepts any widget that carries sl_bg without a narrowing cast.
   */
  @NonNull
  public final View slBg;

  @NonNull
  public final SCollapsingToolbarLayout slCollapsingtoolbar;

  @NonNull
  public final ImageView slCopyIcon;

  @NonNull
  public final TextView slFamilybtnMf;

  @NonNull
  public final RecyclerView slFunctionrvMf;

  @NonNull
  public final RecyclerView slMineRv;

  @NonNull
  public final BannerView slMybannerMf;

  @NonNull
  public final TextView slNicknameMf;

  @NonNull
  public final TextView slNicknametitleMf;

  @NonNull
  public final ConstraintLayout slPersonalbtn;

  @NonNull
  public final TextView slRechargebtnMf;

  @NonNull
  public final ConstraintLayout slRelationshipCl;

  @NonNull
  public final RecyclerView slRelationshipRv;

  @NonNull
  public final TextView slRelationshipTv;

  @NonNull
  public final TextView slSkillbtnMf;

  @NonNull
  public final TextView slTaskbtnMf;

  @NonNull
  public final Toolbar slToolbarMf;

  /**
   * A ConstraintLayout Group has no children of its own. Changing its visibility applies to the
   * views it references in the layout.
   */
  @NonNull
  public final Group slTopGroup;

  @NonNull
  public final ImageView slUidicon;

  @NonNull
  public final TextView slUidtextMf;

  /**
   * Private, so within this class only bind creates instances. Because bind null-checks every
   * argument first, all fields are non-null.
   */
  private SlFragmentMyBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView arrowicon,
      @NonNull NiceImageView slAvatarMf, @NonNull View slBg,
      @NonNull SCollapsingToolbarLayout slCollapsingtoolbar, @NonNull ImageView slCopyIcon,
      @NonNull TextView slFamilybtnMf, @NonNull RecyclerView slFunctionrvMf,
      @NonNull RecyclerView slMineRv, @NonNull BannerView slMybannerMf,
      @NonNull TextView slNicknameMf, @NonNull TextView slNicknametitleMf,
      @NonNull ConstraintLayout slPersonalbtn, @NonNull TextView slRechargebtnMf,
      @NonNull ConstraintLayout slRelationshipCl, @NonNull RecyclerView slRelationshipRv,
      @NonNull TextView slRelationshipTv, @NonNull TextView slSkillbtnMf,
      @NonNull TextView slTaskbtnMf, @NonNull Toolbar slToolbarMf, @NonNull Group slTopGroup,
      @NonNull ImageView slUidicon, @NonNull TextView slUidtextMf) {
    this.rootView = rootView;
    this.arrowicon = arrowicon;
    this.slAvatarMf = slAvatarMf;
    this.slBg = slBg;
    this.slCollapsingtoolbar = slCollapsingtoolbar;
    this.slCopyIcon = slCopyIcon;
    this.slFamilybtnMf = slFamilybtnMf;
    this.slFunctionrvMf = slFunctionrvMf;
    this.slMineRv = slMineRv;
    this.slMybannerMf = slMybannerMf;
    this.slNicknameMf = slNicknameMf;
    this.slNicknametitleMf = slNicknametitleMf;
    this.slPersonalbtn = slPersonalbtn;
    this.slRechargebtnMf = slRechargebtnMf;
    this.slRelationshipCl = slRelationshipCl;
    this.slRelationshipRv = slRelationshipRv;
    this.slRelationshipTv = slRelationshipTv;
    this.slSkillbtnMf = slSkillbtnMf;
    this.slTaskbtnMf = slTaskbtnMf;
    this.slToolbarMf = slToolbarMf;
    this.slTopGroup = slTopGroup;
    this.slUidicon = slUidicon;
    this.slUidtextMf = slUidtextMf;
  }

  /**
   * Returns the root stored at construction, so every call yields the same view whose descendants
   * the fields refer to.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflated root is left detached and the caller must add it to a view
   * hierarchy itself.
   */
  @NonNull
  public static SlFragmentMyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlFragmentMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params for the root.
    // Attaching is done by the explicit addView below, and bind runs on the inflated root in
    // either case.
    View root = inflater.inflate(R.layout.sl_fragment_my, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order written, from arrowicon to sl_uidtext_mf. The first missing view ends
   * bind with a NullPointerException naming its id; with both sl_bg and sl_mine_rv absent, the
   * message names sl_bg. A view that exists but has the wrong class fails at its cast with
   * ClassCastException instead.
   */
  @NonNull
  public static SlFragmentMyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step assigns id before the lookup, so at any break id still holds the view that was not
    // found. That is the value the code after the block reports.
    missingId: {
      id = R.id.arrowicon;
      // findViewById checks rootView itself as well as its descendants. If an id appears more than
      // once, the first match found in the tree is used.
      ImageView arrowicon = (ImageView) rootView.findViewById(id);
      if (arrowicon == null) {
        break missingId;
      }

      id = R.id.sl_avatar_mf;
      NiceImageView slAvatarMf = (NiceImageView) rootView.findViewById(id);
      if (slAvatarMf == null) {
        break missingId;
      }

      id = R.id.sl_bg;
      View slBg = rootView.findViewById(id);
      if (slBg == null) {
        break missingId;
      }

      id = R.id.sl_collapsingtoolbar;
      SCollapsingToolbarLayout slCollapsingtoolbar = (SCollapsingToolbarLayout) rootView.findViewById(id);
      if (slCollapsingtoolbar == null) {
        break missingId;
      }

      id = R.id.sl_copy_icon;
      ImageView slCopyIcon = (ImageView) rootView.findViewById(id);
      if (slCopyIcon == null) {
        break missingId;
      }

      id = R.id.sl_familybtn_mf;
      TextView slFamilybtnMf = (TextView) rootView.findViewById(id);
      if (slFamilybtnMf == null) {
        break missingId;
      }

      id = R.id.sl_functionrv_mf;
      RecyclerView slFunctionrvMf = (RecyclerView) rootView.findViewById(id);
      if (slFunctionrvMf == null) {
        break missingId;
      }

      id = R.id.sl_mine_rv;
      RecyclerView slMineRv = (RecyclerView) rootView.findViewById(id);
      if (slMineRv == null) {
        break missingId;
      }

      id = R.id.sl_mybanner_mf;
      BannerView slMybannerMf = (BannerView) rootView.findViewById(id);
      if (slMybannerMf == null) {
        break missingId;
      }

      id = R.id.sl_nickname_mf;
      TextView slNicknameMf = (TextView) rootView.findViewById(id);
      if (slNicknameMf == null) {
        break missingId;
      }

      id = R.id.sl_nicknametitle_mf;
      TextView slNicknametitleMf = (TextView) rootView.findViewById(id);
      if (slNicknametitleMf == null) {
        break missingId;
      }

      id = R.id.sl_personalbtn;
      ConstraintLayout slPersonalbtn = (ConstraintLayout) rootView.findViewById(id);
      if (slPersonalbtn == null) {
        break missingId;
      }

      id = R.id.sl_rechargebtn_mf;
      TextView slRechargebtnMf = (TextView) rootView.findViewById(id);
      if (slRechargebtnMf == null) {
        break missingId;
      }

      id = R.id.sl_relationship_cl;
      ConstraintLayout slRelationshipCl = (ConstraintLayout) rootView.findViewById(id);
      if (slRelationshipCl == null) {
        break missingId;
      }

      id = R.id.sl_relationship_rv;
      RecyclerView slRelationshipRv = (RecyclerView) rootView.findViewById(id);
      if (slRelationshipRv == null) {
        break missingId;
      }

      id = R.id.sl_relationship_tv;
      TextView slRelationshipTv = (TextView) rootView.findViewById(id);
      if (slRelationshipTv == null) {
        break missingId;
      }

      id = R.id.sl_skillbtn_mf;
      TextView slSkillbtnMf = (TextView) rootView.findViewById(id);
      if (slSkillbtnMf == null) {
        break missingId;
      }

      id = R.id.sl_taskbtn_mf;
      TextView slTaskbtnMf = (TextView) rootView.findViewById(id);
      if (slTaskbtnMf == null) {
        break missingId;
      }

      id = R.id.sl_toolbar_mf;
      Toolbar slToolbarMf = (Toolbar) rootView.findViewById(id);
      if (slToolbarMf == null) {
        break missingId;
      }

      id = R.id.sl_top_group;
      Group slTopGroup = (Group) rootView.findViewById(id);
      if (slTopGroup == null) {
        break missingId;
      }

      id = R.id.sl_uidicon;
      ImageView slUidicon = (ImageView) rootView.findViewById(id);
      if (slUidicon == null) {
        break missingId;
      }

      id = R.id.sl_uidtext_mf;
      TextView slUidtextMf = (TextView) rootView.findViewById(id);
      if (slUidtextMf == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root is cast to CoordinatorLayout only here,
      // so a wrong root type shows up only after all ids were found.
      return new SlFragmentMyBinding((CoordinatorLayout) rootView, arrowicon, slAvatarMf, slBg,
          slCollapsingtoolbar, slCopyIcon, slFamilybtnMf, slFunctionrvMf, slMineRv, slMybannerMf,
          slNicknameMf, slNicknametitleMf, slPersonalbtn, slRechargebtnMf, slRelationshipCl,
          slRelationshipRv, slRelationshipTv, slSkillbtnMf, slTaskbtnMf, slToolbarMf, slTopGroup,
          slUidicon, slUidtextMf);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name, in package:type/entry form, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
