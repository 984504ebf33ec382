/*
 * Caches references to 19 views found under the ConstraintLayout root of the
 * sl_fragment_family_four_pic_active layout. The inflate overloads inflate the layout and hand the
 * root to bind. bind looks up every id in a fixed order and builds the instance through the
 * private constructor only if all of them are present; otherwise it throws a NullPointerException
 * naming the first absent id. The three inner ConstraintLayout fields are separate objects from
 * the root that getRoot returns.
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

import com.pelmetra.core.R;
import com.pelmetra.core.widget.NiceImageView;

public final class SlFragmentFamilyFourPicActiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the project's NiceImageView, so bind's lookup casts to that class. A view of another
   * class under this id would fail with ClassCastException during bind.
   */
  @NonNull
  public final NiceImageView slAvatarPi;

  @NonNull
  public final ConstraintLayout slCommentCl;

  /**
   * Declared as TextView, so any TextView subclass placed under this id binds here. Callers see
   * only TextView methods unless they cast.
   */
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
  public final RecyclerView slFamilypicRv;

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

  private SlFragmentFamilyFourPicActiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull NiceImageView slAvatarPi, @NonNull ConstraintLayout slCommentCl,
      @NonNull TextView slCommentEt, @NonNull ImageView slCommentImg, @NonNull TextView slCommentTv,
      @NonNull ImageView slCommentavaterImg, @NonNull TextView slContentTv,
      @NonNull RecyclerView slFamilypicRv, @NonNull ConstraintLayout slLikeCl,
      @NonNull ImageView slLikeImg, @NonNull TextView slLikeTv, @NonNull View slMarginV,
      @NonNull ImageView slMoreImg, @NonNull TextView slNameTv, @NonNull ImageView slNoblelevelImg,
      @NonNull ImageView slSubrechargelevel, @NonNull TextView slTimeTv,
      @NonNull ConstraintLayout slTopCl, @NonNull View vLine) {
    this.rootView = rootView;
    this.slAvatarPi = slAvatarPi;
    this.slCommentCl = slCommentCl;
    this.slCommentEt = slCommentEt;
    this.slCommentImg = slCommentImg;
    this.slCommentTv = slCommentTv;
    this.slCommentavaterImg = slCommentavaterImg;
    this.slContentTv = slContentTv;
    this.slFamilypicRv = slFamilypicRv;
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
   * Returns the view bind was given, cast to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlFragmentFamilyFourPicActiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlFragmentFamilyFourPicActiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params and the view is not attached here, so
    // attachment depends only on attachToParent below.
    View root = inflater.inflate(R.layout.sl_fragment_family_four_pic_active, parent, false);
    // Requires a non-null parent when attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlFragmentFamilyFourPicActiveBinding bind(@NonNull View rootView) {
    // Tracks the id being resolved, so that after a break it names the missing view.
    int id;
    // Every failed check breaks to the throw below. For example, if sl_like_img were missing, the
    // first nine lookups (sl_avatar_pi through sl_like_cl) would succeed, the tenth would break,
    // and the message would name sl_like_img.
    missingId: {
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

      id = R.id.sl_familypic_rv;
      RecyclerView slFamilypicRv = rootView.findViewById(id);
      if (slFamilypicRv == null) {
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

      // v_line is the only id without the sl_ prefix. It is resolved like the rest and comes last,
      // so it is reported only when every earlier view was found.
      id = R.id.v_line;
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      // The root cast relies on the layout root being a ConstraintLayout.
      return new SlFragmentFamilyFourPicActiveBinding((ConstraintLayout) rootView, slAvatarPi,
          slCommentCl, slCommentEt, slCommentImg, slCommentTv, slCommentavaterImg, slContentTv,
          slFamilypicRv, slLikeCl, slLikeImg, slLikeTv, slMarginV, slMoreImg, slNameTv,
          slNoblelevelImg, slSubrechargelevel, slTimeTv, slTopCl, vLine);
    }
    // Builds the message from the full resource name of the last id tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
