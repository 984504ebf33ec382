/*
 * Wraps the sl_fragment_family_active_video layout in an object that holds its ConstraintLayout
 * root and 19 child views, among them a SampleCoverVideo. Either inflate overload produces the
 * view tree and passes its root to bind. bind resolves each child by id in a fixed order, with the
 * video view first. It builds the object only after every lookup returns a view. On the first
 * missing id it throws with that id's resource name, so a caller gets either a complete binding or
 * an exception.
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
import androidx.viewbinding.ViewBinding;

import com.pelmetra.core.R;
import com.pelmetra.core.widget.NiceImageView;
import com.pelmetra.core.widget.SampleCoverVideo;

/**
 * Implementing ViewBinding exposes the root through getRoot, so code handling bindings in general
 * can attach this layout without its concrete type.
 */
public final class SlFragmentFamilyActiveVideoBinding implements ViewBinding {
  /**
   * Holds the very view given to bind, which bind casts to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The video view, resolved first under play_video, so a layout without it is reported for
   * play_video even if other ids are also missing.
   */
  @NonNull
  public final SampleCoverVideo playVideo;

  /**
   * Like playVideo, every field here is final, set once in the constructor and checked for null by
   * bind first, so none is null on a returned binding.
   */
  @NonNull
  public final NiceImageView slAvatarPi;

  @NonNull
  public final ConstraintLayout slCommentCl;

  @NonNull
  public final TextView slCommentEt;

  @NonNull
  public final ImageView slCommentImg;

  @NonNull
  public final TextView slCommentTv;

  @NonNull
  public final ImageView slCommentavaterImg;

  @NonNull
  public final TextView slContentTv;

  @NonNull
  public final ConstraintLayout slLikeCl;

  @NonNull
  public final ImageView slLikeImg;

  @NonNull
  public final TextView slLikeTv;

  @NonNull
  public final View slMarginV;

  @NonNull
  public final ImageView slMoreImg;

  @NonNull
  public final TextView slNameTv;

  @NonNull
  public final ImageView slNoblelevelImg;

  @NonNull
  public final ImageView slSubrechargelevel;

  @NonNull
  public final TextView slTimeTv;

  @NonNull
  public final ConstraintLayout slTopCl;

  @NonNull
  public final View vLine;

  /**
   * Private, so bind is the only caller; arguments arrive already resolved and in field order, and
   * nothing is checked again here.
   */
  private SlFragmentFamilyActiveVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull SampleCoverVideo playVideo, @NonNull NiceImageView slAvatarPi,
      @NonNull ConstraintLayout slCommentCl, @NonNull TextView slCommentEt,
      @NonNull ImageView slCommentImg, @NonNull TextView slCommentTv,
      @NonNull ImageView slCommentavaterImg, @NonNull TextView slContentTv,
      @NonNull ConstraintLayout slLikeCl, @NonNull ImageView slLikeImg, @NonNull TextView slLikeTv,
      @NonNull View slMarginV, @NonNull ImageView slMoreImg, @NonNull TextView slNameTv,
      @NonNull ImageView slNoblelevelImg, @NonNull ImageView slSubrechargelevel,
      @NonNull TextView slTimeTv, @NonNull ConstraintLayout slTopCl, @NonNull View vLine) {
    this.rootView = rootView;
    this.playVideo = playVideo;
    this.slAvatarPi = slAvatarPi;
    this.slCommentCl = slCommentCl;
    this.slCommentEt = slCommentEt;
    this.slCommentImg = slCommentImg;
    this.slCommentTv = slCommentTv;
    this.slCommentavaterImg = slCommentavaterImg;
    this.slContentTv = slContentTv;
    this.slLikeCl = slLikeCl;
    this.slLikeImg = slLikeImg;
    this.slLikeTv = slLikeTv;
    this.slMarginV = slMarginV;
    this.slMoreImg = slMoreImg;
    this.slNameTv = slNameTv;
    this.slNoblelevelImg = slNoblelevelImg;
    this.slSubrechargelevel = slSubrechargelevel;
    this.slTimeTv = slTimeTv;
    this.slTopCl = slTopCl;
    this.vLine = vLine;
  }

  /**
   * The declared return type is ConstraintLayout because bind only constructs after casting the
   * root to that type.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the returned root carries no container layout params and is not in any
   * hierarchy until the caller adds it.
   */
  @NonNull
  public static SlFragmentFamilyActiveVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent is dereferenced by addView, so passing null throws
   * NullPointerException after the layout has been inflated.
   */
  @NonNull
  public static SlFragmentFamilyActiveVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but false gives root the layout params of parent and makes inflate
    // return the layout's own root instead of parent, which is the view bind must receive.
    View root = inflater.inflate(R.layout.sl_fragment_family_active_video, parent, false);
    // The manual attach happens after inflation, so the same root reaches bind whether or not it
    // was attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any ConstraintLayout root whose subtree has all the listed ids; findViewById checks
   * the root and its descendants and returns the first match when an id repeats.
   */
  @NonNull
  public static SlFragmentFamilyActiveVideoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break from any check leaves this block with id still set to the failed lookup, skipping
    // the constructor call at its end.
    missingId: {
      id = R.id.play_video;
      // If the view under play_video is not a SampleCoverVideo, the generic result fails its cast
      // here with ClassCastException rather than reaching the null check.
      SampleCoverVideo playVideo = rootView.findViewById(id);
      if (playVideo == null) {
        break missingId;
      }

      id = R.id.sl_avatar_pi;
      NiceImageView slAvatarPi = rootView.findViewById(id);
      if (slAvatarPi == null) {
        break missingId;
      }

      id = R.id.sl_comment_cl;
      ConstraintLayout slCommentCl = rootView.findViewById(id);
      if (slCommentCl == null) {
        break missingId;
      }

      id = R.id.sl_comment_et;
      TextView slCommentEt = rootView.findViewById(id);
      if (slCommentEt == null) {
        break missingId;
      }

      id = R.id.sl_comment_img;
      ImageView slCommentImg = rootView.findViewById(id);
      if (slCommentImg == null) {
        break missingId;
      }

      id = R.id.sl_comment_tv;
      TextView slCommentTv = rootView.findViewById(id);
      if (slCommentTv == null) {
        break missingId;
      }

      id = R.id.sl_commentavater_img;
      ImageView slCommentavaterImg = rootView.findViewById(id);
      if (slCommentavaterImg == null) {
        break missingId;
      }

      id = R.id.sl_content_tv;
      TextView slContentTv = rootView.findViewById(id);
      if (slContentTv == null) {
        break missingId;
      }

      id = R.id.sl_like_cl;
      ConstraintLayout slLikeCl = rootView.findViewById(id);
      if (slLikeCl == null) {
        break missingId;
      }

      id = R.id.sl_like_img;
      ImageView slLikeImg = rootView.findViewById(id);
      if (slLikeImg == null) {
        break missingId;
      }

      id = R.id.sl_like_tv;
      TextView slLikeTv = rootView.findViewById(id);
      if (slLikeTv == null) {
        break missingId;
      }

      id = R.id.sl_margin_v;
      View slMarginV = rootView.findViewById(id);
      if (slMarginV == null) {
        break missingId;
      }

      id = R.id.sl_more_img;
      ImageView slMoreImg = rootView.findViewById(id);
      if (slMoreImg == null) {
        break missingId;
      }

      id = R.id.sl_name_tv;
      TextView slNameTv = rootView.findViewById(id);
      if (slNameTv == null) {
        break missingId;
      }

      id = R.id.sl_noblelevel_img;
      ImageView slNoblelevelImg = rootView.findViewById(id);
      if (slNoblelevelImg == null) {
        break missingId;
      }

      id = R.id.sl_subrechargelevel;
      ImageView slSubrechargelevel = rootView.findViewById(id);
      if (slSubrechargelevel == null) {
        break missingId;
      }

      id = R.id.sl_time_tv;
      TextView slTimeTv = rootView.findViewById(id);
      if (slTimeTv == null) {
        break missingId;
      }

      id = R.id.sl_top_cl;
      ConstraintLayout slTopCl = rootView.findViewById(id);
      if (slTopCl == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      // Reached only after all 19 lookups succeed; the root cast throws ClassCastException if bind
      // was given a view that is not a ConstraintLayout.
      return new SlFragmentFamilyActiveVideoBinding((ConstraintLayout) rootView, playVideo,
          slAvatarPi, slCommentCl, slCommentEt, slCommentImg, slCommentTv, slCommentavaterImg,
          slContentTv, slLikeCl, slLikeImg, slLikeTv, slMarginV, slMoreImg, slNameTv,
          slNoblelevelImg, slSubrechargelevel, slTimeTv, slTopCl, vLine);
    }
    // Example: if only sl_time_tv is absent, the sixteen lookups before it succeed, id holds
    // R.id.sl_time_tv, and getResourceName yields its package:id/sl_time_tv name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing guarantees callers never receive a binding with an unresolved view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
