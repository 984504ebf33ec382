/*
 * Receives the game SDK's state-machine callbacks and passes them on to FamilyChatRoomActivity and
 * RoomManager. Game start and destroy set activity flags and show or hide game-specific controls,
 * chosen by comparing mCurrentGameId with fixed ids. Game and player state callbacks dispatch on
 * the state string and always answer the handle with a success JSON, even for states they ignore.
 * View-size, config and expired-code requests are answered through the handle once their data is
 * ready.
 */
package com.pelmetra.core.room.ui.activity

import android.Manifest.permission
import android.util.Base64
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.FrameLayout

import com.pelmetra.core.room.manager.RoomManager
import com.pelmetra.core.common.SLConstant
import com.pelmetra.core.common.SLPreference
import com.pelmetra.core.common.user.UserManager
import com.pelmetra.core.R
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.util.MGGameUtils
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.util.dp2px

import org.json.JSONException
import org.json.JSONObject

import tech.sud.mgp.core.ISudFSMMG
import tech.sud.mgp.core.ISudFSMStateHandle

class FamilyChatRoomSudListener(
    private val activity: FamilyChatRoomActivity
) : ISudFSMMG {
    override fun onGameLog(dataJson: String) {
        SLLogger.kklog("onGameLog-dataJson:$dataJson")
    }

    /**
     * 游戏开始
     *
     */
    override fun onGameStarted() {
        // 修改软键盘弹出的模式
        activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        activity.isGameStart = true
        // Only this one game id turns on the small mic view, and other games leave it unchanged.
        if (activity.mCurrentGameId == 1472142747708284929L) {
            activity.showSmallMic(true)
        }

        // 该游戏需要游戏音乐按钮，队长可退出游戏
        if (activity.mCurrentGameId == 1518058459630743553L) {
            // The quit button shows only when the captain id matches the current user id, compared
            // as a string.
            activity.binding.slQuitgameImg.visibility = if (activity.mCaptainId == SLPreference.fetchUserID()
                    .toString()
            ) View.VISIBLE else View.GONE
            activity.binding.slGamemusicImg.visibility = View.VISIBLE
            activity.showGameMusicState(true)
        }

        // 判断队长有没有上麦
        activity.isMGCaptainJoin()
    }

    override fun onGameDestroyed() {

        activity.showMiddleCl(false)
        activity.showSmallMic(false)

        // 离开游戏，游戏音乐未打开时打开
        if (activity.mCurrentGameId == 1518058459630743553L) {
            // The music state is changed only when isGameMusicOpen reports false, so music that is
            // already open is left as it is.
            val context = SoloLive.getInstance().slContext
            if (context != null && !RoomManager.getInstance(context).isGameMusicOpen()) {
                RoomManager.getInstance(context).changeGameMusicState()
            }
            activity.binding.slGamemusicImg.visibility = View.GONE
            activity.binding.slQuitgameImg.visibility = View.GONE
        }

        activity.isGameStart = false
        activity.isStartLRS = false
        // isStartLRS was just cleared, so this call always passes false.
        if (activity.mCurrentGameId == 1472142747708284929L) {
            activity.startOrEndLRSMic(activity.isStartLRS)
        }

        activity.isInLRS = false
        // The id is reset last because the checks above still need to read it. Reading it before
        // the next start returns 0.
        activity.mCurrentGameId = 0L

    }

    override fun onExpireCode(handle: ISudFSMStateHandle, dataJson: String) {
        UserManager.fetchUserInfo {
            // The new code is the user's uid bytes, Base64-encoded with flag 0 (DEFAULT). success
            // is sent only after fetchUserInfo calls back. If mISudFSTAPP is null, no code is
            // updated, but success is still reported.
            activity.mISudFSTAPP?.updateCode(Base64.encodeToString(it.uid.toByteArray(), 0), null)
            handle.success("{}")
        }
    }

    /**
     * Loading progress is ignored.
     */
    override fun onGameLoadingProgress(progress: Int, max: Int, percent: Int) {

    }

    override fun onGetGameViewInfo(handle: ISudFSMStateHandle, dataJson: String) {

        // 获取当前View的宽和高
        val gameContainer = activity.findViewById<FrameLayout>(R.id.game_container)

        val w = gameContainer.measuredWidth
        val h = gameContainer.measuredHeight
        // Before the first layout the measured size is 0. In that case the size is reported from a
        // one-shot global layout listener instead.
        if (w > 0 && h > 0) {
            notifyGameViewInfo(handle, w, h)
        } else {

            gameContainer.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // The listener removes itself first, so later layout passes don't report the
                    // size to the handle again.
                    gameContainer.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    val viewWidth = gameContainer.measuredWidth
                    val viewHeight = gameContainer.measuredHeight
                    notifyGameViewInfo(handle, viewWidth, viewHeight)
                }
            })
        }
    }

    override fun onGetGameCfg(handle: ISudFSMStateHandle, dataJson: String) {
        val sudMGCfg = MGGameUtils.getkSudMGCfg()
        val gameCfgJson = sudMGCfg.jsonString
        SLLogger.kklog("onGetGameCfg:$gameCfgJson")
        handle.success(gameCfgJson)
    }

    /**
     * Example: with a 1080x1920 container, mMGMarginTop 200 and mMGMarginBottom 100, this sends
     * view_size {1080, 1920} and view_game_rect {left 0, top 200, right 0, bottom 100 plus 30dp in
     * pixels}. On a JSONException the handle is never answered.
     */
    fun notifyGameViewInfo(handle: ISudFSMStateHandle, gameViewWidth: Int, gameViewHeight: Int) {
        try {
            val gameViewInfo: JSONObject = JSONObject()
            gameViewInfo.put("ret_code", 0)
            gameViewInfo.put("ret_msg", "success")
            val viewSizeJson: JSONObject = JSONObject()
            viewSizeJson.put("width", gameViewWidth)
            viewSizeJson.put("height", gameViewHeight)
            gameViewInfo.put("view_size", viewSizeJson)
            val viewGameRectInfo: JSONObject = JSONObject()
            viewGameRectInfo.put("left", 0)
            viewGameRectInfo.put("top", activity.mMGMarginTop)
            viewGameRectInfo.put("right", 0)
            // The bottom margin gets an extra 30dp on top of mMGMarginBottom.
            viewGameRectInfo.put(
                "bottom", activity.mMGMarginBottom + activity.dp2px(30f)
            )

            gameViewInfo.put("view_game_rect", viewGameRectInfo)
            val gameViewInfoJson = gameViewInfo.toString()
            SLLogger.kklog("sud-notifyGameViewInfo-json:$gameViewInfoJson")
            handle.success(gameViewInfoJson)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }


    override fun onGameStateChange(
        handle: ISudFSMStateHandle, state: String, dataJson: String
    ) {
        SLLogger.kklog("sud-onGameStateChange state:$state--dataJson:$dataJson")
        // Any state not listed is only logged. It is still answered with success below.
        when (state) {
            "mg_common_game_state" -> {
                activity.handleChangeGameState(dataJson)
            }

            "mg_common_key_word_to_hit" -> {
                activity.handleMgCommonKeyWordToHit(dataJson)
            }

            "mg_common_self_headphone" -> {
                handleMgCommonSelfHeadPhone(dataJson)
            }

            "mg_common_self_microphone" -> {
                handleMgCommonSelfMicroPhone(dataJson)
            }
        }
        handle.success("{\"ret_code\": 0, \"ret_msg\": \"success\"}")
    }


    /**
     * An "isOn" of true starts the mic only if checkSelfPermission returns true for RECORD_AUDIO.
     * Otherwise nothing changes. Malformed JSON or a missing "isOn" is caught and printed, and the
     * mic is left alone.
     */
    fun handleMgCommonSelfMicroPhone(dataJson: String) {
        try {
            val gameStateJson = JSONObject(dataJson)
            // getBoolean throws if the key is absent, so the catch block handles that case.
            val isOn = gameStateJson.getBoolean("isOn")
            if (isOn) {
                if (activity.checkSelfPermission(
                        permission.RECORD_AUDIO, SLConstant.PERMISSION_REQ_ID_RECORD_AUDIO
                    )
                ) {
                    activity.startOrEndLRSMic(true)
                }
            } else {
                activity.startOrEndLRSMic(false)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sets room voice from "isOn". setVoiceBtnState runs even when the context is null, but not
     * when parsing fails.
     */
    fun handleMgCommonSelfHeadPhone(dataJson: String) {
        try {
            val gameStateJson = JSONObject(dataJson)
            val isOn = gameStateJson.getBoolean("isOn")
            val context = SoloLive.getInstance().slContext
            if (context != null) {
                if (isOn) {
                    RoomManager.getInstance(context).openVoice(true)
                } else {
                    RoomManager.getInstance(context).openVoice(false)
                }
            }
            activity.setVoiceBtnState()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    override fun onPlayerStateChange(
        handle: ISudFSMStateHandle,
        userId: String,
        state: String,
        dataJson: String
    ) {
        SLLogger.kklog(
            "sud-onPlayerStateChange userId:" + userId + "--state:" + state + "--dataJson::" + dataJson
        )
        //USER列表状态
        when (state) {
            "mg_common_player_in" -> {
                activity.handleMgCommonPlayerIn(userId, dataJson)
            }
        }
        handle.success("{\"ret_code\": 0, \"ret_msg\": \"success\"}")
    }

}
