/*
 * Holds direct references to the views of the sl_activity_voicechatroom layout so the screen's
 * code can reach them without searching the view tree again. Either inflate method builds the
 * layout and passes its root to bind. bind looks up each required view by id, wraps the
 * sl_roommenu subtree in its own nested binding, and hands everything to the private constructor.
 * If any lookup fails, bind stops at that id and throws, so an instance exists only when every
 * field was found. Instances keep no other state, and all fields are final once built.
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
import com.pelmetra.core.widget.AnchorQAndALayout;
import com.pelmetra.core.widget.EntryStripView;
import com.pelmetra.core.widget.FadingEdgeRecyclerView;
import com.pelmetra.core.widget.FitsSystemWindowsLayout;
import com.pelmetra.core.widget.FollowOrFanTALayout;
import com.pelmetra.core.widget.MICPositionView;
import com.pelmetra.core.widget.MarqueeTextView;
import com.pelmetra.core.widget.NiceImageView;
import com.pelmetra.core.widget.PKAndAnchorMicConLayout;
import com.pelmetra.core.widget.SuperGiftFloatBar;
import com.pelmetra.core.widget.WaveView;
import com.pelmetra.core.widget.bannerview.BannerView;
import com.pelmetra.core.widget.sidegiftbar.SideGiftbarItem;

/**
 * The class is final and its constructor private, so bind, reached directly or through inflate, is
 * the only way to create one; ViewBinding itself requires only getRoot.
 */
public final class SlActivityVoicechatroomBinding implements ViewBinding {
  /**
   * The outermost view of the layout, kept private and exposed through getRoot with its concrete
   * FitsSystemWindowsLayout type rather than plain View.
   */
  @NonNull
  private final FitsSystemWindowsLayout rootView;

  /**
   * A ConstraintLayout Barrier draws nothing and only supplies a constraint edge; like micbarrier
   * and topbarrier it is still a required lookup, so a layout without it makes bind throw.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final FrameLayout caranimcontainerVcr;

  @NonNull
  public final ImageView closebtnVcr;

  @NonNull
  public final FrameLayout giftanimcontainerVcr;

  @NonNull
  public final ConstraintLayout hostlayoutVcr;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final Barrier micbarrier;

  /**
   * First of three NiceImageView fields numbered 1 to 3, each bound to its own id; here the number
   * is the only difference between them.
   */
  @NonNull
  public final NiceImageView rankavatar1Vcr;

  @NonNull
  public final NiceImageView rankavatar2Vcr;

  @NonNull
  public final NiceImageView rankavatar3Vcr;

  /**
   * An SVGAImageView from the SVGA player library, so this slot can play an SVGA animation as well
   * as show a still image.
   */
  @NonNull
  public final SVGAImageView roombgVcr;

  /**
   * Typed as the FadingEdgeRecyclerView subclass rather than RecyclerView, so its own methods can
   * be called without a cast.
   */
  @NonNull
  public final FadingEdgeRecyclerView roomchatrvVcr;

  @NonNull
  public final SideGiftbarItem sidegiftbar1Vcr;

  @NonNull
  public final SideGiftbarItem sidegiftbar2Vcr;

  @NonNull
  public final BannerView slActivebannerVcr;

  //主持人qa
  @NonNull
  public final AnchorQAndALayout slAnchorqaVcr;

  @NonNull
  public final TextView slAnchorrankbtnVcr;

  /**
   * A ConstraintLayout Group: setting its visibility also sets the visibility of every view it
   * references, so it is bound even though it shows no content itself.
   */
  @NonNull
  public final Group slBannergroup;

  @NonNull
  public final LinearLayout slBannerindexVcr;

  @NonNull
  public final FrameLayout slBgcontainer;

  /**
   * Plain View, as is slDivider, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View slBottomviewVcr;

  @NonNull
  public final View slDivider;

  @NonNull
  public final EntryStripView slEntrystripviewVcr;

  @NonNull
  public final FollowOrFanTALayout slFolloworfantaVcr;

  @NonNull
  public final RecyclerView slGreetingrvVcr;

  //主持人头像
  @NonNull
  public final NiceImageView slHostavartVcr;

  @NonNull
  public final WaveView slHostavartwaveVcr;

  @NonNull
  public final TextView slLivetimeVcr;

  @NonNull
  public final MICPositionView slMicpositionVcr;

  @NonNull
  public final TextView slNetworkstatusVcr;

  @NonNull
  public final ImageView slNetworkstatusiconVcr;

  @NonNull
  public final ImageView slNewmessagebtnVcr;

  //pk和主持人麦
  @NonNull
  public final PKAndAnchorMicConLayout slPkmicconlayoutVcr;

  @NonNull
  public final TextView slRoomfollowbtnVcr;

  @NonNull
  public final TextView slRoomheatVcr;

  /**
   * Another Group, so changing its visibility changes that of all the views it references in the
   * layout.
   */
  @NonNull
  public final Group slRoominfoVcr;

  /**
   * Not a view but a nested SlWidgetRoomfunctionlayoutBinding that bind builds from the
   * sl_roommenu subtree; the subtree's own root is reached through that binding's getRoot.
   */
  @NonNull
  public final SlWidgetRoomfunctionlayoutBinding slRoommenu;

  @NonNull
  public final ImageView slRoomminimizeVcr;

  @NonNull
  public final TextView slRoomonlinenumVcr;

  @NonNull
  public final MarqueeTextView slRoomtitileVcr;

  @NonNull
  public final TextView slSend;

  @NonNull
  public final ImageView slSupergiftcoverVcr;

  @NonNull
  public final SuperGiftFloatBar slSupergiftfloatbarVcr;

  @NonNull
  public final TextView slSupergiftnumVcr;

  @NonNull
  public final TextView slSupergiftreceivenameVcr;

  @NonNull
  public final TextView slSupergiftsendnameVcr;

  @NonNull
  public final ConstraintLayout supergifttipVcr;

  @NonNull
  public final Barrier topbarrier;

  /**
   * Only stores its arguments and does no checking of its own; every lookup and null check has
   * already happened in bind before this runs.
   */
  private SlActivityVoicechatroomBinding(@NonNull FitsSystemWindowsLayout rootView,
      @NonNull Barrier barrier, @NonNull FrameLayout caranimcontainerVcr,
      @NonNull ImageView closebtnVcr, @NonNull FrameLayout giftanimcontainerVcr,
      @NonNull ConstraintLayout hostlayoutVcr, @NonNull ImageView imageView,
      @NonNull Barrier micbarrier, @NonNull NiceImageView rankavatar1Vcr,
      @NonNull NiceImageView rankavatar2Vcr, @NonNull NiceImageView rankavatar3Vcr,
      @NonNull SVGAImageView roombgVcr, @NonNull FadingEdgeRecyclerView roomchatrvVcr,
      @NonNull SideGiftbarItem sidegiftbar1Vcr, @NonNull SideGiftbarItem sidegiftbar2Vcr,
      @NonNull BannerView slActivebannerVcr, @NonNull AnchorQAndALayout slAnchorqaVcr,
      @NonNull TextView slAnchorrankbtnVcr, @NonNull Group slBannergroup,
      @NonNull LinearLayout slBannerindexVcr, @NonNull FrameLayout slBgcontainer,
      @NonNull View slBottomviewVcr, @NonNull View slDivider,
      @NonNull EntryStripView slEntrystripviewVcr, @NonNull FollowOrFanTALayout slFolloworfantaVcr,
      @NonNull RecyclerView slGreetingrvVcr, @NonNull NiceImageView slHostavartVcr,
      @NonNull WaveView slHostavartwaveVcr, @NonNull TextView slLivetimeVcr,
      @NonNull MICPositionView slMicpositionVcr, @NonNull TextView slNetworkstatusVcr,
      @NonNull ImageView slNetworkstatusiconVcr, @NonNull ImageView slNewmessagebtnVcr,
      @NonNull PKAndAnchorMicConLayout slPkmicconlayoutVcr, @NonNull TextView slRoomfollowbtnVcr,
      @NonNull TextView slRoomheatVcr, @NonNull Group slRoominfoVcr,
      @NonNull SlWidgetRoomfunctionlayoutBinding slRoommenu, @NonNull ImageView slRoomminimizeVcr,
      @NonNull TextView slRoomonlinenumVcr, @NonNull MarqueeTextView slRoomtitileVcr,
      @NonNull TextView slSend, @NonNull ImageView slSupergiftcoverVcr,
      @NonNull SuperGiftFloatBar slSupergiftfloatbarVcr, @NonNull TextView slSupergiftnumVcr,
      @NonNull TextView slSupergiftreceivenameVcr, @NonNull TextView slSupergiftsendnameVcr,
      @NonNull ConstraintLayout supergifttipVcr, @NonNull Barrier topbarrier) {
    // Fields, parameters and the lookups in bind all follow one order, sorted by view id. A new
    // view must be added at the matching place in all three, because the call in bind is
    // positional and several neighbours share a type such as TextView, so a misplaced argument can
    // still compile.
    this.rootView = rootView;
    this.barrier = barrier;
    this.caranimcontainerVcr = caranimcontainerVcr;
    this.closebtnVcr = closebtnVcr;
    this.giftanimcontainerVcr = giftanimcontainerVcr;
    this.hostlayoutVcr = hostlayoutVcr;
    this.imageView = imageView;
    this.micbarrier = micbarrier;
    this.rankavatar1Vcr = rankavatar1Vcr;
    this.rankavatar2Vcr = rankavatar2Vcr;
    this.rankavatar3Vcr = rankavatar3Vcr;
    this.roombgVcr = roombgVcr;
    this.roomchatrvVcr = roomchatrvVcr;
    this.sidegiftbar1Vcr = sidegiftbar1Vcr;
    this.sidegiftbar2Vcr = sidegiftbar2Vcr;
    this.slActivebannerVcr = slActivebannerVcr;
    this.slAnchorqaVcr = slAnchorqaVcr;
    this.slAnchorrankbtnVcr = slAnchorrankbtnVcr;
    this.slBannergroup = slBannergroup;
    this.slBannerindexVcr = slBannerindexVcr;
    this.slBgcontainer = slBgcontainer;
    this.slBottomviewVcr = slBottomviewVcr;
    this.slDivider = slDivider;
    this.slEntrystripviewVcr = slEntrystripviewVcr;
    this.slFolloworfantaVcr = slFolloworfantaVcr;
    this.slGreetingrvVcr = slGreetingrvVcr;
    this.slHostavartVcr = slHostavartVcr;
    this.slHostavartwaveVcr = slHostavartwaveVcr;
    this.slLivetimeVcr = slLivetimeVcr;
    this.slMicpositionVcr = slMicpositionVcr;
    this.slNetworkstatusVcr = slNetworkstatusVcr;
    this.slNetworkstatusiconVcr = slNetworkstatusiconVcr;
    this.slNewmessagebtnVcr = slNewmessagebtnVcr;
    this.slPkmicconlayoutVcr = slPkmicconlayoutVcr;
    this.slRoomfollowbtnVcr = slRoomfollowbtnVcr;
    this.slRoomheatVcr = slRoomheatVcr;
    this.slRoominfoVcr = slRoominfoVcr;
    this.slRoommenu = slRoommenu;
    this.slRoomminimizeVcr = slRoomminimizeVcr;
    this.slRoomonlinenumVcr = slRoomonlinenumVcr;
    this.slRoomtitileVcr = slRoomtitileVcr;
    this.slSend = slSend;
    this.slSupergiftcoverVcr = slSupergiftcoverVcr;
    this.slSupergiftfloatbarVcr = slSupergiftfloatbarVcr;
    this.slSupergiftnumVcr = slSupergiftnumVcr;
    this.slSupergiftreceivenameVcr = slSupergiftreceivenameVcr;
    this.slSupergiftsendnameVcr = slSupergiftsendnameVcr;
    this.supergifttipVcr = supergifttipVcr;
    this.topbarrier = topbarrier;
  }

  /**
   * Returns the layout root, the view to pass to setContentView or add to a container; the
   * narrower return type is allowed because Java permits covariant overrides.
   */
  @Override
  @NonNull
  public FitsSystemWindowsLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes have no parent type to resolve
   * against and the caller decides where the root goes.
   */
  @NonNull
  public static SlActivityVoicechatroomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Supplying parent lets the inflater build layout params suited to that parent's type even when
   * the view is not attached.
   */
  @NonNull
  public static SlActivityVoicechatroomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false and attachment is done by hand below, because with true inflate
    // would return the parent rather than the new root that bind needs.
    View root = inflater.inflate(R.layout.sl_activity_voicechatroom, parent, false);
    // When this flag is true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is added before bind runs, so if bind throws, the view stays attached to parent.
    return bind(root);
  }

  /**
   * Also usable on a root inflated elsewhere; it only reads the tree and never inflates or
   * attaches anything.
   */
  @NonNull
  public static SlActivityVoicechatroomBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that was
    // not found.
    int id;
    // A labeled block: each failed lookup breaks out of it, which skips the return and falls
    // through to the throw below without a flag or nested ifs.
    missingId: {
      id = R.id.barrier;
      // findViewById checks rootView itself and then its descendants in order; if an id occurs
      // more than once, the first match in that search is the one bound.
      Barrier barrier = rootView.findViewById(id);
      if (barrier == null) {
        break missingId;
      }

      // Lookups stop at the first miss, so with both caranimcontainer_vcr and closebtn_vcr absent,
      // only caranimcontainer_vcr is reported.
      id = R.id.caranimcontainer_vcr;
      // findViewById is generic, so assigning to FrameLayout casts implicitly; a view of another
      // type with this id throws ClassCastException here instead of reaching the missing-id
      // message.
      FrameLayout caranimcontainerVcr = rootView.findViewById(id);
      if (caranimcontainerVcr == null) {
        break missingId;
      }

      id = R.id.closebtn_vcr;
      ImageView closebtnVcr = rootView.findViewById(id);
      if (closebtnVcr == null) {
        break missingId;
      }

      id = R.id.giftanimcontainer_vcr;
      FrameLayout giftanimcontainerVcr = rootView.findViewById(id);
      if (giftanimcontainerVcr == null) {
        break missingId;
      }

      id = R.id.hostlayout_vcr;
      ConstraintLayout hostlayoutVcr = rootView.findViewById(id);
      if (hostlayoutVcr == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.micbarrier;
      Barrier micbarrier = rootView.findViewById(id);
      if (micbarrier == null) {
        break missingId;
      }

      id = R.id.rankavatar1_vcr;
      NiceImageView rankavatar1Vcr = rootView.findViewById(id);
      if (rankavatar1Vcr == null) {
        break missingId;
      }

      id = R.id.rankavatar2_vcr;
      NiceImageView rankavatar2Vcr = rootView.findViewById(id);
      if (rankavatar2Vcr == null) {
        break missingId;
      }

      id = R.id.rankavatar3_vcr;
      NiceImageView rankavatar3Vcr = rootView.findViewById(id);
      if (rankavatar3Vcr == null) {
        break missingId;
      }

      id = R.id.roombg_vcr;
      SVGAImageView roombgVcr = rootView.findViewById(id);
      if (roombgVcr == null) {
        break missingId;
      }

      id = R.id.roomchatrv_vcr;
      FadingEdgeRecyclerView roomchatrvVcr = rootView.findViewById(id);
      if (roomchatrvVcr == null) {
        break missingId;
      }

      id = R.id.sidegiftbar1_vcr;
      SideGiftbarItem sidegiftbar1Vcr = rootView.findViewById(id);
      if (sidegiftbar1Vcr == null) {
        break missingId;
      }

      id = R.id.sidegiftbar2_vcr;
      SideGiftbarItem sidegiftbar2Vcr = rootView.findViewById(id);
      if (sidegiftbar2Vcr == null) {
        break missingId;
      }

      id = R.id.sl_activebanner_vcr;
      BannerView slActivebannerVcr = rootView.findViewById(id);
      if (slActivebannerVcr == null) {
        break missingId;
      }

      id = R.id.sl_anchorqa_vcr;
      AnchorQAndALayout slAnchorqaVcr = rootView.findViewById(id);
      if (slAnchorqaVcr == null) {
        break missingId;
      }

      id = R.id.sl_anchorrankbtn_vcr;
      TextView slAnchorrankbtnVcr = rootView.findViewById(id);
      if (slAnchorrankbtnVcr == null) {
        break missingId;
      }

      id = R.id.sl_bannergroup;
      Group slBannergroup = rootView.findViewById(id);
      if (slBannergroup == null) {
        break missingId;
      }

      id = R.id.sl_bannerindex_vcr;
      LinearLayout slBannerindexVcr = rootView.findViewById(id);
      if (slBannerindexVcr == null) {
        break missingId;
      }

      id = R.id.sl_bgcontainer;
      FrameLayout slBgcontainer = rootView.findViewById(id);
      if (slBgcontainer == null) {
        break missingId;
      }

      // Assigned to plain View, so any view type carrying this id satisfies the lookup.
      id = R.id.sl_bottomview_vcr;
      View slBottomviewVcr = rootView.findViewById(id);
      if (slBottomviewVcr == null) {
        break missingId;
      }

      id = R.id.sl_divider;
      View slDivider = rootView.findViewById(id);
      if (slDivider == null) {
        break missingId;
      }

      id = R.id.sl_entrystripview_vcr;
      EntryStripView slEntrystripviewVcr = rootView.findViewById(id);
      if (slEntrystripviewVcr == null) {
        break missingId;
      }

      id = R.id.sl_followorfanta_vcr;
      FollowOrFanTALayout slFolloworfantaVcr = rootView.findViewById(id);
      if (slFolloworfantaVcr == null) {
        break missingId;
      }

      id = R.id.sl_greetingrv_vcr;
      RecyclerView slGreetingrvVcr = rootView.findViewById(id);
      if (slGreetingrvVcr == null) {
        break missingId;
      }

      id = R.id.sl_hostavart_vcr;
      NiceImageView slHostavartVcr = rootView.findViewById(id);
      if (slHostavartVcr == null) {
        break missingId;
      }

      id = R.id.sl_hostavartwave_vcr;
      WaveView slHostavartwaveVcr = rootView.findViewById(id);
      if (slHostavartwaveVcr == null) {
        break missingId;
      }

      id = R.id.sl_livetime_vcr;
      TextView slLivetimeVcr = rootView.findViewById(id);
      if (slLivetimeVcr == null) {
        break missingId;
      }

      id = R.id.sl_micposition_vcr;
      MICPositionView slMicpositionVcr = rootView.findViewById(id);
      if (slMicpositionVcr == null) {
        break missingId;
      }

      id = R.id.sl_networkstatus_vcr;
      TextView slNetworkstatusVcr = rootView.findViewById(id);
      if (slNetworkstatusVcr == null) {
        break missingId;
      }

      id = R.id.sl_networkstatusicon_vcr;
      ImageView slNetworkstatusiconVcr = rootView.findViewById(id);
      if (slNetworkstatusiconVcr == null) {
        break missingId;
      }

      id = R.id.sl_newmessagebtn_vcr;
      ImageView slNewmessagebtnVcr = rootView.findViewById(id);
      if (slNewmessagebtnVcr == null) {
        break missingId;
      }

      id = R.id.sl_pkmicconlayout_vcr;
      PKAndAnchorMicConLayout slPkmicconlayoutVcr = rootView.findViewById(id);
      if (slPkmicconlayoutVcr == null) {
        break missingId;
      }

      id = R.id.sl_roomfollowbtn_vcr;
      TextView slRoomfollowbtnVcr = rootView.findViewById(id);
      if (slRoomfollowbtnVcr == null) {
        break missingId;
      }

      id = R.id.sl_roomheat_vcr;
      TextView slRoomheatVcr = rootView.findViewById(id);
      if (slRoomheatVcr == null) {
        break missingId;
      }

      id = R.id.sl_roominfo_vcr;
      Group slRoominfoVcr = rootView.findViewById(id);
      if (slRoominfoVcr == null) {
        break missingId;
      }

      id = R.id.sl_roommenu;
      // Taken as plain View because the nested binding's bind takes a View and performs its own
      // lookups inside it.
      View slRoommenu = rootView.findViewById(id);
      if (slRoommenu == null) {
        break missingId;
      }
      // Runs the nested bind on the menu subtree before the remaining lookups here; if it throws,
      // nothing here catches it, and its message names an id inside that subtree rather than one
      // from this list.
      SlWidgetRoomfunctionlayoutBinding binding_slRoommenu = SlWidgetRoomfunctionlayoutBinding.bind(slRoommenu);

      id = R.id.sl_roomminimize_vcr;
      ImageView slRoomminimizeVcr = rootView.findViewById(id);
      if (slRoomminimizeVcr == null) {
        break missingId;
      }

      id = R.id.sl_roomonlinenum_vcr;
      TextView slRoomonlinenumVcr = rootView.findViewById(id);
      if (slRoomonlinenumVcr == null) {
        break missingId;
      }

      id = R.id.sl_roomtitile_vcr;
      MarqueeTextView slRoomtitileVcr = rootView.findViewById(id);
      if (slRoomtitileVcr == null) {
        break missingId;
      }

      id = R.id.sl_send;
      TextView slSend = rootView.findViewById(id);
      if (slSend == null) {
        break missingId;
      }

      id = R.id.sl_supergiftcover_vcr;
      ImageView slSupergiftcoverVcr = rootView.findViewById(id);
      if (slSupergiftcoverVcr == null) {
        break missingId;
      }

      id = R.id.sl_supergiftfloatbar_vcr;
      SuperGiftFloatBar slSupergiftfloatbarVcr = rootView.findViewById(id);
      if (slSupergiftfloatbarVcr == null) {
        break missingId;
      }

      id = R.id.sl_supergiftnum_vcr;
      TextView slSupergiftnumVcr = rootView.findViewById(id);
      if (slSupergiftnumVcr == null) {
        break missingId;
      }

      id = R.id.sl_supergiftreceivename_vcr;
      TextView slSupergiftreceivenameVcr = rootView.findViewById(id);
      if (slSupergiftreceivenameVcr == null) {
        break missingId;
      }

      id = R.id.sl_supergiftsendname_vcr;
      TextView slSupergiftsendnameVcr = rootView.findViewById(id);
      if (slSupergiftsendnameVcr == null) {
        break missingId;
      }

      id = R.id.supergifttip_vcr;
      ConstraintLayout supergifttipVcr = rootView.findViewById(id);
      if (supergifttipVcr == null) {
        break missingId;
      }

      // Last check; reaching the return below means every field is non-null.
      id = R.id.topbarrier;
      Barrier topbarrier = rootView.findViewById(id);
      if (topbarrier == null) {
        break missingId;
      }

      // The cast of rootView happens only after every lookup has succeeded, so a root of another
      // type surfaces as ClassCastException only when all ids were found.
      return new SlActivityVoicechatroomBinding((FitsSystemWindowsLayout) rootView, barrier,
          caranimcontainerVcr, closebtnVcr, giftanimcontainerVcr, hostlayoutVcr, imageView,
          micbarrier, rankavatar1Vcr, rankavatar2Vcr, rankavatar3Vcr, roombgVcr, roomchatrvVcr,
          sidegiftbar1Vcr, sidegiftbar2Vcr, slActivebannerVcr, slAnchorqaVcr, slAnchorrankbtnVcr,
          slBannergroup, slBannerindexVcr, slBgcontainer, slBottomviewVcr, slDivider,
          slEntrystripviewVcr, slFolloworfantaVcr, slGreetingrvVcr, slHostavartVcr,
          slHostavartwaveVcr, slLivetimeVcr, slMicpositionVcr, slNetworkstatusVcr,
          slNetworkstatusiconVcr, slNewmessagebtnVcr, slPkmicconlayoutVcr, slRoomfollowbtnVcr,
          slRoomheatVcr, slRoominfoVcr, binding_slRoommenu, slRoomminimizeVcr, slRoomonlinenumVcr,
          slRoomtitileVcr, slSend, slSupergiftcoverVcr, slSupergiftfloatbarVcr, slSupergiftnumVcr,
          slSupergiftreceivenameVcr, slSupergiftsendnameVcr, supergifttipVcr, topbarrier);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name, such as one ending in id/closebtn_vcr, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so inflate and other callers need no throws clause; no partial binding is ever
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
