/*
 * Holds typed references to the views of the layout R.layout.sl_activity_familychatroom, so
 * callers reach them as fields instead of looking each one up. Both inflate overloads create the
 * view tree and end in bind. bind is the only caller of the private constructor. bind looks up
 * each of the 60 child views by id in a fixed order, stops at the first id it cannot find, and
 * throws a NullPointerException naming that id, so a binding object exists only when every view
 * was found. The constructor stores the views in final fields together with the root, which must
 * be a ConstraintLayout and is returned by getRoot.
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
import com.pelmetra.core.widget.BlessingbagView;
import com.pelmetra.core.widget.CornucopiaView;
import com.pelmetra.core.widget.FadingEdgeRecyclerView;
import com.pelmetra.core.widget.FamilyBossCallView;
import com.pelmetra.core.widget.FamilyFunctionMenuLayout;
import com.pelmetra.core.widget.MICUserPositionView;
import com.pelmetra.core.widget.RedEnvelopesView;
import com.pelmetra.core.widget.RoomStowView;
import com.pelmetra.core.widget.SuperGiftFloatBar;
import com.pelmetra.core.widget.bannerview.BannerView;
import com.pelmetra.core.widget.sidegiftbar.SideGiftbarItem;

/**
 * Implements ViewBinding, whose one required method is getRoot. Every field is final and set once
 * in the constructor, so a binding never points at a different view after it is created.
 */
public final class SlActivityFamilychatroomBinding implements ViewBinding {
    /**
     * The top view of the bound layout, kept private and handed out through getRoot. bind casts it
     * to ConstraintLayout, so a layout whose root is of another type fails at that cast.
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
     * Two fields share the SideGiftbarItem type. They are separate views told apart only by their
     * ids, sidegiftbar1_fcr and sidegiftbar2_fcr.
     */
    @NonNull
    public final SideGiftbarItem sidegiftbar1Fcr;

    @NonNull
    public final SideGiftbarItem sidegiftbar2Fcr;

    @NonNull
    public final BannerView slBannerFrc;

    /**
     * A ConstraintLayout Group is a helper that applies visibility to the views it references
     * instead of drawing content itself. It is still a View, so bind finds it by id like the
     * others.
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

    /**
     * slChatroomlevelSl, slMicpositionCl, slMiddleCl and slRightCl are ConstraintLayouts found by
     * id under the root. They are distinct from rootView, which is reached only through getRoot.
     */
    @NonNull
    public final ConstraintLayout slChatroomlevelSl;

    @NonNull
    public final TextView slChatroomlevelTv;

    @NonNull
    public final TextView slChatroomlevelinfoTv;

    @NonNull
    public final ImageView slClosefroombtnFcr;

    @NonNull
    public final TextView slCollectbtnFcr;

    @NonNull
    public final CornucopiaView slCornucopiaFrc;

    @NonNull
    public final FamilyBossCallView slFamilybossbtnFrc;

    @NonNull
    public final ImageView slFroombottombg;

    @NonNull
    public final TextView slFroomidFcr;

    @NonNull
    public final ImageView slFroommiddlebg;

    @NonNull
    public final TextView slFroomnameFcr;

    @NonNull
    public final TextView slFroomonlinenumFcr;

    /**
     * Stored with the SVGAImageView type from the svgaplayer library instead of a general view
     * type, so a caller can use that class's own methods without casting; slRedSvga below is typed
     * the same way.
     */
    @NonNull
    public final SVGAImageView slFroomtopbg;

    @NonNull
    public final FamilyFunctionMenuLayout slFunctionmenuFcr;

    @NonNull
    public final ImageView slGamebtnFcr;

    @NonNull
    public final ImageView slGamemusicImg;

    @NonNull
    public final TextView slGobackmyfamilybtnFcr;

    /**
     * A ConstraintLayout Barrier takes its position from the views it references. bind still
     * requires it to be present, exactly like any drawn view.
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

    /**
     * Both mic position fields use the MICUserPositionView type. Only their ids,
     * sl_micposition1_fcr and sl_micposition2_fcr, tell them apart, so swapping them anywhere
     * would still compile.
     */
    @NonNull
    public final MICUserPositionView slMicposition1Fcr;

    @NonNull
    public final MICUserPositionView slMicposition2Fcr;

    @NonNull
    public final ConstraintLayout slMicpositionCl;

    /**
     * Several plain RecyclerView fields appear in this class. The binding only holds them and sets
     * no adapter or layout manager on any of them.
     */
    @NonNull
    public final RecyclerView slMicpositionRv;

    @NonNull
    public final RecyclerView slMicpositionsmallRv;

    @NonNull
    public final ConstraintLayout slMiddleCl;

    @NonNull
    public final ImageView slMsgtipFcr;

    @NonNull
    public final ImageView slMusicplaybtnFcr;

    @NonNull
    public final ImageView slNewmessagebtnFcr;

    @NonNull
    public final RecyclerView slOnlineuserrvFcr;

    @NonNull
    public final TextView slOnmictimeFcr;

    @NonNull
    public final ImageView slOpenTv;

    @NonNull
    public final ImageView slPackUpTv;

    @NonNull
    public final ImageView slQuitgameImg;

    @NonNull
    public final SVGAImageView slRedSvga;

    @NonNull
    public final RedEnvelopesView slRedenvelopesviewFrc;

    @NonNull
    public final ConstraintLayout slRightCl;

    @NonNull
    public final ImageView slRoomopenImg;

    @NonNull
    public final RoomStowView slRoomstowV;

    @NonNull
    public final ImageView slSalarybtnFcr;

    /**
     * Typed as FadingEdgeRecyclerView, unlike the plain RecyclerView fields beside it. If the view
     * under sl_screenchatrv_fcr were of another class, the typed assignment in bind would fail
     * with a ClassCastException.
     */
    @NonNull
    public final FadingEdgeRecyclerView slScreenchatrvFcr;

    @NonNull
    public final RecyclerView slScreenchatrvsmallFcr;

    /**
     * Typed only as View, so callers get no subclass methods through this field, and any view
     * class under sl_stowredpoint_v satisfies the lookup in bind.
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
     * Private, so bind is the only way to build an instance. It takes the root plus 60 views in
     * field order and only copies them into fields, with no checks of its own.
     */
    private SlActivityFamilychatroomBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout caranimcontainerFcr, @NonNull FrameLayout gameContainer,
            @NonNull FrameLayout giftanimcontainerFcr, @NonNull SideGiftbarItem sidegiftbar1Fcr,
            @NonNull SideGiftbarItem sidegiftbar2Fcr, @NonNull BannerView slBannerFrc,
            @NonNull Group slBannergroup, @NonNull LinearLayout slBannerindexFcr,
            @NonNull BlessingbagView slBlessingbagviewFrc, @NonNull RecyclerView slBlessingrvFcr,
            @NonNull ImageView slChatroomlevelImg, @NonNull ConstraintLayout slChatroomlevelSl,
            @NonNull TextView slChatroomlevelTv, @NonNull TextView slChatroomlevelinfoTv,
            @NonNull ImageView slClosefroombtnFcr, @NonNull TextView slCollectbtnFcr,
            @NonNull CornucopiaView slCornucopiaFrc,
            @NonNull FamilyBossCallView slFamilybossbtnFrc, @NonNull ImageView slFroombottombg,
            @NonNull TextView slFroomidFcr, @NonNull ImageView slFroommiddlebg,
            @NonNull TextView slFroomnameFcr, @NonNull TextView slFroomonlinenumFcr,
            @NonNull SVGAImageView slFroomtopbg, @NonNull FamilyFunctionMenuLayout slFunctionmenuFcr,
            @NonNull ImageView slGamebtnFcr, @NonNull ImageView slGamemusicImg,
            @NonNull TextView slGobackmyfamilybtnFcr, @NonNull Barrier slInfobarrier,
            @NonNull ImageView slLetterbtnFcr, @NonNull TextView slLevelTv,
            @NonNull ImageView slMenubtnFcr, @NonNull ImageView slMicbtnFcr,
            @NonNull MICUserPositionView slMicposition1Fcr,
            @NonNull MICUserPositionView slMicposition2Fcr,
            @NonNull ConstraintLayout slMicpositionCl, @NonNull RecyclerView slMicpositionRv,
            @NonNull RecyclerView slMicpositionsmallRv, @NonNull ConstraintLayout slMiddleCl,
            @NonNull ImageView slMsgtipFcr, @NonNull ImageView slMusicplaybtnFcr,
            @NonNull ImageView slNewmessagebtnFcr, @NonNull RecyclerView slOnlineuserrvFcr,
            @NonNull TextView slOnmictimeFcr, @NonNull ImageView slOpenTv,
            @NonNull ImageView slPackUpTv, @NonNull ImageView slQuitgameImg,
            @NonNull SVGAImageView slRedSvga,
            @NonNull RedEnvelopesView slRedenvelopesviewFrc, @NonNull ConstraintLayout slRightCl,
            @NonNull ImageView slRoomopenImg, @NonNull RoomStowView slRoomstowV,
            @NonNull ImageView slSalarybtnFcr,
            @NonNull FadingEdgeRecyclerView slScreenchatrvFcr,
            @NonNull RecyclerView slScreenchatrvsmallFcr, @NonNull View slStowredpointV,
            @NonNull SuperGiftFloatBar slSupergiftfloatbarFcr, @NonNull TextView slTalkbtnFcr,
            @NonNull ImageView slVoicebtnFcr, @NonNull RecyclerView slWorldplazarvFcr) {
        // The assignments mirror the parameter list one to one. Adding a view means adding a
        // field, a parameter, a line here, and a matching lookup and argument in bind, each at the
        // same position.
        this.rootView = rootView;
        this.caranimcontainerFcr = caranimcontainerFcr;
        this.gameContainer = gameContainer;
        this.giftanimcontainerFcr = giftanimcontainerFcr;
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
        this.slClosefroombtnFcr = slClosefroombtnFcr;
        this.slCollectbtnFcr = slCollectbtnFcr;
        this.slCornucopiaFrc = slCornucopiaFrc;
        this.slFamilybossbtnFrc = slFamilybossbtnFrc;
        this.slFroombottombg = slFroombottombg;
        this.slFroomidFcr = slFroomidFcr;
        this.slFroommiddlebg = slFroommiddlebg;
        this.slFroomnameFcr = slFroomnameFcr;
        this.slFroomonlinenumFcr = slFroomonlinenumFcr;
        this.slFroomtopbg = slFroomtopbg;
        this.slFunctionmenuFcr = slFunctionmenuFcr;
        this.slGamebtnFcr = slGamebtnFcr;
        this.slGamemusicImg = slGamemusicImg;
        this.slGobackmyfamilybtnFcr = slGobackmyfamilybtnFcr;
        this.slInfobarrier = slInfobarrier;
        this.slLetterbtnFcr = slLetterbtnFcr;
        this.slLevelTv = slLevelTv;
        this.slMenubtnFcr = slMenubtnFcr;
        this.slMicbtnFcr = slMicbtnFcr;
        this.slMicposition1Fcr = slMicposition1Fcr;
        this.slMicposition2Fcr = slMicposition2Fcr;
        this.slMicpositionCl = slMicpositionCl;
        this.slMicpositionRv = slMicpositionRv;
        this.slMicpositionsmallRv = slMicpositionsmallRv;
        this.slMiddleCl = slMiddleCl;
        this.slMsgtipFcr = slMsgtipFcr;
        this.slMusicplaybtnFcr = slMusicplaybtnFcr;
        this.slNewmessagebtnFcr = slNewmessagebtnFcr;
        this.slOnlineuserrvFcr = slOnlineuserrvFcr;
        this.slOnmictimeFcr = slOnmictimeFcr;
        this.slOpenTv = slOpenTv;
        this.slPackUpTv = slPackUpTv;
        this.slQuitgameImg = slQuitgameImg;
        this.slRedSvga = slRedSvga;
        this.slRedenvelopesviewFrc = slRedenvelopesviewFrc;
        this.slRightCl = slRightCl;
        this.slRoomopenImg = slRoomopenImg;
        this.slRoomstowV = slRoomstowV;
        this.slSalarybtnFcr = slSalarybtnFcr;
        this.slScreenchatrvFcr = slScreenchatrvFcr;
        this.slScreenchatrvsmallFcr = slScreenchatrvsmallFcr;
        this.slStowredpointV = slStowredpointV;
        this.slSupergiftfloatbarFcr = slSupergiftfloatbarFcr;
        this.slTalkbtnFcr = slTalkbtnFcr;
        this.slVoicebtnFcr = slVoicebtnFcr;
        // After this last assignment every field is non-null, matching the @NonNull annotations,
        // because bind passes only values it has already checked.
        this.slWorldplazarvFcr = slWorldplazarvFcr;
    }

    /**
     * Returns the same ConstraintLayout that was passed to bind, narrowing ViewBinding's View
     * return type so callers need no cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Convenience form that inflates with no parent and without attaching. With a null parent, the
     * inflater has no parent from which to build LayoutParams for the root, so the root's own
     * layout_ size attributes are dropped.
     */
    @NonNull
    public static SlActivityFamilychatroomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout and can add it to parent. When attachToParent is true, parent must be
     * non-null, because it is dereferenced directly on that path.
     */
    @NonNull
    public static SlActivityFamilychatroomBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets false whatever attachToParent says, so inflate returns the layout's
        // own root instead of parent. A non-null parent still lets the inflater create
        // LayoutParams for that root.
        View root = inflater.inflate(R.layout.sl_activity_familychatroom, parent, false);
        if (attachToParent) {
            // Adding the view by hand after inflation keeps the returned view as the layout root,
            // which bind needs for its ConstraintLayout cast. The LayoutParams created during
            // inflation go with it into parent.
            parent.addView(root);
        }
        // bind runs after any addView call. If a view is missing, the exception is thrown while
        // the inflated tree is already inside parent.
        return bind(root);
    }

    /**
     * Looks up all 60 child views under rootView, which must be the root of this layout or a view
     * holding the same ids. findViewById also checks rootView itself and returns a single match
     * per id, so if an id appears twice only one of those views is bound.
     */
    @NonNull
    public static SlActivityFamilychatroomBinding bind(@NonNull View rootView) {
        // Any missing view leaves the block with its id still held in "id".
        int id;
        // The labeled block lets each failed lookup jump straight to the throw below with one
        // break, skipping every later lookup and the return.
        missingId: {
            // id is set before each lookup, not after, so when a lookup returns null the variable
            // still names that view. For example, if the first five lookups succeed and
            // sl_banner_frc is missing, id holds R.id.sl_banner_frc at the throw.
            id = R.id.caranimcontainer_fcr;
            // findViewById is generic, so this assignment casts to FrameLayout. A view of another
            // class under this id throws ClassCastException here instead of taking the
            // missing-view path.
            FrameLayout caranimcontainerFcr = rootView.findViewById(id);
            if (caranimcontainerFcr == null) {
                break missingId;
            }

            // Every step after this repeats the same three parts: record the id, look it up with
            // the field's type, and break out if the result is null. Their order decides which
            // view is reported when several are absent.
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

            // Helpers such as this Group are found through the same tree search, so they must sit
            // under rootView in the layout for the lookup to succeed.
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

            id = R.id.sl_familybossbtn_frc;
            FamilyBossCallView slFamilybossbtnFrc = rootView.findViewById(id);
            if (slFamilybossbtnFrc == null) {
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
            TextView slFroomnameFcr = rootView.findViewById(id);
            if (slFroomnameFcr == null) {
                break missingId;
            }

            id = R.id.sl_froomonlinenum_fcr;
            TextView slFroomonlinenumFcr = rootView.findViewById(id);
            if (slFroomonlinenumFcr == null) {
                break missingId;
            }

            // This SVGAImageView lookup and the one for sl_red_svga need the view in the layout to
            // be of that class or a subclass of it.
            id = R.id.sl_froomtopbg;
            SVGAImageView slFroomtopbg = rootView.findViewById(id);
            if (slFroomtopbg == null) {
                break missingId;
            }

            id = R.id.sl_functionmenu_fcr;
            FamilyFunctionMenuLayout slFunctionmenuFcr = rootView.findViewById(id);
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

            id = R.id.sl_gobackmyfamilybtn_fcr;
            TextView slGobackmyfamilybtnFcr = rootView.findViewById(id);
            if (slGobackmyfamilybtnFcr == null) {
                break missingId;
            }

            // The Barrier is looked up like any drawn view, so removing it from the layout makes
            // bind throw with sl_infobarrier as the missing id.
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

            id = R.id.sl_micposition1_fcr;
            MICUserPositionView slMicposition1Fcr = rootView.findViewById(id);
            if (slMicposition1Fcr == null) {
                break missingId;
            }

            id = R.id.sl_micposition2_fcr;
            MICUserPositionView slMicposition2Fcr = rootView.findViewById(id);
            if (slMicposition2Fcr == null) {
                break missingId;
            }

            id = R.id.sl_micposition_cl;
            ConstraintLayout slMicpositionCl = rootView.findViewById(id);
            if (slMicpositionCl == null) {
                break missingId;
            }

            id = R.id.sl_micposition_rv;
            RecyclerView slMicpositionRv = rootView.findViewById(id);
            if (slMicpositionRv == null) {
                break missingId;
            }

            id = R.id.sl_micpositionsmall_rv;
            RecyclerView slMicpositionsmallRv = rootView.findViewById(id);
            if (slMicpositionsmallRv == null) {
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

            id = R.id.sl_onlineuserrv_fcr;
            RecyclerView slOnlineuserrvFcr = rootView.findViewById(id);
            if (slOnlineuserrvFcr == null) {
                break missingId;
            }

            id = R.id.sl_onmictime_fcr;
            TextView slOnmictimeFcr = rootView.findViewById(id);
            if (slOnmictimeFcr == null) {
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

            id = R.id.sl_red_svga;
            SVGAImageView slRedSvga = rootView.findViewById(id);
            if (slRedSvga == null) {
                break missingId;
            }

            id = R.id.sl_redenvelopesview_frc;
            RedEnvelopesView slRedenvelopesviewFrc = rootView.findViewById(id);
            if (slRedenvelopesviewFrc == null) {
                break missingId;
            }

            id = R.id.sl_right_cl;
            ConstraintLayout slRightCl = rootView.findViewById(id);
            if (slRightCl == null) {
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

            // Any View subclass passes this lookup, since the target type is View itself.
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

            // Last lookup. Reaching the return below means all 60 results were non-null.
            id = R.id.sl_worldplazarv_fcr;
            RecyclerView slWorldplazarvFcr = rootView.findViewById(id);
            if (slWorldplazarvFcr == null) {
                break missingId;
            }

            // The cast to ConstraintLayout happens only after every lookup, so a root of another
            // type throws ClassCastException, and only once all ids were found. The arguments must
            // keep the constructor's parameter order; many share a type, such as the RecyclerView
            // ones, so a swap would still compile but bind the wrong views.
            return new SlActivityFamilychatroomBinding((ConstraintLayout) rootView,
                    caranimcontainerFcr, gameContainer, giftanimcontainerFcr, sidegiftbar1Fcr,
                    sidegiftbar2Fcr, slBannerFrc, slBannergroup, slBannerindexFcr,
                    slBlessingbagviewFrc, slBlessingrvFcr, slChatroomlevelImg, slChatroomlevelSl,
                    slChatroomlevelTv, slChatroomlevelinfoTv, slClosefroombtnFcr, slCollectbtnFcr,
                    slCornucopiaFrc, slFamilybossbtnFrc, slFroombottombg, slFroomidFcr,
                    slFroommiddlebg, slFroomnameFcr, slFroomonlinenumFcr, slFroomtopbg,
                    slFunctionmenuFcr, slGamebtnFcr, slGamemusicImg, slGobackmyfamilybtnFcr,
                    slInfobarrier, slLetterbtnFcr, slLevelTv, slMenubtnFcr, slMicbtnFcr,
                    slMicposition1Fcr, slMicposition2Fcr, slMicpositionCl, slMicpositionRv,
                    slMicpositionsmallRv, slMiddleCl, slMsgtipFcr, slMusicplaybtnFcr,
                    slNewmessagebtnFcr, slOnlineuserrvFcr, slOnmictimeFcr, slOpenTv, slPackUpTv,
                    slQuitgameImg, slRedSvga, slRedenvelopesviewFrc, slRightCl, slRoomopenImg,
                    slRoomstowV, slSalarybtnFcr, slScreenchatrvFcr, slScreenchatrvsmallFcr,
                    slStowredpointV, slSupergiftfloatbarFcr, slTalkbtnFcr, slVoicebtnFcr,
                    slWorldplazarvFcr);
        }
        // Reached only through a break, with id holding the first missing view. getResourceName
        // turns it into a package:type/entry name, and throws Resources.NotFoundException instead
        // if the resources do not know the id.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is "Missing required view with ID: " followed by that name, for example
        // ending in :id/sl_banner_frc in the case traced above. No binding is returned on this
        // path.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
