/*
 * Binds the sl_activity_proposal layout to final fields. The two inflate overloads create the view
 * tree and defer to bind. bind resolves twelve child IDs in a fixed order and passes them, with
 * the ConstraintLayout root, to the private constructor. Lookup stops at the first ID that finds
 * nothing and throws with that ID's resource name, so no partly filled binding is returned.
 * Several fields use the types NiceImageView, SVGAImageView and TitleBar, so the layout must
 * declare views of those types, or subclasses, under the matching IDs.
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

import com.opensource.svgaplayer.SVGAImageView;
import com.pelmetra.core.R;
import com.pelmetra.core.widget.NiceImageView;
import com.pelmetra.core.widget.titlebar.TitleBar;

public final class SlActivityProposalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView goMarryTv;

  @NonNull
  public final ImageView line1Img;

  @NonNull
  public final ImageView line2Img;

  @NonNull
  public final TextView marryDescTv;

  @NonNull
  public final ImageView proposalInfoImg;

  @NonNull
  public final TextView proposalRingTv;

  @NonNull
  public final RecyclerView ringsRv;

  @NonNull
  public final NiceImageView slAvatarPi;

  @NonNull
  public final ImageView slCpImg;

  @NonNull
  public final NiceImageView slCpavatarPi;

  @NonNull
  public final SVGAImageView slMiddleImg;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Called only from bind once all twelve lookups have returned non-null views.
   */
  private SlActivityProposalBinding(@NonNull ConstraintLayout rootView, @NonNull TextView goMarryTv,
      @NonNull ImageView line1Img, @NonNull ImageView line2Img, @NonNull TextView marryDescTv,
      @NonNull ImageView proposalInfoImg, @NonNull TextView proposalRingTv,
      @NonNull RecyclerView ringsRv, @NonNull NiceImageView slAvatarPi, @NonNull ImageView slCpImg,
      @NonNull NiceImageView slCpavatarPi, @NonNull SVGAImageView slMiddleImg,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.goMarryTv = goMarryTv;
    this.line1Img = line1Img;
    this.line2Img = line2Img;
    this.marryDescTv = marryDescTv;
    this.proposalInfoImg = proposalInfoImg;
    this.proposalRingTv = proposalRingTv;
    this.ringsRv = ringsRv;
    this.slAvatarPi = slAvatarPi;
    this.slCpImg = slCpImg;
    this.slCpavatarPi = slCpavatarPi;
    this.slMiddleImg = slMiddleImg;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlActivityProposalBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the returned root has no container layout
    // params yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlActivityProposalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached so the returned View is the layout root and not the parent. parent
    // here only supplies layout params.
    View root = inflater.inflate(R.layout.sl_activity_proposal, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlActivityProposalBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup. After a break, it names the ID that failed, and the
    // throw below reports it.
    int id;
    // Each null check breaks out at the first missing view, so later IDs are never looked up. For
    // example, if line2_img is missing, only go_marry_tv and line1_img are resolved first.
    missingId: {
      id = R.id.go_marry_tv;
      TextView goMarryTv = rootView.findViewById(id);
      if (goMarryTv == null) {
        break missingId;
      }

      id = R.id.line1_img;
      ImageView line1Img = rootView.findViewById(id);
      if (line1Img == null) {
        break missingId;
      }

      id = R.id.line2_img;
      ImageView line2Img = rootView.findViewById(id);
      if (line2Img == null) {
        break missingId;
      }

      id = R.id.marry_desc_tv;
      TextView marryDescTv = rootView.findViewById(id);
      if (marryDescTv == null) {
        break missingId;
      }

      id = R.id.proposal_info_img;
      ImageView proposalInfoImg = rootView.findViewById(id);
      if (proposalInfoImg == null) {
        break missingId;
      }

      id = R.id.proposal_ring_tv;
      TextView proposalRingTv = rootView.findViewById(id);
      if (proposalRingTv == null) {
        break missingId;
      }

      id = R.id.rings_rv;
      RecyclerView ringsRv = rootView.findViewById(id);
      if (ringsRv == null) {
        break missingId;
      }

      id = R.id.sl_avatar_pi;
      NiceImageView slAvatarPi = rootView.findViewById(id);
      if (slAvatarPi == null) {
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

      id = R.id.sl_middle_img;
      // findViewById casts to SVGAImageView. A different view type under sl_middle_img raises
      // ClassCastException instead of the missing-view error.
      SVGAImageView slMiddleImg = rootView.findViewById(id);
      if (slMiddleImg == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast to ConstraintLayout requires the root passed to bind to be that type; any other
      // root throws ClassCastException here.
      return new SlActivityProposalBinding((ConstraintLayout) rootView, goMarryTv, line1Img,
          line2Img, marryDescTv, proposalInfoImg, proposalRingTv, ringsRv, slAvatarPi, slCpImg,
          slCpavatarPi, slMiddleImg, titleBar);
    }
    // The resource name, not the raw integer, goes into the NullPointerException message to
    // identify which required ID the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
