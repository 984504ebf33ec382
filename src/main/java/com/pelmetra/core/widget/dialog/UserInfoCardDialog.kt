/*
 * Shows a bottom-sheet card for one room user and turns each tapped control into an action:
 * follow, private message, report, @mention, mute or kick through a popup, fan group, personal
 * page, PK room switch, handbook, gifts, skills and mic changes. A caller gets an instance from
 * the companion init, supplies the user and room through one of the setUserInfo overloads, and
 * UserInfoCardViewHandler receives the dialog to work with its views. Requests are built with
 * builders, serialized with toByteArray and sent through NetworkManager.sentRequest. The flags
 * isFollowUser, isUserBlack and isUserKick each pick the next request's direction and the button
 * labels, and they flip only inside success callbacks.
 */
package com.pelmetra.core.widget.dialog

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView

import com.solvimex.multiitem.adapter.BaseItemAdapter
import com.opensource.svgaplayer.SVGAImageView
import com.umeng.analytics.MobclickAgent
import com.pelmetra.core.R
import com.pelmetra.core.common.SLPreference
import com.pelmetra.core.im.manager.RongYunManager
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.room.manager.RoomManager
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.util.OnClickUtils
import com.pelmetra.core.util.channelbus.ChannelBus
import com.pelmetra.core.util.channelbus.EventEntity
import com.pelmetra.core.util.channelbus.Events
import com.pelmetra.core.util.dp2px
import com.pelmetra.core.util.easyat.span.UserSpan
import com.pelmetra.core.util.toast
import com.pelmetra.core.widget.ImageTextView
import com.pelmetra.core.widget.PopupWindowBuilder
import com.pelmetra.core.widget.UserLevelCardLayout
import com.pelmetra.core.widget.ldialog.BaseLDialog
import com.pelmetra.core.widget.ldialog.ViewHandlerListener

import io.rong.imlib.model.Conversation

import xuwu.solo.enums.Enum.CommonEnum.ExpireSecondType
import xuwu.solo.enums.Enum.CommonEnum.ReportType
import xuwu.solo.enums.Enum.CommonEnum.SetType
import xuwu.solo.enums.Enum.FansEnum.FansInfoType
import xuwu.solo.enums.Enum.FriendEnum.FollowAct
import xuwu.solo.enums.Enum.GiftEnum.CounterGoodsType
import xuwu.solo.enums.Enum.RoomUserEnum
import xuwu.solo.enums.Enum.RoomUserEnum.UserRoles
import xuwu.solo.friend.Friend
import xuwu.solo.room.Config
import xuwu.solo.room.RoomUser
import xuwu.solo.user.User

class UserInfoCardDialog : BaseLDialog<UserInfoCardDialog>(), View.OnClickListener {

    /**
     * Public nullable view fields that this class only reads and never assigns, so every use goes
     * through ?. and is skipped while a field is null.
     */
    var useravatarView: ImageView? = null
    var gendericonView: ImageView? = null
    var slExperlevelicon: ImageTextView? = null
    var userNameView: TextView? = null
    var useruidView: TextView? = null
    var followBtnView: TextView? = null
    var slMicswitchtbtn: TextView? = null
    var slMorebtn: ImageView? = null
    var moreBtnView: ImageView? = null
    var reportbtn: ImageView? = null
    var slHandbookBtn: ImageView? = null
    var slHoldmicbtn: ImageView? = null
    var skillRv: RecyclerView? = null
    var atUserGroup: Group? = null
    var slFamilyoperategroup: Group? = null
    var slSkillgroup: Group? = null
    var slMicoperategroup: Group? = null
    var handbookGroup: Group? = null
    var functionGroup: Group? = null
    var anchorinfocard: UserLevelCardLayout? = null
    var fangroupinfocard: UserLevelCardLayout? = null
    var wealthinfocard: UserLevelCardLayout? = null
    var slAvatarframe: SVGAImageView? = null
    var pkfollowbtn: TextView? = null

    /**
     * Both IDs are nullable, but the mute, kick, role and follow requests unwrap them with !!, so
     * those requests need them set first through setUserInfo.
     */
    var userID: Int? = null
    var roomID: Int? = null
    /**
     * Only the full setUserInfo overload fills this; the mute, kick and @ paths and the popup
     * labels depend on it being non-null.
     */
    var roomUser: RoomUser.RoomUserInfoResponseData? = null
    /**
     * Compared against ROLE_HOST after a follow, and against the requested role when building a
     * role request.
     */
    var roomUserRole = RoomUserEnum.UserRoles.ROLE_NORMAL
    var myRoomrole = RoomUserEnum.UserRoles.ROLE_NORMAL

    var isOnMicUser = false
    var isFollowUser = false
    /**
     * Each of these two picks SET or UN_SET for its next request, picks the matching popup label,
     * and is flipped only on a successful response.
     */
    var isUserBlack = false
    var isUserKick = false
    var isPkUser = false
    internal var pkAnchorUser: User.AnchorLiveInfoResponseData? = null

    var userManagerPopupwind: PopupWindowBuilder? = null
    var rcUid: String? = null

    var isFamilyRoom = false

    val skillAdapter: BaseItemAdapter by lazy { BaseItemAdapter() }

    /**
     * Sets up a full-width sheet anchored to the bottom of the screen, with a 0.4 dim and a bottom
     * slide animation.
     */
    init {
        setDimAmount(0.4f)
        setWidthScale(1.0f)
        setKeepWidthScale(true)
        setGravity(Gravity.BOTTOM)
        setAnimStyle(R.style.LDialogBottomAnimation)
        setBackgroundDrawableRes(R.drawable.shape_white_t16)
    }

    override fun layoutRes(): Int {
        return R.layout.sl_dialog_userinfocard
    }

    /**
     * Returns null, so the layout resource above is the only layout this dialog supplies.
     */
    override fun layoutView(): View? {
        return null
    }

    override fun viewHandler(): ViewHandlerListener {
        return UserInfoCardViewHandler(this)
    }

    companion object {

        /**
         * Only creates the dialog and attaches the fragment manager; the user data still has to be
         * supplied through setUserInfo on the returned instance.
         */
        fun init(
            fragmentManager: FragmentManager
        ): UserInfoCardDialog {
            val d =
                UserInfoCardDialog()
            d.setFragmentManager(fragmentManager)
            return d
        }


    }

    /**
     * Builds the management popup with a width of 86dp and a wrapped height; its labels and
     * listeners are filled only later, in updateManangerPopupwind.
     */
    fun initUserManagerPopupwind(roomUser: RoomUser.RoomUserInfoResponseData) {
        userManagerPopupwind = PopupWindowBuilder.Builder(mContext).setContentView(R.layout.sl_popwind_usermanager)
            .setwidth(dp2px(mContext, 86f))
            .setheight(ViewGroup.LayoutParams.WRAP_CONTENT)
            .setAnimationStyle(R.style.LDialogBottomAnimation).build()
    }

    /**
     * Called each time the popup is about to be shown, so the labels match the current mute and
     * kick flags and the listeners are attached fresh; with no roomUser it leaves the popup
     * unchanged.
     */
    private fun updateManangerPopupwind() {
        roomUser ?: return
        userManagerPopupwind?.let { popupwind ->
            val forbiddenBtn = popupwind.getItemView(R.id.sl_forbiddenbtn) as TextView
            val kickBtn = popupwind.getItemView(R.id.sl_kickoutbtn) as TextView
            val reportBtn = popupwind.getItemView(R.id.sl_reportbtn) as TextView
            forbiddenBtn.text = if (isUserBlack){
                resources.getString(R.string.sl_forbidden_cancel)
            }else{
                resources.getString(R.string.sl_forbidden)
            }
            kickBtn.text = if (isUserKick){
                getString(R.string.sl_forbidden_enter_cancel)
            }else{
                getString(R.string.sl_forbidden_enter)
            }
            forbiddenBtn.setOnClickListener(ManagerMuteClickListener(this))
            kickBtn.setOnClickListener(ManagerPopupClickListener(this))
            // The report entry opens the report screen only when userID is set, but it closes the
            // popup in every case.
            reportBtn.setOnClickListener {
                userID?.let {
                    SoloLive.getInstance()
                        .launcherReportActivity(mContext, ReportType.REPORT_USER, it)
                }
                userManagerPopupwind?.dismiss()
            }
        }
    }

    /**
     * 禁言
     */
    fun doUserBlack(){
        // Sends UN_SET when the user is already muted and TO_SET otherwise; for example, with
        // isUserBlack false it sends TO_SET and the flag becomes true on success.
        val request = Config.BlackRequest.newBuilder().apply {
            setRoomId(roomID!!)
            blackType = if (isUserBlack) SetType.UN_SET else SetType.TO_SET
            setUserId(roomUser!!.userInfo.userId)
        }.build()
        // The flag flips only in the success callback, so a failed request leaves both the state
        // and the next label unchanged.
        NetWorkManager.getInstance().sentRequest(ApiUrl.ROOMCONFIGBLACK,request.toByteArray(),{
            isUserBlack = !isUserBlack
        }, UserBlackResultListener)
    }

    /**
     * 踢出
     */
    fun doUserKick(){
        // Works like doUserBlack, but a new kick always uses the ONE_DAY expiry.
        val request = Config.KickRequest.newBuilder().apply {
            setRoomId(roomID!!)
            kickType = if (isUserKick) SetType.UN_SET else SetType.TO_SET
            second = ExpireSecondType.ONE_DAY
            setKickUserId(roomUser!!.userInfo.userId)
        }.build()
        NetWorkManager.getInstance().sentRequest(ApiUrl.ROOMCONFIGKICK,request.toByteArray(),{
            isUserKick = !isUserKick
        }, UserKickResultListener)
    }

    /**
     * Toggles a role: if the user already holds the requested role it sends UN_SET, otherwise
     * TO_SET, and the callback receives true when the request was a removal.
     */
    private fun setUserRloe(
        roomUser: RoomUser.RoomUserInfoResponseData,
        userRloes: UserRoles,
        callBack: (isCancel: Boolean) -> Unit
    ) {
        val request = Config.SetRoleRequest.newBuilder().apply {
            setUserId(roomUser.userInfo.userId)
            setRoomId(roomID!!)
            setSetType(if (roomUserRole == userRloes) SetType.UN_SET else SetType.TO_SET)
            setType(userRloes)
        }.build()
        NetWorkManager.getInstance().sentRequest(ApiUrl.ROOMCONFIGSETROLE,request.toByteArray(),{
            callBack(roomUserRole == userRloes)
        }, SetUserRoleResultListener)
    }

    /**
     * Chaining setter for the PK case; it leaves isFamilyRoom and roomUser unchanged.
     */
    fun setUserInfo(userID: Int?, roomID: Int?,
        isPkUser:Boolean): UserInfoCardDialog {
        this.userID = userID
        this.roomID = roomID
        this.isPkUser = isPkUser
        return this
    }

    /**
     * This shorter overload always marks the room as a family room and leaves isPkUser and
     * roomUser unchanged.
     */
    fun setUserInfo(userID: Int?, roomID: Int?): UserInfoCardDialog {
        this.userID = userID
        this.roomID = roomID
        this.isFamilyRoom = true
        return this
    }

    /**
     * Full overload: sets roomUser for the mute, kick, role and @ actions and whether it is a family room.
     */
    fun setUserInfo(roomUser: RoomUser.RoomUserInfoResponseData, userID: Int?, roomID: Int?,
       isPkUser: Boolean, isFamilyRoom: Boolean
    ): UserInfoCardDialog {
        this.roomUser = roomUser
        this.userID = userID
        this.roomID = roomID
        this.isPkUser = isPkUser
       this.isFamilyRoom = isFamilyRoom
        return this
    }

    /**
     * Follows directly when not yet following; when already following it first sends a
     * friend-status request and passes the response to FriendStatusHandler instead of unfollowing
     * immediately.
     */
    private fun isFriend() {
        if (isFollowUser) {
            val friendStatusRequest = Friend.FriendStatusRequest.newBuilder().apply {
                setUserId(userID!!)
            }.build()
            NetWorkManager.getInstance().sentRequest(
                ApiUrl.FRIEND_STATUS,
                friendStatusRequest.toByteArray(),
                FriendStatusHandler(this),
                FriendCheckErrorListener
            )
        } else {
            follow()
        }
    }

    fun follow() {
        // The action comes from the current flag: following leads to a cancel, not following leads
        // to an add.
        val request = Friend.FollowRequest.newBuilder().apply {
            targetUserId = userID!!
            act = if (isFollowUser) {
                FollowAct.ACT_FOLLOW_CANCLE
            } else {
                FollowAct.ACT_FOLLOW_ADD
            }
        }.build()
        NetWorkManager.getInstance().sentRequest(
            ApiUrl.FRIENDFOLLOW,
            request.toByteArray(),
            {
                // The flag flips before the UI update, so the label and toast show the new state.
                isFollowUser = !isFollowUser
                // The label and toast run in a try block so that an exception there is only
                // printed and the broadcasts below still go out.
                try {
                    if (isFollowUser) {
                        followBtnView?.text = getString(R.string.sl_follow_ed)
                        this@UserInfoCardDialog.toast(mContext, getString(R.string.sl_follow_success))
                    } else {
                        followBtnView?.text = getString(R.string.sl_follow)
                        this@UserInfoCardDialog.toast(mContext, getString(R.string.sl_follow_cancel_success))
                    }
                }catch (e: Exception){
                    e.printStackTrace()
                }

                // The follow-status event is sent only when the card belongs to the host.
                if (roomUserRole == RoomUserEnum.UserRoles.ROLE_HOST){
                    ChannelBus.getInstance().send(
                        EventEntity(
                            Events.EVENT_SDK_FOLLOESTATUS, isFollowUser
                        )
                    )
                }
                // Copies each profile field only when roomUser provides it; userId falls back to 0
                // when userID is null, and birthday falls back to 0.
                val followInfo = Friend.FollowListUserInfo.newBuilder().apply {
                    userId = userID?:0
                    roomUser?.userInfo?.uid?.let { uid = it }
                    roomUser?.userInfo?.nickname?.let { nickname = it }
                    roomUser?.userInfo?.avatar?.let { avatar = it }
                    followStatus = isFollowUser
                    roomUser?.userInfo?.gender?.let { gender = it }
                    roomUser?.rcUid?.let { rcUid = it }
                    birthday = roomUser?.userInfo?.birthday ?: 0
                }.build()
                ChannelBus.getInstance().send(
                    EventEntity(
                        Events.EVENT_SDK_FOLLOW_CHANGE, followInfo
                    )
                )
            },
            FollowResultListener
        )
    }

    override fun onClick(v: View?) {
        // Dispatches on the tapped view's id; most branches close the card afterwards, and those
        // that don't are noted below.
        when (v?.id) {
            R.id.sl_skilldesc_img -> {
                activity?.let {
                    it.supportFragmentManager?.let {
                        DialogManager.showSkillDescDialog(it, userID)
                    }
                }
                this@UserInfoCardDialog.dismiss()
            }
            // Opens the management popup near the top-right of the tapped view, offset by 8dp and
            // 55dp, and only if the popup was built; this branch keeps the card open.
            R.id.sl_morebtn_uic -> {
                userManagerPopupwind?.let {
                    updateManangerPopupwind()
                    it.showAtLocation(
                        v,
                        Gravity.TOP or Gravity.RIGHT,
                        dp2px(mContext, 8f),
                        dp2px(mContext, 55f)
                    )
                }
            }
            R.id.sl_letterbtn_uic -> {

                // Records an analytics event before the conversation is opened.
                MobclickAgent.onEvent(mContext, "room_message")

                // Opens a private conversation only when rcUid is set, using the displayed name as
                // the title; the card closes either way.
                rcUid?.let {
                    RongYunManager.getInstance()
                        .startConversation(
                            mContext,
                            it,
                            userNameView?.text.toString(),
                            Conversation.ConversationType.PRIVATE
                        )
                }

                this@UserInfoCardDialog.dismiss()
            }
            R.id.sl_followbtn_uic -> {
                // Sends the follow or friend-status request only when
                // OnClickUtils.doPreventDoubleClick returns true; the card stays open so the
                // button label can change.
                if(OnClickUtils.doPreventDoubleClick()) {
                    isFriend()
                }
            }
            R.id.sl_reportbtn_uic -> {
                userID?.let {
                    SoloLive.getInstance()
                        .launcherReportActivity(mContext, ReportType.REPORT_USER, it)
                }
                this@UserInfoCardDialog.dismiss()
            }
            R.id.sl_atuser_uic -> {
                // @用户
                roomUser?.userInfo?.let {
                    ChannelBus.getInstance().send(
                        EventEntity(
                            Events.EVENT_SDK_ATUSER,
                            UserSpan(it.userId, it.nickname)
                        )
                    )
                    this@UserInfoCardDialog.dismiss()
                }
            }
            R.id.sl_fangroupinfocard_uic -> {
                if (activity != null && activity?.supportFragmentManager != null) {
                    roomUser?.let {
                        // The fan-group action depends on the card's fansInfo.type; any other type
                        // does nothing and leaves the card open.
                        when(it.fansInfo.type){
                            FansInfoType.ANCHOR_CLICK_MYSELF -> {
                                //主播点击个人详情
                                userID?.let {
                                    DialogManager.showFanGroupMemberListDialog(
                                        it,
                                        activity!!.supportFragmentManager
                                    )
                                }
                                this@UserInfoCardDialog.dismiss()
                            }
                            FansInfoType.USER_CLICK_ANCHOR -> {
                                SoloLive.getInstance().slContext?.let {
                                    // For a user tapping the host, room members see the fan task
                                    // dialog and non-members see the member list for the room
                                    // owner's userId.
                                    val roomInfo = RoomManager.getInstance(it).fetchRoomInfo()
                                    if(roomInfo!=null){
                                        if (roomInfo.isFans){
                                            // 粉丝团任务
                                            DialogManager.showFangroupTaskDialog(activity!!.supportFragmentManager)
                                        }else{
                                            // 粉丝团列表
                                            DialogManager.showFanGroupMemberListDialog(
                                                roomInfo.userId,
                                                activity!!.supportFragmentManager
                                            )
                                        }
                                    }
                                    // This dismissal happens only when slContext exists, even if
                                    // no room info was found.
                                    this@UserInfoCardDialog.dismiss()
                                }
                            }

                            else ->{

                            }
                        }

                    }
                }
            }
            R.id.sl_useravatar_uic -> {
                // 进入主页
                userID?.let { id ->
                    SoloLive.getInstance().soloEventHandler?.doJump2PeronalPage(id)
                        .let {
                            if (it != true){
                                SoloLive.getInstance().launcherPersonalInfoActivity(mContext, id)
                            }
                        }
                }
                this@UserInfoCardDialog.dismiss()
            }
            R.id.sl_pkfollowbtn_uic -> {
                SoloLive.getInstance().slContext?.let {
                    // A broadcaster can't leave their own room, so they get a toast, and the early
                    // return keeps the card open.
                    if (RoomManager.getInstance(it).isBroadcaster()) {
                        this@UserInfoCardDialog.toast(requireContext(), getString(R.string.sl_liveing_cannot_leave))
                        return
                    }
                }
                pkAnchorUser?.let {
                    // Leaves the current room only when the PK anchor is in a different room;
                    // JoinPkRoomListener gets the anchor data. This branch never dismisses the
                    // card.
                    if (!SoloLive.getInstance().isCurrentRoom(requireContext(),it.roomId)) {
                        SoloLive.getInstance().quiteRoom(requireContext(), JoinPkRoomListener(it,this@UserInfoCardDialog))
                    }
                }
            }
            R.id.sl_handbookbtn_uic -> {
                userID?.let {
                    SoloLive.getInstance().launcherHandBookActivity(mContext, it)
                }
                this@UserInfoCardDialog.dismiss()
            }
            // Same action as the handbook button above, reached from a second view.
            R.id.sl_handbook_uic -> {
                userID?.let {
                    SoloLive.getInstance().launcherHandBookActivity(mContext, it)
                }
                this@UserInfoCardDialog.dismiss()
            }
            R.id.sl_sendgiftbtn_uic -> {
                // 送礼物
                if (activity!=null && activity?.supportFragmentManager!=null){
                    // Both shelves dialogs open on the activity's fragment manager with userID as
                    // the target, and the card closes even when no activity is available.
                    DialogManager.showFamilyGiftShelvesDialog(
                        activity?.supportFragmentManager!!,
                        CounterGoodsType.DIAMONDS_TYPE,
                        userID
                    )
                }
                this@UserInfoCardDialog.dismiss()
            }
            R.id.sl_skillbtn_uic -> {
                // 下单技能
                if(activity!=null && activity?.supportFragmentManager!=null){
                    DialogManager.showFamilySkillShelvesDialog(
                        activity?.supportFragmentManager!!,
                        CounterGoodsType.SKILL_TYPE,
                        userID
                    )
                }
                this@UserInfoCardDialog.dismiss()
            }
            R.id.sl_holdmicbtn_uic ->{
                // 主播上下麦
                SoloLive.getInstance().slContext?.let {
                    // A user already on the mic is taken off the mic seat RoomManager reports for
                    // them; otherwise a seat picker opens, and the chosen micId puts them on.
                    if (isOnMicUser){
                        // 下麦
                        doFamilyMicActionRequest(RoomManager.getInstance(it).fetchMicID(userID),false)
                    }else {
                        // 主播家族房上麦需要选座弹窗
                        if (RoomManager.getInstance(it).isMarryRoom()){
                            //婚恋俱乐部房有不同的麦位
                            DialogManager.showMicMarryPositionListDialog(childFragmentManager, object :
                                DialogManager.OnDialogListener {
                                override fun onConfirm(micId: Int) {
                                    doFamilyMicActionRequest(micId,true)
                                }
                            })
                        } else {
                            DialogManager.showMicPositionListDialog(childFragmentManager, object : DialogManager.OnDialogListener {
                                override fun onConfirm(micId: Int) {
                                    doFamilyMicActionRequest(micId,true)
                                }
                            })
                        }
                    }
                }
            }
            R.id.sl_leavemicbtn_uic ->{
                // 自己下麦
                showWait()
                SoloLive.getInstance().slContext?.let {
                    RoomManager.getInstance(it).doFamilyMicActionRequest(RoomManager.getInstance(it).fetchMicID(),SLPreference.fetchUserID(),false){
                        hideWait()
                        dismiss()
                    }
                }
            }
        }
    }

    /**
     * Runs only when userID and slContext are set; the result goes to FamilyMicActionErrorListener.
     */
    private fun doFamilyMicActionRequest(micID: Int,status: Boolean){
        userID?.let { id ->
            SoloLive.getInstance().slContext?.let {
                RoomManager.getInstance(it).doFamilyMicActionRequest(micID, id,status,FamilyMicActionErrorListener)
            }
        }
        // The card closes right after the request is sent, without waiting for the response, and
        // it also closes when nothing was sent.
        this@UserInfoCardDialog.dismiss()
    }
}
