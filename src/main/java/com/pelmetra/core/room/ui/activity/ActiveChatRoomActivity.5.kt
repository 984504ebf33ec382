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
import com.pelmetra.core.databinding.SlActivityActivechatroomBinding
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.net.neterror.ExceptionHandle
import com.pelmetra.core.room.listener.OnActiveRoomListener
import com.pelmetra.core.room.listener.OnAgoraEventListener
import com.pelmetra.core.room.listener.OnBannerItemClickListener
import com.pelmetra.core.room.listener.OnChatMsgClickListener
import com.pelmetra.core.room.listener.OnMicPositionListener
import com.pelmetra.core.room.manager.RoomManager
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.util.OnClickUtils
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.util.isNotEmptyOrBlank
import com.pelmetra.core.util.toast
import com.pelmetra.core.widget.dialog.DialogManager
import com.pelmetra.core.worldPlaza.listener.OnWorldCallListener
import com.pelmetra.core.worldPlaza.listener.OnWorldPlazaListener
import tech.sud.mgp.core.ISudFSTAPP
import xuwu.solo.common.CodeOuterClass
import xuwu.solo.room.Family

class ActiveChatRoomActivity : SLSimpleActivity<SlActivityActivechatroomBinding>(), View.OnClickListener,
    OnAgoraEventListener, OnChatMsgClickListener, OnWorldCallListener, OnWorldPlazaListener,
    OnBannerItemClickListener, OnActiveRoomListener, OnMicPositionListener {

    var mISudFSTAPP: ISudFSTAPP? = null

    private var isOpenStow = false
    var isGameStart = false

    var mCurrentGameId: Long = 0L

    private var mKeyWord: String? = null

    var roomID: Int? = null

    var isStartLRS = false

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.sl_quitgame_img -> {
                // Quitting only applies to a running game; the captain check needs the current
                // uid, so it runs after the user info is fetched.
                if (isGameStart) UserManager.fetchUserInfo { isMGCaptain(it.uid) }
            }
            R.id.sl_gamemusic_img -> {
                // The music state flips from its current value.
                notifyMusicState(isOpen = !RoomManager.getInstance(this).isGameMusicOpen(), true)
            }
            R.id.sl_roomopen_img -> {
                // The icon and the stow panel both follow the same flag, so they cannot get out of
                // step.
                isOpenStow = !isOpenStow
                binding.slRoomopenImg.setBackgroundResource(
                    if (isOpenStow)
                        R.mipmap.sl_room_close_icon
                    else
                        R.mipmap.sl_room_open_icon
                )
                binding.slRoomstowV.visibility = if (isOpenStow) View.VISIBLE else View.GONE
            }
            R.id.sl_chatroomlevelinfo_tv, R.id.sl_chatroomlevel_tv, R.id.sl_level_tv,
            R.id.sl_chatroomlevel_img -> {
                if (OnClickUtils.doPreventDoubleClick()) {
                    MobclickAgent.onEvent(this, "chat_level")
                    SoloLive.getInstance().launcherChatRoomLevelActivity(this)
                }
            }
            R.id.sl_menubtn_fcr -> {
                MobclickAgent.onEvent(this, "room_more")
                binding.slFunctionmenuFcr.changeStatusType()//显示或者隐藏房间的功能按钮菜单
            }
            R.id.sl_collectbtn_fcr -> {
                MobclickAgent.onEvent(this, "room_collection")
                doCollectionRoom()
            }
            // Closing needs a known roomID and also passes the double-click guard.
            R.id.sl_closefroombtn_fcr -> if (roomID != null)
                if (OnClickUtils.doPreventDoubleClick())onBackPressed()
            R.id.sl_newmessagebtn_fcr -> {
                getChatLayoutManager().scrollToPositionWithOffset(getScreenMsgAdapter().itemCount - 1, Int.MIN_VALUE)
                binding.slNewmessagebtnFcr.visibility = View.GONE
            }
            R.id.sl_musicplaybtn_fcr -> {
                DialogManager.showRoomMusicDialog(getSupportFragmentManager())
            }
            R.id.sl_talkbtn_fcr -> {//文字输入框
                // A blacklisted user gets only the toast: no input dialog opens and the chat list
                // is not adjusted.
                if (RoomManager.getInstance(this).isUserBlack()) {
                    this.toast(this, getString(R.string.sl_forbidden_ing))
                    return
                }

                    notifyUserIsBlack(false)

                    DialogManager.showRoomInputDialog(null, getSupportFragmentManager(), object : DialogManager.OnDialogListener {
                        override fun onConfirm(content: String?) {
                            SLLogger.kklog("showRoomInputDialog2:" + content)
                            SLLogger.kklog("showRoomInputDialog3:" + content?.isNotEmptyOrBlank())
                            // Null, empty or blank input sends nothing and keeps the saved input;
                            // only a successful send clears it.
                            if (content != null && content.isNotEmptyOrBlank()) {
                                RoomManager.getInstance(this@ActiveChatRoomActivity).sendRoomTextMessage(content)
                                    controlRoomchat()//控制房间聊天列表的滑动
                                    SLConstant.setInputContent(null)
                                    // The message is already sent to the room before this point;
                                    // for this game id the text is also forwarded to the game as a
                                    // number. Non-numeric text fails toInt() and the exception is
                                    // swallowed, so it stays a plain chat message.
                                    if (mCurrentGameId == 1468091457989509190L) {
                                        try {
                                            val num = content.toInt()
                                            mISudFSTAPP?.let {
                                                notifyAppNumber(it, num, content)
                                            }
                                            SLLogger.kklog("数字炸弹输入了:" + content)

                                        } catch (e: Exception) {
                                        }
                                    } else if (mCurrentGameId == 1461228410184400899L && mKeyWord != null && mKeyWord?.isNotEmpty() == true && content.equals(mKeyWord, ignoreCase = true)) {
                                        mISudFSTAPP?.let {
                                            notifyAppCommonSelfTextHit(it, content)
                                        }
                                    }
                            } else {
                                this@ActiveChatRoomActivity.toast(this@ActiveChatRoomActivity, getString(R.string.sl_tip_roomtextnotempty))
                            }
                        }
                    })

                // This runs as soon as the dialog opens, whether or not anything is confirmed
                // later.
                controlRoomchat()
            }
            R.id.sl_micbtn_fcr -> {
                // While isStartLRS is set, the mic and speaker toggles are blocked with a toast.
                if (isStartLRS) {
                    ExceptionHandle.toast("正在游戏中,不能进行操作。")
                } else if (checkSelfPermission(Manifest.permission.RECORD_AUDIO, 24577)) {
                    // The new mic state is the opposite of the current local state.
                    startOrEndLRSMic(isOpen = !RoomManager.getInstance(this).isLocalMikeEnable(), true)
                }
            }
            R.id.sl_voicebtn_fcr -> {
                if (isStartLRS) {
                    ExceptionHandle.toast("正在游戏中,不能进行操作。")
                } else {
                    RoomManager.getInstance(this).changeVOICE { isEnable -> binding.slVoicebtnFcr.setImageResource(if (isEnable) R.mipmap.sl_f_voicebtnunable_icon else R.mipmap.sl_f_voicebteenable_icon) }
                }
            }
            R.id.sl_letterbtn_fcr ->
                DialogManager.showPrivateLetterDialog(1, getSupportFragmentManager())
            R.id.sl_froomonlinenum_fcr -> DialogManager.shoeFamilyOnlineUserDialog(roomID, getSupportFragmentManager())
            R.id.sl_gobackmyfamilybtn_fcr -> {
                if (UserManager.haveFamily()) {
                    // The switch happens only when the user has a family and this room is not
                    // theirs. A missing roomID or familyId leaves the user where they are.
                    if (roomID != null && !UserManager.isMyFamily(roomID!!)) {
                        UserManager.getUserInfo()?.familyId?.let {
                            SoloLive.getInstance().changeRoomByID(this@ActiveChatRoomActivity, it, true)
                        }
                    }
                } else {
                    // Without a family the click applies to join this room's family; a null roomID
                    // is sent as 0.
                    val request = Family.ApplyJoinFamilyRequest.newBuilder().setRoomId(roomID ?: 0).build()
                    NetWorkManager.getInstance().sentRequest(ApiUrl.ROOM_FAMILY_APPLY_JOIN, request.toByteArray(), { onNext ->
                        onNext?.let {
                            this@ActiveChatRoomActivity.toast(this@ActiveChatRoomActivity, onNext.msg)
                        }
                    }, { errorCode, errorMsg, _ ->
                        if (errorCode == CodeOuterClass.Code.ErrorCode.FAMILY_HAS_BEEN_DISSOLVED || errorCode == CodeOuterClass.Code.ErrorCode.JOIN_FAMILY_ERROR) DialogManager.showSLTipDialog(errorMsg, getString(R.string.sl_i_know), getSupportFragmentManager())
                    })
                }
            }
            R.id.sl_giftbtn_fcr -> {
                MobclickAgent.onEvent(this, "room_activity_gift")
                DialogManager.showActiveRoomGiftDialog(this@ActiveChatRoomActivity.getSupportFragmentManager())
            }
            R.id.sl_gamebtn_fcr -> {
                MobclickAgent.onEvent(this, "room_game")
                getGameList()
            }
            // Pack-up and open set mirror states: the full chat area and the small chat list are
            // never shown together.
            R.id.sl_pack_up_tv -> {
                binding.slMiddleCl.visibility = View.GONE
                binding.slPackUpTv.visibility = View.GONE
                binding.slOpenTv.visibility = View.VISIBLE
                binding.slScreenchatrvsmallFcr.visibility = View.VISIBLE
            }
            R.id.sl_open_tv -> {
                binding.slOpenTv.visibility = View.GONE
                binding.slScreenchatrvsmallFcr.visibility = View.GONE
                binding.slPackUpTv.visibility = View.VISIBLE
                binding.slMiddleCl.visibility = View.VISIBLE
                binding.slMiddleCl.setBackgroundColor(ContextCompat.getColor(binding.slMiddleCl.context, R.color.color_BF000000))
            }
            R.id.sl_clockinbtn_fcr -> {
                binding.slFunctionmenuFcr.hideMenuLayout()//隐藏房间的功能按钮菜单
                if (OnClickUtils.doPreventDoubleClick()) {
                    // The clock-in request has an empty body, and both its result and its error
                    // are ignored.
                    NetWorkManager.getInstance().sentRequest(ApiUrl.ROOM_CLOCK_IN_LOG, ByteArray(0), {
                    }, { _, _, _ ->
                    })
                }
            }

            R.id.sl_clockintime_fcr -> {
                showClockinInfo(v)
            }

            R.id.sl_redenvelopesview_frc -> {
                //领取红包
                val userId = SLPreference.fetchUserID()
                // The red packet request carries the stored user id with notReceive set; its
                // result and its error are ignored.
                val request = Family.GetRedPackageRequest.newBuilder().setUserId(userId).setNotReceive(true).build()
                NetWorkManager.getInstance().sentRequest(ApiUrl.ROOM_FAMILY_RED_PACKAGE, request.toByteArray(),
                    {
                    }, { _, _, _ ->
                    })
            }
            R.id.rankavatar1_acr, R.id.rankavatar2_acr, R.id.rankavatar3_acr -> {
                // The function menu is hidden before the rank dialog opens.
                binding.slFunctionmenuFcr.hideMenuLayout()//隐藏房间的功能按钮菜单
                DialogManager.showActiveRoomRankAndOnlineDialog(getSupportFragmentManager())
            }
        }
    }

}
