/*
 * Fills a user card dialog's layout with one room user's data and controls. convertView wires
 * clicks to the dialog and copies view references and room-role flags into the dialog's fields. It
 * then sets up the horizontal skill list and renders the dialog's roomUser. Last, for a PK user
 * who is not the current user, it requests that anchor's live info. The handler keeps no state of
 * its own: everything it reads or writes lives on the UserInfoCardDialog it was built with.
 * Visibility is settled in stages (own card or not, family room, PK user, family controls), and
 * later stages overwrite earlier ones, so their order matters.
 */
package com.pelmetra.core.widget.dialog

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.listener.OnItemClickListener
import com.opensource.svgaplayer.SVGAImageView
import com.pelmetra.core.R
import com.pelmetra.core.common.user.UserManager
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.personal.adapter.SkillListManager
import com.pelmetra.core.room.manager.RoomManager
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.util.asArrayList
import com.pelmetra.core.util.imageutil.GlideUtil
import com.pelmetra.core.widget.ImageTextView
import com.pelmetra.core.widget.UserLevelCardLayout
import com.pelmetra.core.widget.ldialog.BaseLDialog
import com.pelmetra.core.widget.ldialog.ViewHandlerListener
import com.pelmetra.core.widget.ldialog.ViewHolder
import com.pelmetra.core.widget.ldialog.setOnClickListener
import com.pelmetra.core.widget.pagelayoutmanager.DividerItemDecoration
import com.pelmetra.core.widget.svga.SvgaPlaer
import xuwu.solo.enums.Enum.CommonEnum.GenderType
import xuwu.solo.enums.Enum.FansEnum.FansInfoType
import xuwu.solo.enums.Enum.MallEnum.DressType
import xuwu.solo.enums.Enum.RoomUserEnum
import xuwu.solo.user.User

/**
 * Binds the card layout for the given dialog, which acts as the click listener and stores every
 * bound view and flag.
 */
class UserInfoCardViewHandler(val cardDialog: UserInfoCardDialog) :
    ViewHandlerListener() {
    /**
     * Called with the inflated card, it runs in a fixed order: click wiring, role lookup, view
     * binding, skill list setup, data rendering, then the optional network request.
     */
    override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
        // Clicks are wired before any early return, so the buttons still route to the dialog when
        // there is no user ID or context.
        holder.setOnClickListener(
            cardDialog,
            R.id.sl_morebtn_uic,
            R.id.sl_letterbtn_uic,
            R.id.sl_followbtn_uic,
            R.id.sl_reportbtn_uic,
            R.id.sl_atuser_uic,
            R.id.sl_fangroupinfocard_uic,
            R.id.sl_useravatar_uic,
            R.id.sl_pkfollowbtn_uic,
            R.id.sl_handbookbtn_uic,
            R.id.sl_handbook_uic,
            R.id.sl_sendgiftbtn_uic,
            R.id.sl_skillbtn_uic,
            R.id.sl_holdmicbtn_uic,
            R.id.sl_leavemicbtn_uic,
            R.id.sl_skilldesc_img
        )
        // Without a user ID or context, nothing is bound or rendered; the dialog's view fields
        // keep whatever they held before.
        if (cardDialog.userID == null || cardDialog.context == null) {
            return
        }
        // When the SDK context is null, myRoomrole and isOnMicUser keep their previous values,
        // which the visibility rules below then use.
        val slContext = SoloLive.getInstance().slContext
        if (slContext != null) {
            // A missing room role falls back to ROLE_NORMAL, so later checks on myRoomrole.number
            // never see null.
            cardDialog.myRoomrole = RoomManager.getInstance(slContext).myRoomRole() ?: RoomUserEnum.UserRoles.ROLE_NORMAL
            cardDialog.isOnMicUser = RoomManager.getInstance(slContext).isOnMicUser(cardDialog.userID)
        }
        // Each view is stored on the dialog so later dialog code can use it; the casts throw if
        // the layout uses a different view type for an ID.
        cardDialog.useravatarView = holder.getView(R.id.sl_useravatar_uic) as ImageView
        cardDialog.gendericonView = holder.getView(R.id.sl_gendericon_uic) as ImageView
        cardDialog.userNameView = holder.getView(R.id.sl_username_uic) as TextView
        cardDialog.useruidView = holder.getView(R.id.sl_useruid_uic) as TextView
        cardDialog.reportbtn = holder.getView(R.id.sl_reportbtn_uic) as ImageView
        cardDialog.functionGroup = holder.getView(R.id.sl_functiongroup_uic) as Group
        cardDialog.handbookGroup = holder.getView(R.id.sl_handbookgroup_uic) as Group
        cardDialog.moreBtnView = holder.getView(R.id.sl_morebtn_uic) as ImageView
        cardDialog.followBtnView = holder.getView(R.id.sl_followbtn_uic) as TextView
        cardDialog.atUserGroup = holder.getView(R.id.sl_atusergroup_uic) as Group
        cardDialog.anchorinfocard = holder.getView(R.id.sl_anchorinfocard_uic) as UserLevelCardLayout
        cardDialog.wealthinfocard = holder.getView(R.id.sl_wealthinfocard_uic) as UserLevelCardLayout
        cardDialog.fangroupinfocard = holder.getView(R.id.sl_fangroupinfocard_uic) as UserLevelCardLayout
        cardDialog.pkfollowbtn = holder.getView(R.id.sl_pkfollowbtn_uic) as TextView
        cardDialog.slAvatarframe = holder.getView(R.id.sl_avatarframe_uic) as SVGAImageView
        cardDialog.slHandbookBtn = holder.getView(R.id.sl_handbookbtn_uic) as ImageView
        cardDialog.slMorebtn = holder.getView(R.id.sl_morebtn_uic) as ImageView
        cardDialog.slSkillgroup = holder.getView(R.id.sl_skillgroup) as Group
        cardDialog.slFamilyoperategroup = holder.getView(R.id.sl_familyoperategroup) as Group
        cardDialog.slMicoperategroup = holder.getView(R.id.sl_micoperategroup) as Group
        cardDialog.slHoldmicbtn = holder.getView(R.id.sl_holdmicbtn_uic) as ImageView
        cardDialog.slExperlevelicon = holder.getView(R.id.sl_experlevelicon) as ImageTextView
        cardDialog.skillRv = holder.getView(R.id.sl_skillrv_uic) as RecyclerView
        // The skill list scrolls horizontally and uses a transparent divider drawable between
        // items.
        cardDialog.skillRv?.let {
            it.layoutManager =
                LinearLayoutManager(cardDialog.mContext).apply {
                orientation = LinearLayoutManager.HORIZONTAL
            }
            it.adapter = cardDialog.skillAdapter
            it.addItemDecoration(
                DividerItemDecoration(
                    cardDialog.mContext,
                    LinearLayoutManager.HORIZONTAL,
                    R.drawable.shape_divider_transparent_8
                )
            )
        }
        // Rows of type User.UserSkillIconList are drawn by SkillListManager; the data itself is
        // set later from the user's skill list.
        cardDialog.skillAdapter.register(
            User.UserSkillIconList::class.java,
            SkillListManager()
        )
        // The listener is given this handler so skill taps can reach the dialog through it.
        cardDialog.skillAdapter.setOnItemClickListener(SkillDescClickListener(this))

        // Setup above runs even when the dialog is not attached, but data is only rendered once
        // the fragment is added, because the rendering needs getString and the dialog's context.
        if (!cardDialog.isAdded) {
            return
        }
        // With no roomUser, rendering is skipped, but the PK request check at the end still runs.
        cardDialog.roomUser?.let {
            // Logs the whole room user as formatted JSON before rendering.
            SLLogger.kklog(NetWorkManager.getInstance().jsonFormat(it).toString())

            GlideUtil.loadAvatar(cardDialog.mContext, cardDialog.useravatarView, it.userInfo.avatar)
            // Only the male and female values set a gender icon; any other value leaves the icon
            // view as it was.
            it.userInfo.gender?.let {

                when (it) {
                    GenderType.MALE -> {
                        cardDialog.gendericonView?.setBackgroundResource(R.mipmap.sl_genderman_icon)
                    }

                    GenderType.FEMALE -> {
                        cardDialog.gendericonView?.setBackgroundResource(R.mipmap.sl_genderfemale_icon)
                    }

                    else -> {
                    }
                }
            }
            // The level badge shows the small level image with text such as "LV.12" for
            // rankExpLevel 12, drawn in white at 9 sp.
            cardDialog.slExperlevelicon?.let { levelIcon ->
                levelIcon.setResource(
                    it.userInfo.attrList.expSmallImage
                    , "LV." + it.userInfo.attrList.rankExpLevel)
                levelIcon.getTextView()?.let {
                    it.setTextColor(
                        ContextCompat.getColor(
                            cardDialog.mContext,
                            R.color.color_white
                        )
                    )
                    it.textSize = 9f
                }
            }

            cardDialog.userNameView?.text = it.userInfo.nickname
            cardDialog.useruidView?.text = "ID:" + it.userInfo.targetShowStr
            // The follow state is kept on the dialog and picks the button text: followed shows
            // sl_follow_ed, otherwise sl_follow.
            cardDialog.isFollowUser = it.userInfo.followStatus
            cardDialog.followBtnView?.setText(cardDialog.getString(if (cardDialog.isFollowUser) R.string.sl_follow_ed else R.string.sl_follow))

            // Black, kick and role flags are copied onto the dialog so they are still there after
            // this method returns.
            cardDialog.isUserBlack = it.isBlack
            cardDialog.isUserKick = it.isKick
            cardDialog.roomUserRole = it.userRole

            // Feeds the skill icons to the adapter registered above.
            cardDialog.skillAdapter.setDataItems(it.userInfo.skillListList)
            cardDialog.rcUid = it.userInfo.rcUid

            // The current user's own card hides the report, more, skill, function, handbook and
            // at-user controls and shows the handbook button instead.
            if (UserManager.isCurrentUser(it.userInfo.userId)) {
                cardDialog.reportbtn?.visibility = View.GONE
                cardDialog.moreBtnView?.visibility = View.GONE
                cardDialog.slFamilyoperategroup?.visibility = View.GONE
                cardDialog.functionGroup?.visibility = View.GONE
                cardDialog.handbookGroup?.visibility = View.GONE
                cardDialog.atUserGroup?.visibility = View.GONE
                cardDialog.slHandbookBtn?.visibility=View.VISIBLE
            } else {
                cardDialog.functionGroup?.visibility = View.VISIBLE
                cardDialog.atUserGroup?.visibility = View.VISIBLE
                cardDialog.handbookGroup?.visibility = View.VISIBLE
                 cardDialog.slHandbookBtn?.visibility=View.GONE
                // Because && binds tighter than ||, the host always gets the more button. Any
                // other role with number above 0 gets it only when the target's role number is 0.
                // For example, my role 2 and target role 0 shows more, while my role 2 and target
                // role 1 shows report.
                if (cardDialog.myRoomrole == RoomUserEnum.UserRoles.ROLE_HOST
                    || cardDialog.myRoomrole.number > 0 //管理员可以直接踢人，不能直接举报
                    && it.userRole.number == 0
                ) {
                    cardDialog.moreBtnView?.visibility = View.VISIBLE
                    cardDialog.reportbtn?.visibility = View.GONE
                } else {
                    cardDialog.moreBtnView?.visibility = View.GONE
                    cardDialog.reportbtn?.visibility = View.VISIBLE
                }
            }
            // In a family room the handbook controls are hidden even on another user's card,
            // overriding the choice made just above.
            if (cardDialog.isFamilyRoom) {
                cardDialog.slHandbookBtn?.visibility=View.GONE
                cardDialog.handbookGroup?.visibility = View.GONE
                // The mic group is shown only on the current user's own card while they are on
                // mic. Its text switches between the enable and disable strings based on whether
                // the mike is enabled online.
                SoloLive.getInstance().slContext?.let { slContext ->
                    if (cardDialog.isOnMicUser && UserManager.isCurrentUser(it.userInfo.userId)) {
                        cardDialog.slMicoperategroup?.visibility = View.VISIBLE
                        cardDialog.slMicswitchtbtn?.setText(cardDialog.getString(if (RoomManager.getInstance(
                                slContext
                            ).isMikeEnableOnLine()) R.string.sl_mkfunable else R.string.sl_mkfenable))
                    } else {
                        cardDialog.slMicoperategroup?.visibility = View.GONE
                    }
                }
            }

            // Runs after the self/other branch so that, for a PK user, at-user and more stay
            // hidden even when the role check turned more on.
            if (cardDialog.isPkUser) {
                cardDialog.atUserGroup?.visibility = View.GONE
                cardDialog.moreBtnView?.visibility = View.GONE
            }

            // The head dress item is the avatar frame. A path ending in ".svga", such as
            // "frame.svga", is played as an animation, while others, such as "frame.png", are
            // loaded as a still image.
            UserManager?.run {
                getDressUpByType(it.userInfo.dressInfoList.asArrayList(), DressType.HEAD)?.let {
                    if (it.svga.endsWith(".svga")) {
                        SvgaPlaer.getInstance(cardDialog.mContext).loadSvgaImage(cardDialog.slAvatarframe, it.svga)
                    } else {
                        GlideUtil.loadImageView(cardDialog.mContext, cardDialog.slAvatarframe, it.svga)
                    }
                }
            }

            // Family rooms show the skill group instead of the level and fan cards. Non-family
            // rooms show those cards and leave the skill group untouched.
            if (cardDialog.isFamilyRoom) {
                cardDialog.slSkillgroup?.visibility = View.VISIBLE
                // On the current user's own card, the family operate group and hold-mic button are
                // always hidden.
                if (UserManager.isCurrentUser(it.userInfo.userId)) {
                    cardDialog.slFamilyoperategroup?.visibility = View.GONE
                    cardDialog.slHoldmicbtn?.visibility = View.GONE
                } else {
                    SoloLive.getInstance().slContext?.let { slContext ->
                        when {
                            // The broadcaster always gets the hold-mic button. Its icon shows the
                            // "off" action when the target is already on mic and the "on" action
                            // otherwise.
                            RoomManager.getInstance(slContext).isBroadcaster -> {
                                cardDialog.slHoldmicbtn?.visibility = View.VISIBLE
                                cardDialog.slFamilyoperategroup?.visibility = View.VISIBLE
                                cardDialog.slHoldmicbtn?.setImageResource(if (cardDialog.isOnMicUser) R.mipmap.sl_f_holdmic_offbtn_icon else R.mipmap.sl_f_holdmic_onbtn_icon)

                            }
                            else -> {
                                cardDialog.slFamilyoperategroup?.visibility = View.VISIBLE
                                // Others see hold-mic only if the room belongs to their family and
                                // their family role number is at least 5. A null family role
                                // counts as 0 and hides it, and a role of 4 hides it too.
                                cardDialog.slHoldmicbtn?.visibility =
                                    if (!UserManager.isMyFamily(cardDialog.roomID) || (RoomManager.getInstance(slContext)
                                            .myFamilyRole()?.number ?: 0) < 5
                                    )
                                        View.GONE else View.VISIBLE

                                cardDialog.slHoldmicbtn?.setImageResource(if (cardDialog.isOnMicUser) R.mipmap.sl_f_holdmic_offbtn_icon else R.mipmap.sl_f_holdmic_onbtn_icon)
                            }
                        }
                    }
                }
            } else {
                // The anchor level card appears only when userInfo.attr is true, while the wealth
                // card is always shown outside family rooms.
                if (it.userInfo.attr) {
                    cardDialog.anchorinfocard?.visibility = View.VISIBLE
                    cardDialog.anchorinfocard?.updateLevelInfo(
                        it.userInfo.attrList.anchorImage,
                        it.userInfo.attrList.rankAnchorLevel
                    )
                } else {
                    cardDialog.anchorinfocard?.visibility = View.GONE
                }

                cardDialog.wealthinfocard?.visibility = View.VISIBLE
                cardDialog.wealthinfocard?.updateLevelInfo(
                    it.userInfo.attrList.wealthImage,
                    it.userInfo.attrList.rankWealthLevel
                )
                if (it.fansInfo.inFans) {
                    cardDialog.fangroupinfocard?.visibility = View.VISIBLE
                    // When the fan info type is USER_CLICK_ANCHOR or ANCHOR_CLICK_MYSELF, the fan
                    // card shows the fan count through updateAnchorInfo. For any other type it
                    // shows the fan level.
                    if (it.fansInfo.type == FansInfoType.USER_CLICK_ANCHOR || it.fansInfo.type == FansInfoType.ANCHOR_CLICK_MYSELF) {
                        cardDialog.fangroupinfocard?.updateAnchorInfo(
                            it.fansInfo.fansImage,
                            it.fansInfo.fansNum,
                            it.fansInfo.fansName,
                            it.fansInfo.upExp
                        )
                    } else {
                        cardDialog.fangroupinfocard?.updateLevelInfo(
                            it.fansInfo.fansImage,
                            it.fansInfo.level,
                            it.fansInfo.fansName,
                            it.fansInfo.upExp
                        )
                    }
                } else {
                    cardDialog.fangroupinfocard?.visibility = View.GONE
                }
            }
            // Called last, after the role, black, kick and follow fields have been set on the
            // dialog.
            cardDialog.initUserManagerPopupwind(it)
        }

        // The anchor live-info request is sent only for a PK user other than the current user. Its
        // result goes to AnchorLiveInfoCallback with this handler, and errors go to
        // IgnoreErrorCallback.
        if (cardDialog.isPkUser && cardDialog.userID != null && !UserManager.isCurrentUser(
                cardDialog.userID!!
            )
        ) {
            val request = User.AnchorLiveInfoRequest.newBuilder()
                .setUserId(cardDialog.userID!!)
                .build()
            NetWorkManager.getInstance().sentRequest(
                ApiUrl.USER_ANCHOR_LIVE_INFO,
                request.toByteArray(),
                AnchorLiveInfoCallback(this),
                IgnoreErrorCallback
            )
        } else {
            // In every other case the PK follow button is hidden. The request branch leaves its
            // visibility unchanged.
            cardDialog.pkfollowbtn?.visibility = View.GONE
        }
    }
}
