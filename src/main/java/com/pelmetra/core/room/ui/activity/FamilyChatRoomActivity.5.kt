package com.pelmetra.core.room.ui.activity

import android.content.pm.PackageManager
import android.view.View
import com.pelmetra.core.R
import com.pelmetra.core.base.SLSimpleActivity
import com.pelmetra.core.common.user.UserManager
import com.pelmetra.core.databinding.SlActivityFamilychatroomBinding
import com.pelmetra.core.room.listener.OnAgoraEventListener
import com.pelmetra.core.room.listener.OnBannerItemClickListener
import com.pelmetra.core.room.listener.OnChatMsgClickListener
import com.pelmetra.core.room.listener.OnFamilyRoomListener
import com.pelmetra.core.room.listener.OnMicPositionListener
import com.pelmetra.core.room.manager.RoomManager
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.util.toast
import com.pelmetra.core.worldPlaza.listener.OnWorldCallListener
import com.pelmetra.core.worldPlaza.listener.OnWorldPlazaListener
import org.json.JSONObject
import tech.sud.mgp.core.ISudFSTAPP
import tech.sud.mgp.core.ISudListenerNotifyStateChange

class FamilyChatRoomActivity : SLSimpleActivity<SlActivityFamilychatroomBinding>(), View.OnClickListener, OnAgoraEventListener, OnFamilyRoomListener, OnChatMsgClickListener, OnWorldCallListener, OnWorldPlazaListener, OnBannerItemClickListener, OnMicPositionListener {
    private var isGameStart: Boolean = false
    private var isInLRS: Boolean = false
    private var mCurrentGameId: Long = 0
    private var mCaptainUid: String? = null
    private var mISudFSTAPP: ISudFSTAPP? = null

    /**
     * 处理游戏玩家进出
     */
    private fun handleMgCommonPlayerIn(userId: String, data: String) {
        // Any parse error, such as bad JSON, a missing "isIn", or a kick without "kickUID", is
        // caught and only printed, so the event is dropped.
        try {
            val json = JSONObject(data)
            val isIn = json.getBoolean("isIn")
            if (isIn) {
                UserManager.fetchUserInfo {
                    // The LRS mic follows the game only when the event is about the current user
                    // and the current game has this exact id.
                    if (userId == it.uid.toString() && mCurrentGameId == 1472142747708284929L) {
                        isInLRS = true
                        startOrEndLRSMic(true)
                    }
                }
                var teamId = 0
                if (json.has("teamId")) {
                    teamId = json.getInt("teamId")
                }
                // This runs for every join, not only the current user's, so the captain state is
                // re-sent each time.
                notifyAppCommonSelfCaptain(mCaptainUid)
            } else {
                UserManager.fetchUserInfo {
                    val slContext = SoloLive.getInstance().getSLContext()
                    // Without an SL context the mic is left as it is, and isInLRS keeps its old
                    // value.
                    if (slContext != null && userId == it.uid.toString() && mCurrentGameId == 1472142747708284929L) {
                        isInLRS = false
                        RoomManager.getInstance(slContext).openMic(false)
                    }
                }
                // A missing "reason" counts as 0, a normal leave.
                var reason = 0
                if (json.has("reason")) {
                    reason = json.getInt("reason")
                }
                when (reason) {
                    // game_quit_reason_left = 0
                    0 -> {
                        // Captain reassignment matters only while a game is running.
                        if (isGameStart) {
                            isMGCaptain(userId)
                        }
                    }
                    // game_quit_reason_kick = 1
                    1 -> {
                        val kickUID = json.getString("kickUID")
                        if (UserManager.getUserInfo()?.uid.toString() == kickUID || UserManager.getUserInfo()?.uid.toString() == userId) {

                        } else {

                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 24577) {
            // An empty result array means the request was interrupted, which is treated as a
            // denial.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startOrEndLRSMic(true)
            } else {//权限申请被拒绝
                toast(getString(R.string.sl_permission_record_audio))
            }
        }
    }

    /**
     * 显示设置游戏背景音乐开关状态
     */
    private fun showGameMusicState(isSetState: Boolean) {
        val slContext = SoloLive.getInstance().getSLContext()
        if (slContext != null) {
            val isGameMusicOpen = RoomManager.getInstance(slContext).isGameMusicOpen()
            if (isGameMusicOpen) {
                binding.slGamemusicImg.setBackgroundResource(R.mipmap.sl_game_music_icon)
                if (isSetState) {
                    notifyMusicState(true)
                }
            } else {
                binding.slGamemusicImg.setBackgroundResource(R.mipmap.sl_game_music_close_icon)
                if (isSetState) {
                    notifyMusicState(false)
                }
            }
        }
    }

    /**
     * 通知app_common_open_bg_music游戏通知sdk背景音乐开关状态
     */
    private fun notifyMusicState(isOpen: Boolean, needChange: Boolean = false) {
        try {
            val infoData = JSONObject()
            infoData.put("isOpen", isOpen)
            val data = infoData.toString()
            // mISudFSTAPP must be set first; if it is null, the exception is caught and nothing is
            // sent.
            mISudFSTAPP!!.notifyStateChange("app_common_open_bg_music", data, object : ISudListenerNotifyStateChange {
                override fun onSuccess(data: String) {
                    // The local music state flips only after the game confirms the change.
                    if (needChange) {
                        val slContext = SoloLive.getInstance().getSLContext()
                        if (slContext != null) {
                            RoomManager.getInstance(slContext).changeGameMusicState()
                            // Passing false only redraws the icon; true would send the state back
                            // to the game again.
                            showGameMusicState(false)
                        }
                    }
                }

                override fun onFailure(err: Int, errMsg: String) {
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
       }
    }

    /**
     * 通知app_common_self_end游戏通知sdk游戏关闭
     */
    private fun notifyGameClose() {
        try {
            val infoData = JSONObject()
            val data = infoData.toString()
            // Sends an empty JSON object and registers no callback, so the result is never
            // checked.
            mISudFSTAPP!!.notifyStateChange("app_common_self_end", data, null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
