/*
 * Wraps one inflated fragment_marry_wedding layout and exposes its thirty-two required child views
 * as final fields, so callers reach them without repeated lookups. Callers either let inflate
 * build the view tree or pass an existing tree to bind. Both routes end in bind, which resolves
 * every ID in a fixed order and only then calls the private constructor. If any ID resolves to
 * nothing, bind throws instead of returning, so every binding that exists has all of its fields
 * filled. getRoot returns the same top view that bind received.
 */
package com.pelmetra.guagua.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.pelmetra.core.widget.NiceImageView;
import com.pelmetra.guagua.R;

/**
 * Holds nothing but the view references captured at bind time. Every field is final and never
 * re-queried, so a view swapped into the tree later is not reflected here.
 */
public final class FragmentMarryWeddingBinding implements ViewBinding {
  /**
   * The top view of the layout. bind casts it to ConstraintLayout, so the layout's root element
   * must be of that type or binding fails with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottoV;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final TextView enterWeddingroomTv;

  @NonNull
  public final ImageView holdWeddingImg;

  /**
   * A ConstraintLayout Group applies the visibility and elevation set on it to the views it
   * references, so one call here can show or hide several views together.
   */
  @NonNull
  public final Group infoGroup;

  @NonNull
  public final TextView numTv;

  @NonNull
  public final ConstraintLayout shareCl;

  @NonNull
  public final ImageView shareImg;

  @NonNull
  public final NiceImageView slAvatarPi;

  @NonNull
  public final NiceImageView slCpavatarPi;

  @NonNull
  public final TextView slLeftcpTv;

  @NonNull
  public final TextView slLeftidTv;

  /**
   * An SVGAImageView from the SVGA player library, which plays SVGA animation files rather than
   * only showing a static drawable.
   */
  @NonNull
  public final SVGAImageView slMiddleImg;

  /**
   * The refresh header and the SmartRefreshLayout container are held as separate fields, so
   * callers can configure either one directly.
   */
  @NonNull
  public final MaterialHeader slRefreshheader;

  @NonNull
  public final SmartRefreshLayout slRefreshlayout;

  @NonNull
  public final TextView slRightcpTv;

  @NonNull
  public final TextView slRightidTv;

  @NonNull
  public final ConstraintLayout topCl;

  @NonNull
  public final ImageView weddingBgImg;

  @NonNull
  public final TextView weddingDateinfoTv;

  @NonNull
  public final TextView weddingDatetitleTv;

  @NonNull
  public final TextView weddingDeclarationinfoTv;

  @NonNull
  public final TextView weddingDeclarationtitleTv;

  @NonNull
  public final TextView weddingDurationinfoTv;

  @NonNull
  public final TextView weddingDurationtitleTv;

  @NonNull
  public final ImageView weddingIncomeinfoImg;

  @NonNull
  public final TextView weddingIncomeinfoTv;

  @NonNull
  public final TextView weddingIncometitleTv;

  @NonNull
  public final ConstraintLayout weddingPicCl;

  @NonNull
  public final ImageView weddingScaleinfoImg;

  @NonNull
  public final TextView weddingScaleinfoTv;

  @NonNull
  public final TextView weddingScaletitleTv;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null. The arguments arrive in the same order as the lookups in bind.
   */
  private FragmentMarryWeddingBinding(@NonNull ConstraintLayout rootView, @NonNull View bottoV,
      @NonNull TextView dateTv, @NonNull TextView enterWeddingroomTv,
      @NonNull ImageView holdWeddingImg, @NonNull Group infoGroup, @NonNull TextView numTv,
      @NonNull ConstraintLayout shareCl, @NonNull ImageView shareImg,
      @NonNull NiceImageView slAvatarPi, @NonNull NiceImageView slCpavatarPi,
      @NonNull TextView slLeftcpTv, @NonNull TextView slLeftidTv, @NonNull SVGAImageView slMiddleImg,
      @NonNull MaterialHeader slRefreshheader, @NonNull SmartRefreshLayout slRefreshlayout,
      @NonNull TextView slRightcpTv, @NonNull TextView slRightidTv,
      @NonNull ConstraintLayout topCl, @NonNull ImageView weddingBgImg,
      @NonNull TextView weddingDateinfoTv, @NonNull TextView weddingDatetitleTv,
      @NonNull TextView weddingDeclarationinfoTv, @NonNull TextView weddingDeclarationtitleTv,
      @NonNull TextView weddingDurationinfoTv, @NonNull TextView weddingDurationtitleTv,
      @NonNull ImageView weddingIncomeinfoImg, @NonNull TextView weddingIncomeinfoTv,
      @NonNull TextView weddingIncometitleTv, @NonNull ConstraintLayout weddingPicCl,
      @NonNull ImageView weddingScaleinfoImg, @NonNull TextView weddingScaleinfoTv,
      @NonNull TextView weddingScaletitleTv) {
    this.rootView = rootView;
    this.bottoV = bottoV;
    this.dateTv = dateTv;
    this.enterWeddingroomTv = enterWeddingroomTv;
    this.holdWeddingImg = holdWeddingImg;
    this.infoGroup = infoGroup;
    this.numTv = numTv;
    this.shareCl = shareCl;
    this.shareImg = shareImg;
    this.slAvatarPi = slAvatarPi;
    this.slCpavatarPi = slCpavatarPi;
    this.slLeftcpTv = slLeftcpTv;
    this.slLeftidTv = slLeftidTv;
    this.slMiddleImg = slMiddleImg;
    this.slRefreshheader = slRefreshheader;
    this.slRefreshlayout = slRefreshlayout;
    this.slRightcpTv = slRightcpTv;
    this.slRightidTv = slRightidTv;
    this.topCl = topCl;
    this.weddingBgImg = weddingBgImg;
    this.weddingDateinfoTv = weddingDateinfoTv;
    this.weddingDatetitleTv = weddingDatetitleTv;
    this.weddingDeclarationinfoTv = weddingDeclarationinfoTv;
    this.weddingDeclarationtitleTv = weddingDeclarationtitleTv;
    this.weddingDurationinfoTv = weddingDurationinfoTv;
    this.weddingDurationtitleTv = weddingDurationtitleTv;
    this.weddingIncomeinfoImg = weddingIncomeinfoImg;
    this.weddingIncomeinfoTv = weddingIncomeinfoTv;
    this.weddingIncometitleTv = weddingIncometitleTv;
    this.weddingPicCl = weddingPicCl;
    this.weddingScaleinfoImg = weddingScaleinfoImg;
    this.weddingScaleinfoTv = weddingScaleinfoTv;
    this.weddingScaletitleTv = weddingScaletitleTv;
  }

  /**
   * Returns the exact view passed to bind. Detaching or re-parenting it moves every view held in
   * the fields along with it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent. The root therefore gets no layout parameters from a container and
   * is attached nowhere.
   */
  @NonNull
  public static FragmentMarryWeddingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates and binds in one step. A non-null parent is used to build the root's layout
   * parameters even when attachToParent is false.
   */
  @NonNull
  public static FragmentMarryWeddingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent. Attachment happens separately below, which keeps the returned view the one that bind
    // expects.
    View root = inflater.inflate(R.layout.fragment_marry_wedding, parent, false);
    // When attachToParent is true, parent must be non-null. Otherwise addView is called on null
    // and throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment. A missing view still throws, even though the root has
    // already been added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentMarryWeddingBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up. Because it is assigned before each findViewById,
    // after a break it names exactly the view that was missing.
    int id;
    // A labelled block used as an early exit. Any failed lookup breaks out to the error path
    // below, and success returns from inside, so the code after the block runs only on failure.
    missingId: {
      id = R.id.botto_v;
      View bottoV = rootView.findViewById(id);
      if (bottoV == null) {
        break missingId;
      }

      id = R.id.date_tv;
      TextView dateTv = rootView.findViewById(id);
      // Suppose botto_v is present but date_tv is not. Then id ends as R.id.date_tv, and the
      // exception names that view and never any view checked later.
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.enter_weddingroom_tv;
      TextView enterWeddingroomTv = rootView.findViewById(id);
      if (enterWeddingroomTv == null) {
        break missingId;
      }

      id = R.id.hold_wedding_img;
      ImageView holdWeddingImg = rootView.findViewById(id);
      if (holdWeddingImg == null) {
        break missingId;
      }

      id = R.id.info_group;
      Group infoGroup = rootView.findViewById(id);
      if (infoGroup == null) {
        break missingId;
      }

      id = R.id.num_tv;
      TextView numTv = rootView.findViewById(id);
      if (numTv == null) {
        break missingId;
      }

      id = R.id.share_cl;
      ConstraintLayout shareCl = rootView.findViewById(id);
      if (shareCl == null) {
        break missingId;
      }

      id = R.id.share_img;
      ImageView shareImg = rootView.findViewById(id);
      if (shareImg == null) {
        break missingId;
      }

      id = R.id.sl_avatar_pi;
      NiceImageView slAvatarPi = rootView.findViewById(id);
      if (slAvatarPi == null) {
        break missingId;
      }

      id = R.id.sl_cpavatar_pi;
      NiceImageView slCpavatarPi = rootView.findViewById(id);
      if (slCpavatarPi == null) {
        break missingId;
      }

      id = R.id.sl_leftcp_tv;
      TextView slLeftcpTv = rootView.findViewById(id);
      if (slLeftcpTv == null) {
        break missingId;
      }

      id = R.id.sl_leftid_tv;
      TextView slLeftidTv = rootView.findViewById(id);
      if (slLeftidTv == null) {
        break missingId;
      }

      id = R.id.sl_middle_img;
      // The assignment to a typed local casts the result. If the view with this ID has a different
      // class, binding fails with a ClassCastException rather than reaching the null check.
      SVGAImageView slMiddleImg = rootView.findViewById(id);
      if (slMiddleImg == null) {
        break missingId;
      }

      id = R.id.sl_refreshheader;
      MaterialHeader slRefreshheader = rootView.findViewById(id);
      if (slRefreshheader == null) {
        break missingId;
      }

      id = R.id.sl_refreshlayout;
      SmartRefreshLayout slRefreshlayout = rootView.findViewById(id);
      if (slRefreshlayout == null) {
        break missingId;
      }

      id = R.id.sl_rightcp_tv;
      TextView slRightcpTv = rootView.findViewById(id);
      if (slRightcpTv == null) {
        break missingId;
      }

      id = R.id.sl_rightid_tv;
      TextView slRightidTv = rootView.findViewById(id);
      if (slRightidTv == null) {
        break missingId;
      }

      id = R.id.top_cl;
      ConstraintLayout topCl = rootView.findViewById(id);
      if (topCl == null) {
        break missingId;
      }

      id = R.id.wedding_bg_img;
      ImageView weddingBgImg = rootView.findViewById(id);
      if (weddingBgImg == null) {
        break missingId;
      }

      id = R.id.wedding_dateinfo_tv;
      TextView weddingDateinfoTv = rootView.findViewById(id);
      if (weddingDateinfoTv == null) {
        break missingId;
      }

      id = R.id.wedding_datetitle_tv;
      TextView weddingDatetitleTv = rootView.findViewById(id);
      if (weddingDatetitleTv == null) {
        break missingId;
      }

      id = R.id.wedding_declarationinfo_tv;
      TextView weddingDeclarationinfoTv = rootView.findViewById(id);
      if (weddingDeclarationinfoTv == null) {
        break missingId;
      }

      id = R.id.wedding_declarationtitle_tv;
      TextView weddingDeclarationtitleTv = rootView.findViewById(id);
      if (weddingDeclarationtitleTv == null) {
        break missingId;
      }

      id = R.id.wedding_durationinfo_tv;
      TextView weddingDurationinfoTv = rootView.findViewById(id);
      if (weddingDurationinfoTv == null) {
        break missingId;
      }

      id = R.id.wedding_durationtitle_tv;
      TextView weddingDurationtitleTv = rootView.findViewById(id);
      if (weddingDurationtitleTv == null) {
        break missingId;
      }

      id = R.id.wedding_incomeinfo_img;
      ImageView weddingIncomeinfoImg = rootView.findViewById(id);
      if (weddingIncomeinfoImg == null) {
        break missingId;
      }

      id = R.id.wedding_incomeinfo_tv;
      TextView weddingIncomeinfoTv = rootView.findViewById(id);
      if (weddingIncomeinfoTv == null) {
        break missingId;
      }

      id = R.id.wedding_incometitle_tv;
      TextView weddingIncometitleTv = rootView.findViewById(id);
      if (weddingIncometitleTv == null) {
        break missingId;
      }

      id = R.id.wedding_pic_cl;
      ConstraintLayout weddingPicCl = rootView.findViewById(id);
      if (weddingPicCl == null) {
        break missingId;
      }

      id = R.id.wedding_scaleinfo_img;
      ImageView weddingScaleinfoImg = rootView.findViewById(id);
      if (weddingScaleinfoImg == null) {
        break missingId;
      }

      id = R.id.wedding_scaleinfo_tv;
      TextView weddingScaleinfoTv = rootView.findViewById(id);
      if (weddingScaleinfoTv == null) {
        break missingId;
      }

      id = R.id.wedding_scaletitle_tv;
      TextView weddingScaletitleTv = rootView.findViewById(id);
      if (weddingScaletitleTv == null) {
        break missingId;
      }

      // Every lookup succeeded, so the constructor receives only non-null views. The root cast
      // here is the last point at which binding can still fail.
      return new FragmentMarryWeddingBinding((ConstraintLayout) rootView, bottoV, dateTv,
          enterWeddingroomTv, holdWeddingImg, infoGroup, numTv, shareCl, shareImg, slAvatarPi,
          slCpavatarPi, slLeftcpTv, slLeftidTv, slMiddleImg, slRefreshheader, slRefreshlayout,
          slRightcpTv, slRightidTv, topCl, weddingBgImg, weddingDateinfoTv, weddingDatetitleTv,
          weddingDeclarationinfoTv, weddingDeclarationtitleTv, weddingDurationinfoTv,
          weddingDurationtitleTv, weddingIncomeinfoImg, weddingIncomeinfoTv, weddingIncometitleTv,
          weddingPicCl, weddingScaleinfoImg, weddingScaleinfoTv, weddingScaletitleTv);
    }
    // getResourceName turns the numeric ID into its package:type/entry form, so the message reads
    // like com.pelmetra.guagua:id/date_tv rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown although nothing null was dereferenced. It signals that the
    // layout lacks a view this binding requires.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
