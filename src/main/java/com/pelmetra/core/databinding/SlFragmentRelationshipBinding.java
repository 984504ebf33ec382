/*
 * Holds typed references to the views of the sl_fragment_relationship layout, so callers need no
 * lookups of their own. The inflate methods build the view tree from that layout and hand its root
 * to bind. bind finds each required child by id, wraps the sl_myfamily_fp child in
 * SlItemFamilylistBinding, and passes everything to the private constructor. bind is the only
 * caller of that constructor, so an instance exists only once every listed child has been found;
 * otherwise bind throws and nothing is returned.
 */
package com.pelmetra.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.pelmetra.core.R;
import com.pelmetra.core.widget.NiceImageView;

/**
 * Implements ViewBinding, so getRoot exposes the top view, while each public final field holds the
 * child whose id bind looked up.
 */
public final class SlFragmentRelationshipBinding implements ViewBinding {
  /**
   * Top of the inflated tree, held privately and reachable only through getRoot.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView slAttendant;

  @NonNull
  public final ConstraintLayout slAttendantCl;

  @NonNull
  public final RecyclerView slAttendantRv;

  @NonNull
  public final NiceImageView slAvatarPi;

  @NonNull
  public final TextView slBottomTv;

  @NonNull
  public final ImageView slCpImg;

  @NonNull
  public final NiceImageView slCpavatarPi;

  @NonNull
  public final TextView slCptitleTv;

  @NonNull
  public final ImageView slExplainbtn;

  @NonNull
  public final TextView slFamilyinfo;

  @NonNull
  public final TextView slLeftcpTv;

  @NonNull
  public final SVGAImageView slMiddleImg;

  @NonNull
  public final FrameLayout slMyfamily;

  /**
   * Unlike the other fields, this one is a nested binding rather than a view: bind wraps the
   * sl_myfamily_fp child with SlItemFamilylistBinding.bind, and callers use this object for that
   * part of the tree.
   */
  @NonNull
  public final SlItemFamilylistBinding slMyfamilyFp;

  @NonNull
  public final TextView slNoattendantTv;

  @NonNull
  public final ConstraintLayout slNoroominfoCl;

  @NonNull
  public final TextView slNoroomtitleTv;

  @NonNull
  public final TextView slNotjoinfamilyPi;

  @NonNull
  public final TextView slRightcpTv;

  @NonNull
  public final RelativeLayout slSwornImg;

  @NonNull
  public final RecyclerView slSwornRv;

  @NonNull
  public final RelativeLayout slTeacherImg;

  @NonNull
  public final RecyclerView slTeacherRv;

  @NonNull
  public final TextView tvMarriageTv;

  /**
   * Only stores its arguments and checks nothing, because bind returns early for any missing child
   * before it gets here.
   */
  private SlFragmentRelationshipBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView slAttendant, @NonNull ConstraintLayout slAttendantCl,
      @NonNull RecyclerView slAttendantRv, @NonNull NiceImageView slAvatarPi,
      @NonNull TextView slBottomTv, @NonNull ImageView slCpImg,
      @NonNull NiceImageView slCpavatarPi, @NonNull TextView slCptitleTv,
      @NonNull ImageView slExplainbtn, @NonNull TextView slFamilyinfo,
      @NonNull TextView slLeftcpTv, @NonNull SVGAImageView slMiddleImg,
      @NonNull FrameLayout slMyfamily, @NonNull SlItemFamilylistBinding slMyfamilyFp,
      @NonNull TextView slNoattendantTv, @NonNull ConstraintLayout slNoroominfoCl,
      @NonNull TextView slNoroomtitleTv, @NonNull TextView slNotjoinfamilyPi,
      @NonNull TextView slRightcpTv, @NonNull RelativeLayout slSwornImg,
      @NonNull RecyclerView slSwornRv, @NonNull RelativeLayout slTeacherImg,
      @NonNull RecyclerView slTeacherRv, @NonNull TextView tvMarriageTv) {
    this.rootView = rootView;
    this.slAttendant = slAttendant;
    this.slAttendantCl = slAttendantCl;
    this.slAttendantRv = slAttendantRv;
    this.slAvatarPi = slAvatarPi;
    this.slBottomTv = slBottomTv;
    this.slCpImg = slCpImg;
    this.slCpavatarPi = slCpavatarPi;
    this.slCptitleTv = slCptitleTv;
    this.slExplainbtn = slExplainbtn;
    this.slFamilyinfo = slFamilyinfo;
    this.slLeftcpTv = slLeftcpTv;
    this.slMiddleImg = slMiddleImg;
    this.slMyfamily = slMyfamily;
    this.slMyfamilyFp = slMyfamilyFp;
    this.slNoattendantTv = slNoattendantTv;
    this.slNoroominfoCl = slNoroominfoCl;
    this.slNoroomtitleTv = slNoroomtitleTv;
    this.slNotjoinfamilyPi = slNotjoinfamilyPi;
    this.slRightcpTv = slRightcpTv;
    this.slSwornImg = slSwornImg;
    this.slSwornRv = slSwornRv;
    this.slTeacherImg = slTeacherImg;
    this.slTeacherRv = slTeacherRv;
    this.tvMarriageTv = tvMarriageTv;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the same view that bind received rather than a new inflation, so attaching or
    // removing it moves the one tree that these fields point into.
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach, so the root gets no container-derived layout
   * params; the caller adds getRoot to a parent itself.
   */
  @NonNull
  public static SlFragmentRelationshipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null because it is used to add
   * the root; when it is false, parent may be null.
   */
  @NonNull
  public static SlFragmentRelationshipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's own root, which bind
    // needs; with true it would return parent. Passing parent still lets layout params be built
    // for the root.
    View root = inflater.inflate(R.layout.sl_fragment_relationship, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a child is missing, the exception comes after the root is
    // already inside parent.
    return bind(root);
  }

  /**
   * findViewById searches rootView and its descendants, so each required child may sit at any
   * depth. The lookups stop at the first null, and the instance is built only after the last check
   * passes.
   */
  @NonNull
  public static SlFragmentRelationshipBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The lookup order decides which id is reported: if sl_attendant and tv_marriage_tv are both
      // absent, only sl_attendant is named.
      id = R.id.sl_attendant;
      TextView slAttendant = rootView.findViewById(id);
      if (slAttendant == null) {
        break missingId;
      }

      id = R.id.sl_attendant_cl;
      ConstraintLayout slAttendantCl = rootView.findViewById(id);
      if (slAttendantCl == null) {
        break missingId;
      }

      id = R.id.sl_attendant_rv;
      RecyclerView slAttendantRv = rootView.findViewById(id);
      if (slAttendantRv == null) {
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

      id = R.id.sl_explainbtn;
      ImageView slExplainbtn = rootView.findViewById(id);
      if (slExplainbtn == null) {
        break missingId;
      }

      id = R.id.sl_familyinfo;
      TextView slFamilyinfo = rootView.findViewById(id);
      if (slFamilyinfo == null) {
        break missingId;
      }

      id = R.id.sl_leftcp_tv;
      TextView slLeftcpTv = rootView.findViewById(id);
      if (slLeftcpTv == null) {
        break missingId;
      }

      id = R.id.sl_middle_img;
      SVGAImageView slMiddleImg = rootView.findViewById(id);
      if (slMiddleImg == null) {
        break missingId;
      }

      id = R.id.sl_myfamily;
      FrameLayout slMyfamily = rootView.findViewById(id);
      if (slMyfamily == null) {
        break missingId;
      }

      id = R.id.sl_myfamily_fp;
      // Fetched as a plain View because only its presence is checked here; the typed wrapper is
      // made on the next line.
      View slMyfamilyFp = rootView.findViewById(id);
      if (slMyfamilyFp == null) {
        break missingId;
      }
      SlItemFamilylistBinding binding_slMyfamilyFp = SlItemFamilylistBinding.bind(slMyfamilyFp);

      id = R.id.sl_noattendant_tv;
      TextView slNoattendantTv = rootView.findViewById(id);
      if (slNoattendantTv == null) {
        break missingId;
      }

      id = R.id.sl_noroominfo_cl;
      ConstraintLayout slNoroominfoCl = rootView.findViewById(id);
      if (slNoroominfoCl == null) {
        break missingId;
      }

      id = R.id.sl_noroomtitle_tv;
      TextView slNoroomtitleTv = rootView.findViewById(id);
      if (slNoroomtitleTv == null) {
        break missingId;
      }

      id = R.id.sl_notjoinfamily_pi;
      TextView slNotjoinfamilyPi = rootView.findViewById(id);
      if (slNotjoinfamilyPi == null) {
        break missingId;
      }

      id = R.id.sl_rightcp_tv;
      TextView slRightcpTv = rootView.findViewById(id);
      if (slRightcpTv == null) {
        break missingId;
      }

      id = R.id.sl_sworn_img;
      RelativeLayout slSwornImg = rootView.findViewById(id);
      if (slSwornImg == null) {
        break missingId;
      }

      id = R.id.sl_sworn_rv;
      RecyclerView slSwornRv = rootView.findViewById(id);
      if (slSwornRv == null) {
        break missingId;
      }

      id = R.id.sl_teacher_img;
      RelativeLayout slTeacherImg = rootView.findViewById(id);
      if (slTeacherImg == null) {
        break missingId;
      }

      id = R.id.sl_teacher_rv;
      RecyclerView slTeacherRv = rootView.findViewById(id);
      if (slTeacherRv == null) {
        break missingId;
      }

      id = R.id.tv_marriage_tv;
      TextView tvMarriageTv = rootView.findViewById(id);
      if (tvMarriageTv == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast requires the root to be a
      // NestedScrollView; any other root type raises ClassCastException rather than the
      // missing-view error.
      return new SlFragmentRelationshipBinding((NestedScrollView) rootView, slAttendant,
          slAttendantCl, slAttendantRv, slAvatarPi, slBottomTv, slCpImg, slCpavatarPi, slCptitleTv,
          slExplainbtn, slFamilyinfo, slLeftcpTv, slMiddleImg, slMyfamily, binding_slMyfamilyFp,
          slNoattendantTv, slNoroominfoCl, slNoroomtitleTv, slNotjoinfamilyPi, slRightcpTv,
          slSwornImg, slSwornRv, slTeacherImg, slTeacherRv, tvMarriageTv);
    }
    // Turns the id saved before the break into a name of the form package:id/entry; for example, a
    // missing sl_cp_img gives a message ending in id/sl_cp_img.
    String missingId = rootView.getResources().getResourceName(id);
    // The method either returns a complete binding or fails here, so no partly filled instance
    // escapes.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
