package com.pelmetra.core.room.ui.activity

import android.Manifest
import android.view.View
import androidx.core.content.ContextCompat
import com.umeng.analytics.MobclickAgent
import com.pelmetra.core.R
import com.pelmetra.core.base.SLSimpleActivity
import com.pelmetra.core.common.SLConstant
import com.pelmetra.core.common.SLPreference
import com.pelmetra.core.common.user.UserManager
import com.pelmetra.core.databinding.SlActivityFamilychatroomBinding
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.net.neterror.ExceptionHandle
import com.pelmetra.core.room.listener.OnAgoraEventListener
import com.pelmetra.core.room.listener.OnBannerItemClickListener
import com.pelmetra.core.room.listener.OnChatMsgClickListener
import com.pelmetra.core.room.listener.OnFamilyRoomListener
import com.pelmetra.core.room.listener.OnMicPositionListener
import com.pelmetra.core.room.manager.RoomManager
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.util.OnClickUtils
import com.pelmetra.core.util.toast
import com.pelmetra.core.widget.dialog.DialogManager
import com.pelmetra.core.worldPlaza.listener.OnWorldCallListener
import com.pelmetra.core.worldPlaza.listener.OnWorldPlazaListener
import xuwu.solo.common.CodeOuterClass
import xuwu.solo.room.Family

/**
 * 家族房
 */
class FamilyChatRoomActivity : SLSimpleActivity<SlActivityFamilychatroomBinding>()
    , View.OnClickListener
    , OnAgoraEventListener
    , OnFamilyRoomListener
    , OnChatMsgClickListener
    , OnWorldCallListener
    , OnWorldPlazaListener
    , OnBannerItemClickListener
    , OnMicPositionListener{
    private var redUrl: String? = null

    private var isOpenStow = false
    private var roomID: Int? = null
    private var isGameStart = false
    private var isStartLRS = false

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.sl_gamemusic_img -> {//游戏音乐
                SoloLive.getInstance().slContext?.let {
                    // The requested state is the opposite of the current game music state.
                    val isOpen = !RoomManager.getInstance(it).isGameMusicOpen()
                    notifyMusicState(isOpen, true)
                }

            }
            R.id.sl_quitgame_img -> {
                // Quitting only acts while a game has started. The captain check uses the uid from
                // the fetched user info.
                if (isGameStart) {
                    UserManager.fetchUserInfo{
                        isMGCaptain(it.uid)
                    }
                }
            }
            R.id.sl_roomopen_img -> {//房间遮罩
                // The flag drives both views. When the stow is open, the overlay is visible and
                // the close icon is shown.
                isOpenStow = !isOpenStow
                binding.slRoomopenImg.setBackgroundResource(if(isOpenStow) R.mipmap.sl_room_close_icon else R.mipmap.sl_room_open_icon)
                binding.slRoomstowV.visibility = if(isOpenStow) View.VISIBLE else View.GONE
            }
            R.id.sl_red_svga -> {
                SoloLive.getInstance().slContext?.let { SoloLive.getInstance().dealwithBannerAction(it, redUrl, supportFragmentManager) }
            }
            R.id.sl_chatroomlevelinfo_tv,//玩法
            R.id.sl_chatroomlevel_tv,//等级
            R.id.sl_level_tv,//等级
            R.id.sl_chatroomlevel_img -> {//等级图标
                // The double-click guard keeps a fast double tap from logging the event and
                // launching the level page twice.
                if (OnClickUtils.doPreventDoubleClick()) {
                    val context = this@FamilyChatRoomActivity
                    MobclickAgent.onEvent(context, "chat_level")
                    SoloLive.getInstance().launcherChatRoomLevelActivity(context)
                }
            }
            R.id.sl_menubtn_fcr -> {//功能菜单
                MobclickAgent.onEvent(this, "room_more")
                binding.slFunctionmenuFcr.changeStatusType()
            }
            R.id.sl_collectbtn_fcr -> {//收藏
                MobclickAgent.onEvent(this, "room_collection")
                doCollectionRoom()
            }
            R.id.sl_closefroombtn_fcr -> {//关闭房间
                // Closing is ignored until a room ID has been set, so a tap before the room is
                // known does nothing.
                if (roomID == null) return
                if (OnClickUtils.doPreventDoubleClick()) {
                    onBackPressed()
                }
            }
            R.id.sl_newmessagebtn_fcr -> {//底部新消息提示
                val manager = getChatLayoutManager()
                // Jumps to the newest message, then hides the new-message hint because it has now
                // been seen.
                manager.scrollToPositionWithOffset(getScreenMsgAdapter().itemCount - 1, Int.MIN_VALUE)
                binding.slNewmessagebtnFcr.visibility = View.GONE
            }
            R.id.sl_musicplaybtn_fcr -> {//音乐播放器
                DialogManager.showRoomMusicDialog(supportFragmentManager)
            }
            R.id.sl_talkbtn_fcr -> {//聊天输入框
                SoloLive.getInstance().slContext?.let {
                    // Blacklisted users get a toast and the input dialog is never opened.
                    if (RoomManager.getInstance(it).isUserBlack()) {
                        toast(this@FamilyChatRoomActivity, getString(R.string.sl_forbidden_ing))
                        return
                    }
                    // Reached only after the blacklist check passed, so false is the current
                    // state.
                    notifyUserIsBlack(false)

                    DialogManager.showRoomInputDialog(null, supportFragmentManager,
                        roomInputListener(it, this)
                    )

                    controlRoomchat()
                }
            }
            R.id.sl_gobackmyfamilybtn_fcr -> {//返回自己家族
                // Members of any family never send a join request from here. In their own family's
                // room the button does nothing. Elsewhere it switches them to their family's room.
                if (UserManager.haveFamily()) {
                    roomID?.let { id ->
                        if (!UserManager.isMyFamily(id)) {
                            UserManager.userInfo?.let { info ->
                                val familyId = info.familyId
                                SoloLive.getInstance().slContext?.let {
                                    SoloLive.getInstance().changeRoomByID(it, familyId, true)
                                }
                            }
                        }
                    }
                    // Stops family members from falling through to the join request below.
                    return
                }


                val applyJoinFamilyRequest = Family.ApplyJoinFamilyRequest.newBuilder().run {
                    // With no room ID yet, the join request is sent for room 0.
                    roomId = roomID ?: 0
                    build()
                }
                NetWorkManager.getInstance().sentRequest(ApiUrl.ROOM_FAMILY_APPLY_JOIN, applyJoinFamilyRequest.toByteArray(),onClick6Callback(this), { err: CodeOuterClass.Code.ErrorCode, errMsg: String, _: ByteArray ->
                    if (err == CodeOuterClass.Code.ErrorCode.FAMILY_HAS_BEEN_DISSOLVED
                        || err == CodeOuterClass.Code.ErrorCode.JOIN_FAMILY_ERROR) {
                        DialogManager.showSLTipDialog(
                            errMsg,
                            getString(R.string.sl_i_know),
                            supportFragmentManager
                        )
                    }
                })
            }
            R.id.sl_froomonlinenum_fcr -> {//在线玩家
                DialogManager.shoeFamilyOnlineUserDialog(roomID, supportFragmentManager)
            }
            R.id.sl_letterbtn_fcr -> {//私信列表
                DialogManager.showPrivateLetterDialog(1, supportFragmentManager)
            }
            R.id.sl_voicebtn_fcr -> {
                // While a game is running, the voice toggle is blocked with a toast.
                if (isStartLRS) {
                    ExceptionHandle.toast("\u6b63\u5728\u6e38\u620f\u4e2d,\u4e0d\u80fd\u8fdb\u884c\u64cd\u4f5c\u3002")
                    return
                }
                val context = SoloLive.getInstance().slContext
                if (context != null) {
                    RoomManager.getInstance(context).changeVOICE { isOpened ->
                        binding.slVoicebtnFcr.setImageResource(
                            if (isOpened) R.mipmap.sl_f_voicebtnunable_icon else R.mipmap.sl_f_voicebteenable_icon
                        )
                    }
                }
            }
            R.id.sl_micbtn_fcr -> {//下麦闭麦
                // While a game is running, the mic toggle is blocked the same way.
                if (isStartLRS) {
                    ExceptionHandle.toast("\u6b63\u5728\u6e38\u620f\u4e2d,\u4e0d\u80fd\u8fdb\u884c\u64cd\u4f5c\u3002")
                    return
                } else {
                    // The mic is toggled only when the record-audio permission check passes. The
                    // new state is the inverse of the local mic's current state.
                    if (checkSelfPermission(Manifest.permission.RECORD_AUDIO, 24577)) {
                        SoloLive.getInstance().slContext?.let {
                            startOrEndLRSMic(
                                !RoomManager.getInstance(it).isLocalMikeEnable(), true
                            )
                        }
                    }

                }


            }
            R.id.sl_redenvelopesview_frc -> {//红包
                // Asks only for red packages the current user has not yet received.
                val request = Family.GetRedPackageRequest.newBuilder().apply {
                    userId = SLPreference.fetchUserID()
                    notReceive = true
                }
                NetWorkManager.getInstance().sentRequest(ApiUrl.ROOM_FAMILY_RED_PACKAGE,request.build().toByteArray()
                    , onClick10Callback(this), onClick11Callback)
            }
            R.id.sl_familybossbtn_frc -> {//家族长
                MobclickAgent.onEvent(this, "room_family_boss")
                // A missing room ID is checked as 0. Only members of this room's family open the
                // boss page, and only if a boss URL is configured.
                if (UserManager.isMyFamily(roomID?:0)) {
                    SLConstant.sysConfigData?.bossUrl?.let { bossUrl ->
                        SoloLive.getInstance().slContext?.let {
                            SoloLive.getInstance().launcherWebViewActivity(it, bossUrl, "", roomID!!)
                        }
                    }
                } else {
                    // Non-members get a tip dialog instead.
                    DialogManager.showSLTipDialog(
                        getString(R.string.sl_not_your_family),
                        getString(R.string.sl_i_know),
                        supportFragmentManager
                    )
                }
            }
            R.id.sl_gamebtn_fcr -> {
                getGameList()
            }
            // Collapsing hides the middle and right panels and shows the small chat list. Open
            // does the reverse.
            R.id.sl_pack_up_tv -> {
                binding.slMiddleCl.visibility = View.GONE
                binding.slRightCl.visibility = View.GONE
                binding.slPackUpTv.visibility = View.GONE
                binding.slOpenTv.visibility = View.VISIBLE
                binding.slScreenchatrvsmallFcr.visibility = View.VISIBLE
            }
            R.id.sl_open_tv -> {
                binding.slOpenTv.visibility = View.GONE
                binding.slScreenchatrvsmallFcr.visibility = View.GONE
                binding.slPackUpTv.visibility = View.VISIBLE
                binding.slMiddleCl.visibility = View.VISIBLE
                // The background is set again each time the middle panel is reopened.
                binding.slMiddleCl.setBackgroundColor(ContextCompat.getColor(binding.slMiddleCl.context, R.color.color_BF000000))
                binding.slRightCl.visibility = View.VISIBLE
            }
        }
    }

}
