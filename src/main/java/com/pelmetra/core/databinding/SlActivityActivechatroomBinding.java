/*
 * Binds the chat room activity layout to typed fields. inflate reads the
 * sl_activity_activechatroom layout, optionally attaches it to a parent, and hands the root to
 * bind. bind looks up each required view by ID in a fixed sequence, passes the included mic list
 * header to that header's own bind, and then calls the private constructor, which stores the
 * results in public final fields. If any lookup returns null, bind stops and throws a
 * NullPointerException naming the missing ID, so a caller either gets a fully populated binding or
 * none. After construction the object holds no mutable state, and callers reach views through its
 * fields and the root through getRoot.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.pelmetra.core.R;
import com.pelmetra.core.widget.ActiveFunctionMenuLayout;
import com.pelmetra.core.widget.BlessingbagView;
import com.pelmetra.core.widget.CornucopiaView;
import com.pelmetra.core.widget.FadingEdgeRecyclerView;
import com.pelmetra.core.widget.MICUserPositionView;
import com.pelmetra.core.widget.MarqueeTextView;
import com.pelmetra.core.widget.NiceImageView;
import com.pelmetra.core.widget.RedEnvelopesView;
import com.pelmetra.core.widget.RoomStowView;
import com.pelmetra.core.widget.SuperGiftFloatBar;
import com.pelmetra.core.widget.bannerview.BannerView;
import com.pelmetra.core.widget.sidegiftbar.SideGiftbarItem;

/**
 * Holds references into one inflated instance of the layout, and every field points into the tree
 * under rootView. Instances come only from bind, directly or through inflate, because the
 * constructor is private. The fields are final, so a new inflation needs a new binding from bind.
 */
public final class SlActivityActivechatroomBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the view it receives, so a root of any other type
   * makes that cast throw ClassCastException. It is kept private and exposed through getRoot,
   * which the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout caranimcontainerFcr;

  @NonNull
  public final FrameLayout gameContainer;

  @NonNull
  public final FrameLayout giftanimcontainerFcr;

  /**
   * Its ID is imageView, unlike the sl_ and suffixed IDs around it, so a search of the layout XML
   * for this view must use that exact name.
   */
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
  public final BannerView slBannerFrc;

  /**
   * A ConstraintLayout Group draws nothing itself. Changing its visibility sets the visibility of
   * the views it references in the layout, which can override visibility set on those views one by
   * one.
   */
  @NonNull
  public final Group slBannergroup;

  @NonNull
  public final LinearLayout slBannerindexFcr;

  @NonNull
  public final BlessingbagView slBlessingbagviewFrc;

  @NonNull
  public final RecyclerView slBlessingrvFcr;

  @NonNull
  public final ImageView slChatroomlevelImg;

  @NonNull
  public final ConstraintLayout slChatroomlevelSl;

  @NonNull
  public final TextView slChatroomlevelTv;

  @NonNull
  public final TextView slChatroomlevelinfoTv;

  @NonNull
  public final TextView slClockinbtnFcr;

  @NonNull
  public final TextView slClockintimeFcr;

  @NonNull
  public final ImageView slClosefroombtnFcr;

  @NonNull
  public final TextView slCollectbtnFcr;

  @NonNull
  public final CornucopiaView slCornucopiaFrc;

  @NonNull
  public final ImageView slFroombottombg;

  @NonNull
  public final TextView slFroomidFcr;

  @NonNull
  public final ImageView slFroommiddlebg;

  @NonNull
  public final MarqueeTextView slFroomnameFcr;

  @NonNull
  public final SVGAImageView slFroomtopbg;

  @NonNull
  public final ActiveFunctionMenuLayout slFunctionmenuFcr;

  @NonNull
  public final ImageView slGamebtnFcr;

  @NonNull
  public final ImageView slGamemusicImg;

  @NonNull
  public final ImageView slGiftbtnFcr;

  /**
   * Barrier is a ConstraintLayout helper with no content. It sits at the outer edge of the views
   * it references, so views constrained to it move when those views change size or visibility.
   */
  @NonNull
  public final Barrier slInfobarrier;

  @NonNull
  public final ImageView slLetterbtnFcr;

  @NonNull
  public final TextView slLevelTv;

  @NonNull
  public final ImageView slMenubtnFcr;

  @NonNull
  public final ImageView slMicbtnFcr;

  @NonNull
  public final MICUserPositionView slMicposition1Acr;

  @NonNull
  public final MICUserPositionView slMicposition2Acr;

  @NonNull
  public final RecyclerView slMicpositionRv;

  @NonNull
  public final ConstraintLayout slMiddleCl;

  @NonNull
  public final ImageView slMsgtipFcr;

  @NonNull
  public final ImageView slMusicplaybtnFcr;

  @NonNull
  public final ImageView slNewmessagebtnFcr;

  @NonNull
  public final ImageView slOpenTv;

  @NonNull
  public final ImageView slPackUpTv;

  @NonNull
  public final ImageView slQuitgameImg;

  @NonNull
  public final RedEnvelopesView slRedenvelopesviewFrc;

  @NonNull
  public final Barrier slRoombarrier;

  @NonNull
  public final ImageView slRoomopenImg;

  @NonNull
  public final RoomStowView slRoomstowV;

  @NonNull
  public final ImageView slSalarybtnFcr;

  @NonNull
  public final FadingEdgeRecyclerView slScreenchatrvFcr;

  @NonNull
  public final RecyclerView slScreenchatrvsmallFcr;

  /**
   * Declared as a plain View, so only View methods such as setVisibility are available without a
   * cast. bind accepts any view class that carries this ID.
   */
  @NonNull
  public final View slStowredpointV;

  @NonNull
  public final SuperGiftFloatBar slSupergiftfloatbarFcr;

  @NonNull
  public final TextView slTalkbtnFcr;

  @NonNull
  public final ImageView slVoicebtnFcr;

  @NonNull
  public final RecyclerView slWorldplazarvFcr;

  /**
   * The mic list header is an included layout; its seats are reached through it.
   */
  @NonNull
  public final SlWidgetMiclistheaderBinding slMiclistheaderLayout;

  private SlActivityActivechatroomBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout caranimcontainerFcr, @NonNull FrameLayout gameContainer,
      @NonNull FrameLayout giftanimcontainerFcr, @NonNull ImageView imageView,
      @NonNull NiceImageView rankavatar1Acr, @NonNull NiceImageView rankavatar2Acr,
      @NonNull NiceImageView rankavatar3Acr, @NonNull SideGiftbarItem sidegiftbar1Fcr,
      @NonNull SideGiftbarItem sidegiftbar2Fcr, @NonNull BannerView slBannerFrc,
      @NonNull Group slBannergroup, @NonNull LinearLayout slBannerindexFcr,
      @NonNull BlessingbagView slBlessingbagviewFrc, @NonNull RecyclerView slBlessingrvFcr,
      @NonNull ImageView slChatroomlevelImg, @NonNull ConstraintLayout slChatroomlevelSl,
      @NonNull TextView slChatroomlevelTv, @NonNull TextView slChatroomlevelinfoTv,
      @NonNull TextView slClockinbtnFcr, @NonNull TextView slClockintimeFcr,
      @NonNull ImageView slClosefroombtnFcr, @NonNull TextView slCollectbtnFcr,
      @NonNull CornucopiaView slCornucopiaFrc, @NonNull ImageView slFroombottombg,
      @NonNull TextView slFroomidFcr, @NonNull ImageView slFroommiddlebg,
      @NonNull MarqueeTextView slFroomnameFcr, @NonNull SVGAImageView slFroomtopbg,
      @NonNull ActiveFunctionMenuLayout slFunctionmenuFcr, @NonNull ImageView slGamebtnFcr,
      @NonNull ImageView slGamemusicImg, @NonNull ImageView slGiftbtnFcr,
      @NonNull Barrier slInfobarrier, @NonNull ImageView slLetterbtnFcr,
      @NonNull TextView slLevelTv, @NonNull ImageView slMenubtnFcr,
      @NonNull ImageView slMicbtnFcr, @NonNull MICUserPositionView slMicposition1Acr,
      @NonNull MICUserPositionView slMicposition2Acr, @NonNull RecyclerView slMicpositionRv,
      @NonNull ConstraintLayout slMiddleCl, @NonNull ImageView slMsgtipFcr,
      @NonNull ImageView slMusicplaybtnFcr, @NonNull ImageView slNewmessagebtnFcr,
      @NonNull ImageView slOpenTv, @NonNull ImageView slPackUpTv,
      @NonNull ImageView slQuitgameImg, @NonNull RedEnvelopesView slRedenvelopesviewFrc,
      @NonNull Barrier slRoombarrier, @NonNull ImageView slRoomopenImg,
      @NonNull RoomStowView slRoomstowV, @NonNull ImageView slSalarybtnFcr,
      @NonNull FadingEdgeRecyclerView slScreenchatrvFcr,
      @NonNull RecyclerView slScreenchatrvsmallFcr, @NonNull View slStowredpointV,
      @NonNull SuperGiftFloatBar slSupergiftfloatbarFcr, @NonNull TextView slTalkbtnFcr,
      @NonNull ImageView slVoicebtnFcr, @NonNull RecyclerView slWorldplazarvFcr,
      @NonNull SlWidgetMiclistheaderBinding slMiclistheaderLayout) {
    // These are plain assignments with no checks. The stored references are the live views of the
    // inflated tree, so changes made through them show on screen.
    this.rootView = rootView;
    this.caranimcontainerFcr = caranimcontainerFcr;
    this.gameContainer = gameContainer;
    this.giftanimcontainerFcr = giftanimcontainerFcr;
    this.imageView = imageView;
    this.rankavatar1Acr = rankavatar1Acr;
    this.rankavatar2Acr = rankavatar2Acr;
    this.rankavatar3Acr = rankavatar3Acr;
    this.sidegiftbar1Fcr = sidegiftbar1Fcr;
    this.sidegiftbar2Fcr = sidegiftbar2Fcr;
    this.slBannerFrc = slBannerFrc;
    this.slBannergroup = slBannergroup;
    this.slBannerindexFcr = slBannerindexFcr;
    this.slBlessingbagviewFrc = slBlessingbagviewFrc;
    this.slBlessingrvFcr = slBlessingrvFcr;
    this.slChatroomlevelImg = slChatroomlevelImg;
    this.slChatroomlevelSl = slChatroomlevelSl;
    this.slChatroomlevelTv = slChatroomlevelTv;
    this.slChatroomlevelinfoTv = slChatroomlevelinfoTv;
    this.slClockinbtnFcr = slClockinbtnFcr;
    this.slClockintimeFcr = slClockintimeFcr;
    this.slClosefroombtnFcr = slClosefroombtnFcr;
    this.slCollectbtnFcr = slCollectbtnFcr;
    this.slCornucopiaFrc = slCornucopiaFrc;
    this.slFroombottombg = slFroombottombg;
    this.slFroomidFcr = slFroomidFcr;
    this.slFroommiddlebg = slFroommiddlebg;
    this.slFroomnameFcr = slFroomnameFcr;
    this.slFroomtopbg = slFroomtopbg;
    this.slFunctionmenuFcr = slFunctionmenuFcr;
    this.slGamebtnFcr = slGamebtnFcr;
    this.slGamemusicImg = slGamemusicImg;
    this.slGiftbtnFcr = slGiftbtnFcr;
    this.slInfobarrier = slInfobarrier;
    this.slLetterbtnFcr = slLetterbtnFcr;
    this.slLevelTv = slLevelTv;
    this.slMenubtnFcr = slMenubtnFcr;
    this.slMicbtnFcr = slMicbtnFcr;
    this.slMicposition1Acr = slMicposition1Acr;
    this.slMicposition2Acr = slMicposition2Acr;
    this.slMicpositionRv = slMicpositionRv;
    this.slMiddleCl = slMiddleCl;
    this.slMsgtipFcr = slMsgtipFcr;
    this.slMusicplaybtnFcr = slMusicplaybtnFcr;
    this.slNewmessagebtnFcr = slNewmessagebtnFcr;
    this.slOpenTv = slOpenTv;
    this.slPackUpTv = slPackUpTv;
    this.slQuitgameImg = slQuitgameImg;
    this.slRedenvelopesviewFrc = slRedenvelopesviewFrc;
    this.slRoombarrier = slRoombarrier;
    this.slRoomopenImg = slRoomopenImg;
    this.slRoomstowV = slRoomstowV;
    this.slSalarybtnFcr = slSalarybtnFcr;
    this.slScreenchatrvFcr = slScreenchatrvFcr;
    this.slScreenchatrvsmallFcr = slScreenchatrvsmallFcr;
    this.slStowredpointV = slStowredpointV;
    this.slSupergiftfloatbarFcr = slSupergiftfloatbarFcr;
    this.slTalkbtnFcr = slTalkbtnFcr;
    this.slVoicebtnFcr = slVoicebtnFcr;
    this.slWorldplazarvFcr = slWorldplazarvFcr;
    this.slMiclistheaderLayout = slMiclistheaderLayout;
  }

  /**
   * Returns the same view that was passed to bind. For callers of inflate with attachToParent
   * false, this is the view they must place on screen themselves.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Calls the three-argument form with no parent and no attaching. With no parent there is nothing
   * to build LayoutParams from, so the root's layout_ attributes are not applied until the caller
   * adds getRoot to a container.
   */
  @NonNull
  public static SlActivityActivechatroomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static SlActivityActivechatroomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams for the root
    // from the parent's type without adding the root. The call then returns the layout root rather
    // than the parent, and bind needs the layout root.
    View root = inflater.inflate(R.layout.sl_activity_activechatroom, parent, false);
    // Attaching after inflation keeps the root as the value handed to bind. addView uses the
    // LayoutParams created during inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflation has succeeded at this point, but bind still throws if the inflated layout lacks
    // any required ID.
    return bind(root);
  }

  /**
   * Works on any tree that is already inflated, including one set by setContentView or inflated
   * elsewhere. rootView must be the layout's ConstraintLayout root, and each findViewById call
   * searches it and its descendants.
   */
  @NonNull
  public static SlActivityActivechatroomBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds the ID reported in the exception.
    int id;
    // The labeled block lets every failed lookup jump past the constructor call to the exception
    // code below with a single break and no nesting. The only normal exit from the block is the
    // return.
    missingId: {
      // The order of these steps decides which ID is reported when several views are absent. Only
      // the first null in this sequence is reported, and the IDs after it are never looked up.
      id = R.id.caranimcontainer_fcr;
      FrameLayout caranimcontainerFcr = rootView.findViewById(id);
      // findViewById returns null when no view in the tree carries the ID. If the view exists but
      // has the wrong class, the implicit cast in the assignment throws ClassCastException before
      // this check runs.
      if (caranimcontainerFcr == null) {
        break missingId;
      }

      id = R.id.game_container;
      FrameLayout gameContainer = rootView.findViewById(id);
      if (gameContainer == null) {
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

      id = R.id.sl_banner_frc;
      BannerView slBannerFrc = rootView.findViewById(id);
      if (slBannerFrc == null) {
        break missingId;
      }

      // For example, if the layout lacks sl_bannergroup, id holds R.id.sl_bannergroup when the
      // break runs. The views found before it are discarded, and the exception message ends with
      // that ID's resource name.
      id = R.id.sl_bannergroup;
      Group slBannergroup = rootView.findViewById(id);
      if (slBannergroup == null) {
        break missingId;
      }

      id = R.id.sl_bannerindex_fcr;
      LinearLayout slBannerindexFcr = rootView.findViewById(id);
      if (slBannerindexFcr == null) {
        break missingId;
      }

      id = R.id.sl_blessingbagview_frc;
      BlessingbagView slBlessingbagviewFrc = rootView.findViewById(id);
      if (slBlessingbagviewFrc == null) {
        break missingId;
      }

      id = R.id.sl_blessingrv_fcr;
      RecyclerView slBlessingrvFcr = rootView.findViewById(id);
      if (slBlessingrvFcr == null) {
        break missingId;
      }

      id = R.id.sl_chatroomlevel_img;
      ImageView slChatroomlevelImg = rootView.findViewById(id);
      if (slChatroomlevelImg == null) {
        break missingId;
      }

      id = R.id.sl_chatroomlevel_sl;
      ConstraintLayout slChatroomlevelSl = rootView.findViewById(id);
      if (slChatroomlevelSl == null) {
        break missingId;
      }

      id = R.id.sl_chatroomlevel_tv;
      TextView slChatroomlevelTv = rootView.findViewById(id);
      if (slChatroomlevelTv == null) {
        break missingId;
      }

      id = R.id.sl_chatroomlevelinfo_tv;
      TextView slChatroomlevelinfoTv = rootView.findViewById(id);
      if (slChatroomlevelinfoTv == null) {
        break missingId;
      }

      id = R.id.sl_clockinbtn_fcr;
      TextView slClockinbtnFcr = rootView.findViewById(id);
      if (slClockinbtnFcr == null) {
        break missingId;
      }

      id = R.id.sl_clockintime_fcr;
      TextView slClockintimeFcr = rootView.findViewById(id);
      if (slClockintimeFcr == null) {
        break missingId;
      }

      id = R.id.sl_closefroombtn_fcr;
      ImageView slClosefroombtnFcr = rootView.findViewById(id);
      if (slClosefroombtnFcr == null) {
        break missingId;
      }

      id = R.id.sl_collectbtn_fcr;
      TextView slCollectbtnFcr = rootView.findViewById(id);
      if (slCollectbtnFcr == null) {
        break missingId;
      }

      id = R.id.sl_cornucopia_frc;
      CornucopiaView slCornucopiaFrc = rootView.findViewById(id);
      if (slCornucopiaFrc == null) {
        break missingId;
      }

      id = R.id.sl_froombottombg;
      ImageView slFroombottombg = rootView.findViewById(id);
      if (slFroombottombg == null) {
        break missingId;
      }

      id = R.id.sl_froomid_fcr;
      TextView slFroomidFcr = rootView.findViewById(id);
      if (slFroomidFcr == null) {
        break missingId;
      }

      id = R.id.sl_froommiddlebg;
      ImageView slFroommiddlebg = rootView.findViewById(id);
      if (slFroommiddlebg == null) {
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
      ActiveFunctionMenuLayout slFunctionmenuFcr = rootView.findViewById(id);
      if (slFunctionmenuFcr == null) {
        break missingId;
      }

      id = R.id.sl_gamebtn_fcr;
      ImageView slGamebtnFcr = rootView.findViewById(id);
      if (slGamebtnFcr == null) {
        break missingId;
      }

      id = R.id.sl_gamemusic_img;
      ImageView slGamemusicImg = rootView.findViewById(id);
      if (slGamemusicImg == null) {
        break missingId;
      }

      id = R.id.sl_giftbtn_fcr;
      ImageView slGiftbtnFcr = rootView.findViewById(id);
      if (slGiftbtnFcr == null) {
        break missingId;
      }

      id = R.id.sl_infobarrier;
      Barrier slInfobarrier = rootView.findViewById(id);
      if (slInfobarrier == null) {
        break missingId;
      }

      id = R.id.sl_letterbtn_fcr;
      ImageView slLetterbtnFcr = rootView.findViewById(id);
      if (slLetterbtnFcr == null) {
        break missingId;
      }

      id = R.id.sl_level_tv;
      TextView slLevelTv = rootView.findViewById(id);
      if (slLevelTv == null) {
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
      MICUserPositionView slMicposition1Acr = rootView.findViewById(id);
      if (slMicposition1Acr == null) {
        break missingId;
      }

      id = R.id.sl_micposition2_acr;
      MICUserPositionView slMicposition2Acr = rootView.findViewById(id);
      if (slMicposition2Acr == null) {
        break missingId;
      }

      id = R.id.sl_micposition_rv;
      RecyclerView slMicpositionRv = rootView.findViewById(id);
      if (slMicpositionRv == null) {
        break missingId;
      }

      id = R.id.sl_middle_cl;
      ConstraintLayout slMiddleCl = rootView.findViewById(id);
      if (slMiddleCl == null) {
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

      id = R.id.sl_open_tv;
      ImageView slOpenTv = rootView.findViewById(id);
      if (slOpenTv == null) {
        break missingId;
      }

      id = R.id.sl_pack_up_tv;
      ImageView slPackUpTv = rootView.findViewById(id);
      if (slPackUpTv == null) {
        break missingId;
      }

      id = R.id.sl_quitgame_img;
      ImageView slQuitgameImg = rootView.findViewById(id);
      if (slQuitgameImg == null) {
        break missingId;
      }

      id = R.id.sl_redenvelopesview_frc;
      RedEnvelopesView slRedenvelopesviewFrc = rootView.findViewById(id);
      if (slRedenvelopesviewFrc == null) {
        break missingId;
      }

      id = R.id.sl_roombarrier;
      Barrier slRoombarrier = rootView.findViewById(id);
      if (slRoombarrier == null) {
        break missingId;
      }

      id = R.id.sl_roomopen_img;
      ImageView slRoomopenImg = rootView.findViewById(id);
      if (slRoomopenImg == null) {
        break missingId;
      }

      id = R.id.sl_roomstow_v;
      RoomStowView slRoomstowV = rootView.findViewById(id);
      if (slRoomstowV == null) {
        break missingId;
      }

      id = R.id.sl_salarybtn_fcr;
      ImageView slSalarybtnFcr = rootView.findViewById(id);
      if (slSalarybtnFcr == null) {
        break missingId;
      }

      id = R.id.sl_screenchatrv_fcr;
      FadingEdgeRecyclerView slScreenchatrvFcr = rootView.findViewById(id);
      if (slScreenchatrvFcr == null) {
        break missingId;
      }

      id = R.id.sl_screenchatrvsmall_fcr;
      RecyclerView slScreenchatrvsmallFcr = rootView.findViewById(id);
      if (slScreenchatrvsmallFcr == null) {
        break missingId;
      }

      id = R.id.sl_stowredpoint_v;
      View slStowredpointV = rootView.findViewById(id);
      if (slStowredpointV == null) {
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

      // This is the ID set on the include element. An ID on an include replaces the included
      // layout's own root ID, so this lookup returns the header's root view.
      id = R.id.sl_miclistheader_layout;
      View slMiclistheaderLayout = rootView.findViewById(id);
      // A missing include makes the whole binding fail here, before any of the header's own views
      // are examined.
      if (slMiclistheaderLayout == null) {
        break missingId;
      }
      // Any exception thrown by the nested bind propagates straight out of this method and
      // bypasses the missingId exception below.
      SlWidgetMiclistheaderBinding binding_slMiclistheaderLayout =
          SlWidgetMiclistheaderBinding.bind(slMiclistheaderLayout);

      // Reached only when every lookup has succeeded. The cast of rootView happens only here, so a
      // root that is not a ConstraintLayout fails with ClassCastException even though all the IDs
      // were found.
      return new SlActivityActivechatroomBinding((ConstraintLayout) rootView,
          caranimcontainerFcr, gameContainer, giftanimcontainerFcr, imageView, rankavatar1Acr,
          rankavatar2Acr, rankavatar3Acr, sidegiftbar1Fcr, sidegiftbar2Fcr, slBannerFrc,
          slBannergroup, slBannerindexFcr, slBlessingbagviewFrc, slBlessingrvFcr,
          slChatroomlevelImg, slChatroomlevelSl, slChatroomlevelTv, slChatroomlevelinfoTv,
          slClockinbtnFcr, slClockintimeFcr, slClosefroombtnFcr, slCollectbtnFcr, slCornucopiaFrc,
          slFroombottombg, slFroomidFcr, slFroommiddlebg, slFroomnameFcr, slFroomtopbg,
          slFunctionmenuFcr, slGamebtnFcr, slGamemusicImg, slGiftbtnFcr, slInfobarrier,
          slLetterbtnFcr, slLevelTv, slMenubtnFcr, slMicbtnFcr, slMicposition1Acr, slMicposition2Acr,
          slMicpositionRv, slMiddleCl, slMsgtipFcr, slMusicplaybtnFcr, slNewmessagebtnFcr, slOpenTv,
          slPackUpTv, slQuitgameImg, slRedenvelopesviewFrc, slRoombarrier, slRoomopenImg,
          slRoomstowV, slSalarybtnFcr, slScreenchatrvFcr, slScreenchatrvsmallFcr, slStowredpointV,
          slSupergiftfloatbarFcr, slTalkbtnFcr, slVoicebtnFcr, slWorldplazarvFcr,
          binding_slMiclistheaderLayout);
    }
    // Runs only after a break. getResourceName turns the numeric ID into its package:type/entry
    // form, for example ending in id/sl_talkbtn_fcr, which is readable where the raw integer is
    // not.
    String missingId = rootView.getResources().getResourceName(id);
    // This is an unchecked exception and nothing in this class catches it, so callers that inflate
    // layout variants must make sure each variant has every required ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
