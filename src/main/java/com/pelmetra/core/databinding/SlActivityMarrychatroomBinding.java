/*
 * Binds the views of the sl_activity_marrychatroom layout to typed final fields, so callers can
 * reach them without doing their own lookups. Either inflate overload inflates the layout and
 * hands its root to bind. bind looks up all thirty-nine child ids in a fixed order and builds an
 * instance only when every one is found. A missing id stops the lookups at once and is reported by
 * resource name in a NullPointerException. A layout without one of these views therefore fails at
 * bind time and never yields a binding with a null field.
 */
package com.pelmetra.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.pelmetra.core.R;
import com.pelmetra.core.widget.CircularProgressView;
import com.pelmetra.core.widget.FadingEdgeRecyclerView;
import com.pelmetra.core.widget.MICUserPositionGroomOrBrideView;
import com.pelmetra.core.widget.MICUserPositionSmallView;
import com.pelmetra.core.widget.MarqueeTextView;
import com.pelmetra.core.widget.MarryFunctionMenuLayout;
import com.pelmetra.core.widget.NiceImageView;
import com.pelmetra.core.widget.SuperGiftFloatBar;
import com.pelmetra.core.widget.sidegiftbar.SideGiftbarItem;

/**
 * Instances are immutable: every reference is assigned once in the private constructor, and no
 * method reassigns or clears any of them.
 */
public final class SlActivityMarrychatroomBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is the same view object that was passed to
   * bind, narrowed to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout caranimcontainerFcr;

  @NonNull
  public final View compereBg;

  @NonNull
  public final FrameLayout giftanimcontainerFcr;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final NiceImageView rankavatar1Acr;

  @NonNull
  public final NiceImageView rankavatar2Acr;

  @NonNull
  public final NiceImageView rankavatar3Acr;

  @NonNull
  public final SideGiftbarItem sidegiftbar1Fcr;

  @NonNull
  public final SideGiftbarItem sidegiftbar2Fcr;

  @NonNull
  public final RecyclerView slBlessingrvFcr;

  @NonNull
  public final ImageView slClosefroombtnFcr;

  @NonNull
  public final ImageView slCompereImg;

  @NonNull
  public final CircularProgressView slCountdownNgg;

  @NonNull
  public final TextView slDurationTv;

  @NonNull
  public final ImageView slFroombottombg;

  @NonNull
  public final MarqueeTextView slFroomnameFcr;

  @NonNull
  public final SVGAImageView slFroomtopbg;

  @NonNull
  public final MarryFunctionMenuLayout slFunctionmenuFcr;

  @NonNull
  public final ImageView slGiftbtnFcr;

  @NonNull
  public final ImageView slGivingbtnNgg;

  @NonNull
  public final ImageView slLetterbtnFcr;

  @NonNull
  public final ImageView slMenubtnFcr;

  @NonNull
  public final ImageView slMicbtnFcr;

  /**
   * The seven mic-position fields are not all of one type. Positions 2 and 3 are
   * MICUserPositionGroomOrBrideView and the rest are MICUserPositionSmallView, so code that loops
   * over them must treat those two separately or use a common supertype.
   */
  @NonNull
  public final MICUserPositionSmallView slMicposition1Acr;

  @NonNull
  public final MICUserPositionGroomOrBrideView slMicposition2Acr;

  @NonNull
  public final MICUserPositionGroomOrBrideView slMicposition3Acr;

  @NonNull
  public final MICUserPositionSmallView slMicposition4Acr;

  @NonNull
  public final MICUserPositionSmallView slMicposition5Acr;

  @NonNull
  public final MICUserPositionSmallView slMicposition6Acr;

  @NonNull
  public final MICUserPositionSmallView slMicposition7Acr;

  @NonNull
  public final ImageView slMsgtipFcr;

  @NonNull
  public final ImageView slMusicplaybtnFcr;

  @NonNull
  public final ImageView slNewmessagebtnFcr;

  @NonNull
  public final FadingEdgeRecyclerView slScreenchatrvFcr;

  @NonNull
  public final SuperGiftFloatBar slSupergiftfloatbarFcr;

  @NonNull
  public final TextView slTalkbtnFcr;

  @NonNull
  public final TextView slTurnovervalueTv;

  @NonNull
  public final ImageView slVoicebtnFcr;

  @NonNull
  public final RecyclerView slWorldplazarvFcr;

  @NonNull
  public final FrameLayout fgiftbeanimationFy;

  @NonNull
  public final TextView slTurnovertipsTv;

  @NonNull
  public final FrameLayout superGiftfloatfa;

  private SlActivityMarrychatroomBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout caranimcontainerFcr, @NonNull View compereBg,
      @NonNull FrameLayout giftanimcontainerFcr, @NonNull ImageView imageView,
      @NonNull NiceImageView rankavatar1Acr, @NonNull NiceImageView rankavatar2Acr,
      @NonNull NiceImageView rankavatar3Acr, @NonNull SideGiftbarItem sidegiftbar1Fcr,
      @NonNull SideGiftbarItem sidegiftbar2Fcr, @NonNull RecyclerView slBlessingrvFcr,
      @NonNull ImageView slClosefroombtnFcr, @NonNull ImageView slCompereImg,
      @NonNull CircularProgressView slCountdownNgg, @NonNull TextView slDurationTv,
      @NonNull ImageView slFroombottombg, @NonNull MarqueeTextView slFroomnameFcr,
      @NonNull SVGAImageView slFroomtopbg, @NonNull MarryFunctionMenuLayout slFunctionmenuFcr,
      @NonNull ImageView slGiftbtnFcr, @NonNull ImageView slGivingbtnNgg,
      @NonNull ImageView slLetterbtnFcr, @NonNull ImageView slMenubtnFcr,
      @NonNull ImageView slMicbtnFcr, @NonNull MICUserPositionSmallView slMicposition1Acr,
      @NonNull MICUserPositionGroomOrBrideView slMicposition2Acr,
      @NonNull MICUserPositionGroomOrBrideView slMicposition3Acr,
      @NonNull MICUserPositionSmallView slMicposition4Acr,
      @NonNull MICUserPositionSmallView slMicposition5Acr,
      @NonNull MICUserPositionSmallView slMicposition6Acr,
      @NonNull MICUserPositionSmallView slMicposition7Acr, @NonNull ImageView slMsgtipFcr,
      @NonNull ImageView slMusicplaybtnFcr, @NonNull ImageView slNewmessagebtnFcr,
      @NonNull FadingEdgeRecyclerView slScreenchatrvFcr,
      @NonNull SuperGiftFloatBar slSupergiftfloatbarFcr, @NonNull TextView slTalkbtnFcr,
      @NonNull TextView slTurnovervalueTv, @NonNull ImageView slVoicebtnFcr,
      @NonNull RecyclerView slWorldplazarvFcr,
      @NonNull FrameLayout fgiftbeanimationFy, @NonNull TextView slTurnovertipsTv,
      @NonNull FrameLayout superGiftfloatfa) {
    this.rootView = rootView;
    this.caranimcontainerFcr = caranimcontainerFcr;
    this.compereBg = compereBg;
    this.giftanimcontainerFcr = giftanimcontainerFcr;
    this.imageView = imageView;
    this.rankavatar1Acr = rankavatar1Acr;
    this.rankavatar2Acr = rankavatar2Acr;
    this.rankavatar3Acr = rankavatar3Acr;
    this.sidegiftbar1Fcr = sidegiftbar1Fcr;
    this.sidegiftbar2Fcr = sidegiftbar2Fcr;
    this.slBlessingrvFcr = slBlessingrvFcr;
    this.slClosefroombtnFcr = slClosefroombtnFcr;
    this.slCompereImg = slCompereImg;
    this.slCountdownNgg = slCountdownNgg;
    this.slDurationTv = slDurationTv;
    this.slFroombottombg = slFroombottombg;
    this.slFroomnameFcr = slFroomnameFcr;
    this.slFroomtopbg = slFroomtopbg;
    this.slFunctionmenuFcr = slFunctionmenuFcr;
    this.slGiftbtnFcr = slGiftbtnFcr;
    this.slGivingbtnNgg = slGivingbtnNgg;
    this.slLetterbtnFcr = slLetterbtnFcr;
    this.slMenubtnFcr = slMenubtnFcr;
    this.slMicbtnFcr = slMicbtnFcr;
    this.slMicposition1Acr = slMicposition1Acr;
    this.slMicposition2Acr = slMicposition2Acr;
    this.slMicposition3Acr = slMicposition3Acr;
    this.slMicposition4Acr = slMicposition4Acr;
    this.slMicposition5Acr = slMicposition5Acr;
    this.slMicposition6Acr = slMicposition6Acr;
    this.slMicposition7Acr = slMicposition7Acr;
    this.slMsgtipFcr = slMsgtipFcr;
    this.slMusicplaybtnFcr = slMusicplaybtnFcr;
    this.slNewmessagebtnFcr = slNewmessagebtnFcr;
    this.slScreenchatrvFcr = slScreenchatrvFcr;
    this.slSupergiftfloatbarFcr = slSupergiftfloatbarFcr;
    this.slTalkbtnFcr = slTalkbtnFcr;
    this.slTurnovervalueTv = slTurnovervalueTv;
    this.slVoicebtnFcr = slVoicebtnFcr;
    this.slWorldplazarvFcr = slWorldplazarvFcr;
    this.fgiftbeanimationFy = fgiftbeanimationFy;
    this.slTurnovertipsTv = slTurnovertipsTv;
    this.superGiftfloatfa = superGiftfloatfa;
  }

  /**
   * Returns the narrowed ConstraintLayout type rather than View, so callers can use
   * ConstraintLayout APIs on the root without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, which leaves placing getRoot() into a view
   * hierarchy to the caller. Without a parent, LayoutInflater does not generate layout params for
   * the root element.
   */
  @NonNull
  public static SlActivityMarrychatroomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlActivityMarrychatroomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attaching is requested. That way inflate
    // returns the layout's own root rather than the parent, and bind receives the view it expects.
    // A non-null parent is still used to generate the root's layout params.
    View root = inflater.inflate(R.layout.sl_activity_marrychatroom, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of this layout, or at least contain all the ids below. findViewById
   * searches the view itself and its descendants, so views nested at any depth are found.
   */
  @NonNull
  public static SlActivityMarrychatroomBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The labeled block has one successful exit, the return at its end. Control reaches the code
    // after the block only through a break, so id then always holds the id that failed.
    missingId: {
      // The lookup order decides which view is reported. If several views are missing, only the
      // first one in this sequence is named.
      id = R.id.caranimcontainer_fcr;
      // The generic findViewById infers its type from the variable. A view of a different class
      // under this id throws ClassCastException here instead of the NullPointerException below.
      FrameLayout caranimcontainerFcr = rootView.findViewById(id);
      if (caranimcontainerFcr == null) {
        break missingId;
      }

      id = R.id.compere_bg;
      View compereBg = rootView.findViewById(id);
      if (compereBg == null) {
        break missingId;
      }

      id = R.id.giftanimcontainer_fcr;
      FrameLayout giftanimcontainerFcr = rootView.findViewById(id);
      if (giftanimcontainerFcr == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.rankavatar1_acr;
      NiceImageView rankavatar1Acr = rootView.findViewById(id);
      if (rankavatar1Acr == null) {
        break missingId;
      }

      id = R.id.rankavatar2_acr;
      NiceImageView rankavatar2Acr = rootView.findViewById(id);
      if (rankavatar2Acr == null) {
        break missingId;
      }

      id = R.id.rankavatar3_acr;
      NiceImageView rankavatar3Acr = rootView.findViewById(id);
      if (rankavatar3Acr == null) {
        break missingId;
      }

      id = R.id.sidegiftbar1_fcr;
      SideGiftbarItem sidegiftbar1Fcr = rootView.findViewById(id);
      if (sidegiftbar1Fcr == null) {
        break missingId;
      }

      id = R.id.sidegiftbar2_fcr;
      SideGiftbarItem sidegiftbar2Fcr = rootView.findViewById(id);
      if (sidegiftbar2Fcr == null) {
        break missingId;
      }

      id = R.id.sl_blessingrv_fcr;
      RecyclerView slBlessingrvFcr = rootView.findViewById(id);
      if (slBlessingrvFcr == null) {
        break missingId;
      }

      id = R.id.sl_closefroombtn_fcr;
      ImageView slClosefroombtnFcr = rootView.findViewById(id);
      if (slClosefroombtnFcr == null) {
        break missingId;
      }

      id = R.id.sl_compere_img;
      ImageView slCompereImg = rootView.findViewById(id);
      if (slCompereImg == null) {
        break missingId;
      }

      id = R.id.sl_countdown_ngg;
      CircularProgressView slCountdownNgg = rootView.findViewById(id);
      if (slCountdownNgg == null) {
        break missingId;
      }

      id = R.id.sl_duration_tv;
      TextView slDurationTv = rootView.findViewById(id);
      if (slDurationTv == null) {
        break missingId;
      }

      id = R.id.sl_froombottombg;
      ImageView slFroombottombg = rootView.findViewById(id);
      if (slFroombottombg == null) {
        break missingId;
      }

      id = R.id.sl_froomname_fcr;
      MarqueeTextView slFroomnameFcr = rootView.findViewById(id);
      if (slFroomnameFcr == null) {
        break missingId;
      }

      id = R.id.sl_froomtopbg;
      SVGAImageView slFroomtopbg = rootView.findViewById(id);
      if (slFroomtopbg == null) {
        break missingId;
      }

      id = R.id.sl_functionmenu_fcr;
      MarryFunctionMenuLayout slFunctionmenuFcr = rootView.findViewById(id);
      if (slFunctionmenuFcr == null) {
        break missingId;
      }

      id = R.id.sl_giftbtn_fcr;
      ImageView slGiftbtnFcr = rootView.findViewById(id);
      if (slGiftbtnFcr == null) {
        break missingId;
      }

      id = R.id.sl_givingbtn_ngg;
      ImageView slGivingbtnNgg = rootView.findViewById(id);
      if (slGivingbtnNgg == null) {
        break missingId;
      }

      id = R.id.sl_letterbtn_fcr;
      ImageView slLetterbtnFcr = rootView.findViewById(id);
      if (slLetterbtnFcr == null) {
        break missingId;
      }

      id = R.id.sl_menubtn_fcr;
      ImageView slMenubtnFcr = rootView.findViewById(id);
      if (slMenubtnFcr == null) {
        break missingId;
      }

      id = R.id.sl_micbtn_fcr;
      ImageView slMicbtnFcr = rootView.findViewById(id);
      if (slMicbtnFcr == null) {
        break missingId;
      }

      id = R.id.sl_micposition1_acr;
      MICUserPositionSmallView slMicposition1Acr = rootView.findViewById(id);
      if (slMicposition1Acr == null) {
        break missingId;
      }

      id = R.id.sl_micposition2_acr;
      MICUserPositionGroomOrBrideView slMicposition2Acr = rootView.findViewById(id);
      if (slMicposition2Acr == null) {
        break missingId;
      }

      id = R.id.sl_micposition3_acr;
      MICUserPositionGroomOrBrideView slMicposition3Acr = rootView.findViewById(id);
      if (slMicposition3Acr == null) {
        break missingId;
      }

      id = R.id.sl_micposition4_acr;
      MICUserPositionSmallView slMicposition4Acr = rootView.findViewById(id);
      if (slMicposition4Acr == null) {
        break missingId;
      }

      id = R.id.sl_micposition5_acr;
      MICUserPositionSmallView slMicposition5Acr = rootView.findViewById(id);
      if (slMicposition5Acr == null) {
        break missingId;
      }

      id = R.id.sl_micposition6_acr;
      MICUserPositionSmallView slMicposition6Acr = rootView.findViewById(id);
      if (slMicposition6Acr == null) {
        break missingId;
      }

      id = R.id.sl_micposition7_acr;
      MICUserPositionSmallView slMicposition7Acr = rootView.findViewById(id);
      if (slMicposition7Acr == null) {
        break missingId;
      }

      id = R.id.sl_msgtip_fcr;
      ImageView slMsgtipFcr = rootView.findViewById(id);
      if (slMsgtipFcr == null) {
        break missingId;
      }

      id = R.id.sl_musicplaybtn_fcr;
      ImageView slMusicplaybtnFcr = rootView.findViewById(id);
      if (slMusicplaybtnFcr == null) {
        break missingId;
      }

      id = R.id.sl_newmessagebtn_fcr;
      ImageView slNewmessagebtnFcr = rootView.findViewById(id);
      if (slNewmessagebtnFcr == null) {
        break missingId;
      }

      id = R.id.sl_screenchatrv_fcr;
      FadingEdgeRecyclerView slScreenchatrvFcr = rootView.findViewById(id);
      if (slScreenchatrvFcr == null) {
        break missingId;
      }

      id = R.id.sl_supergiftfloatbar_fcr;
      SuperGiftFloatBar slSupergiftfloatbarFcr = rootView.findViewById(id);
      if (slSupergiftfloatbarFcr == null) {
        break missingId;
      }

      id = R.id.sl_talkbtn_fcr;
      TextView slTalkbtnFcr = rootView.findViewById(id);
      if (slTalkbtnFcr == null) {
        break missingId;
      }

      id = R.id.sl_turnovervalue_tv;
      TextView slTurnovervalueTv = rootView.findViewById(id);
      if (slTurnovervalueTv == null) {
        break missingId;
      }

      id = R.id.sl_voicebtn_fcr;
      ImageView slVoicebtnFcr = rootView.findViewById(id);
      if (slVoicebtnFcr == null) {
        break missingId;
      }

      id = R.id.sl_worldplazarv_fcr;
      RecyclerView slWorldplazarvFcr = rootView.findViewById(id);
      if (slWorldplazarvFcr == null) {
        break missingId;
      }

      id = R.id.fgiftbeanimation_fy;
      FrameLayout fgiftbeanimationFy = rootView.findViewById(id);
      if (fgiftbeanimationFy == null) {
        break missingId;
      }

      id = R.id.sl_turnovertips_tv;
      TextView slTurnovertipsTv = rootView.findViewById(id);
      if (slTurnovertipsTv == null) {
        break missingId;
      }

      id = R.id.super_giftfloatfa;
      FrameLayout superGiftfloatfa = rootView.findViewById(id);
      if (superGiftfloatfa == null) {
        break missingId;
      }

      // The cast happens only after every lookup has succeeded. A root that is not a
      // ConstraintLayout therefore throws ClassCastException, and only when all child ids were
      // present.
      return new SlActivityMarrychatroomBinding((ConstraintLayout) rootView, caranimcontainerFcr,
          compereBg, giftanimcontainerFcr, imageView, rankavatar1Acr, rankavatar2Acr, rankavatar3Acr,
          sidegiftbar1Fcr, sidegiftbar2Fcr, slBlessingrvFcr, slClosefroombtnFcr, slCompereImg,
          slCountdownNgg, slDurationTv, slFroombottombg, slFroomnameFcr, slFroomtopbg,
          slFunctionmenuFcr, slGiftbtnFcr, slGivingbtnNgg, slLetterbtnFcr, slMenubtnFcr,
          slMicbtnFcr, slMicposition1Acr, slMicposition2Acr, slMicposition3Acr, slMicposition4Acr,
          slMicposition5Acr, slMicposition6Acr, slMicposition7Acr, slMsgtipFcr, slMusicplaybtnFcr,
          slNewmessagebtnFcr, slScreenchatrvFcr, slSupergiftfloatbarFcr, slTalkbtnFcr,
          slTurnovervalueTv, slVoicebtnFcr, slWorldplazarvFcr,
          fgiftbeanimationFy, slTurnovertipsTv, superGiftfloatfa);
    }
    // Converts the numeric id into its full resource name for the message. For example, if every
    // lookup before sidegiftbar2_fcr succeeded and that one returned null, id still holds
    // R.id.sidegiftbar2_fcr, and its name is what gets reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
