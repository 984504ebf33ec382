/*
 * Connects the game SDK's ISudFSMMG callbacks to ActiveChatRoomActivity. The start and destroy
 * callbacks set activity flags and views depending on mCurrentGameId, and destroy resets that id
 * to 0. Requests that carry an ISudFSMStateHandle are answered through handle.success in one of
 * three ways: right away, after a user-info fetch (ActiveChatRoomSudExpireCodeHandler), or after
 * layout (ActiveChatRoomSudGameViewLayoutListener). The game view info reads mMGMarginTop and
 * mMGMarginBottom at the moment it is built, so whatever those hold then decides the game rect.
 */
package com.pelmetra.core.room.ui.activity

import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import com.pelmetra.core.R
import com.pelmetra.core.common.SLPreference
import com.pelmetra.core.common.user.UserManager
import com.pelmetra.core.room.manager.RoomManager
import com.pelmetra.core.util.MGGameUtils
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.util.dp2px
import org.json.JSONException
import org.json.JSONObject
import tech.sud.mgp.core.ISudFSMMG
import tech.sud.mgp.core.ISudFSMStateHandle

internal class ActiveChatRoomSudListener(val activity: ActiveChatRoomActivity) :
    ISudFSMMG {



    override fun onGameLog(dataJson: String) {
        SLLogger.kklog("onGameLog-dataJson:$dataJson")
    }

    /**
     * 游戏加载进度回调
     */
    override fun onGameLoadingProgress(loadProgress: Int, playState: Int, baseProgress: Int) {
        // Only loadProgress is logged; playState and baseProgress are not used.
        SLLogger.kklog("onGameLoadingProgress-dataJson:$loadProgress")
    }

    override fun onGameStarted() {
        //软键盘弹出时调整布局，默认隐藏软键盘
        activity.window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
        )
        // isGameStart is set before the per-game checks and is cleared again in onGameDestroyed.
        activity.isGameStart = true
        // The per-game branches key off mCurrentGameId, so it must already hold the running game's
        // id when the SDK calls this; otherwise neither branch applies.
        if (activity.mCurrentGameId == 1472142747708284929L) {
            //隐藏麦位
            activity.hideMic(true)
        }
        if (activity.mCurrentGameId == 1518058459630743553L) {
            //显示背景音乐icon
            activity.binding.slGamemusicImg.visibility =
                View.VISIBLE
            // The comparison is between strings, so mCaptainId must use the same text form as the
            // stored id; for example, user id 123 matches only "123".
            if (activity.mCaptainId == SLPreference.fetchUserID().toString()) {
                //自己是队长,显示退出游戏的icon
                activity.binding.slQuitgameImg.visibility =
                    View.VISIBLE
            } else {
                activity.binding.slQuitgameImg.visibility =
                    View.GONE
            }
            activity.showGameMusicState(true)
        }
        // This runs for every game, after the per-game branches.
        activity.isMGCaptainJoin()
    }


    /**
     * Undoes what onGameStarted did. mCurrentGameId is read by both branches and only reset to 0
     * at the very end, so that reset must stay last.
     */
    override fun onGameDestroyed() {
        activity.showMiddleCl(false)
        activity.hideMic(false)
        if (activity.mCurrentGameId == 1518058459630743553L) {
            // changeGameMusicState is called only when isGameMusicOpen reports false.
            if (!RoomManager.getInstance(activity).isGameMusicOpen()) {
                RoomManager.getInstance(activity).changeGameMusicState()
            }
            activity.binding.slGamemusicImg.visibility =
                View.GONE
            activity.binding.slQuitgameImg.visibility =
                View.GONE
        }
        activity.isGameStart = false
        // isStartLRS is cleared before it is passed on, so startOrEndLRSMic always receives false
        // here.
        activity.isStartLRS = false
        if (activity.mCurrentGameId == 1472142747708284929L) {
            activity.startOrEndLRSMic(activity.isStartLRS)
        }
        activity.isInLRS = false
        activity.mCurrentGameId = 0
    }

    /**
     * The handle is answered later, by ActiveChatRoomSudExpireCodeHandler, once fetchUserInfo
     * delivers its result.
     */
    override fun onExpireCode(handle: ISudFSMStateHandle, dataJson: String) {
        //重新获取用户信息并更新code
        UserManager.fetchUserInfo(ActiveChatRoomSudExpireCodeHandler(this, handle))
    }

    override fun onGetGameViewInfo(handle: ISudFSMStateHandle, dataJson: String) {
        val container = activity.findViewById<FrameLayout>(R.id.game_container)
        val w = container.measuredWidth
        val h = container.measuredHeight
        // A zero in either dimension counts as not yet laid out; for example, 1080x0 still waits
        // for the layout listener.
        if (w > 0 && h > 0) {
            //已经布局过，直接使用宽高
            notifyGameViewInfo(handle, w, h)
        } else {
            //还没有布局，等待布局完成
            container.viewTreeObserver.addOnGlobalLayoutListener(
                ActiveChatRoomSudGameViewLayoutListener(
                    this,
                    container,
                    handle
                )
            )
        }
    }

    override fun onGetGameCfg(handle: ISudFSMStateHandle, dataJson: String) {
        val mgCfg = MGGameUtils.getkSudMGCfg()
        val jsonString = mgCfg.jsonString
        SLLogger.kklog("onGetGameCfg:" + jsonString)
        // The configuration JSON is passed back to the SDK unchanged.
        handle.success(jsonString)
    }


    /**
     * Builds the reply for a view-info request. Example with w=1080, h=1920, mMGMarginTop=280,
     * mMGMarginBottom=150 and 30 dp equal to 90 px:
     * {"ret_code":0,"ret_msg":"success","view_size":{"width":1080,"height":1920},"view_game_rect":{"left":0,"top":280,"right":0,"bottom":240}}.
     */
    fun notifyGameViewInfo(handle: ISudFSMStateHandle, w: Int, h: Int) {
        try {
            val jsonObject = JSONObject()
            jsonObject.put("ret_code", 0)
            jsonObject.put("ret_msg", "success")
            //游戏区域
            val viewSizeJsonObject = JSONObject()
            viewSizeJsonObject.put("width", w)
            viewSizeJsonObject.put("height", h)
            jsonObject.put("view_size", viewSizeJsonObject)
            val viewGameRectJsonObject = JSONObject()
            viewGameRectJsonObject.put("left", 0)
            viewGameRectJsonObject.put("top", activity.mMGMarginTop)
            viewGameRectJsonObject.put("right", 0)
            // The bottom inset is the stored bottom margin plus another 30 dp.
            viewGameRectJsonObject.put("bottom", activity.mMGMarginBottom + dp2px(activity, 30F))

            jsonObject.put("view_game_rect", viewGameRectJsonObject)
            val resultJson = jsonObject.toString()
            SLLogger.kklog("sud-notifyGameViewInfo-json:" + resultJson)
            handle.success(resultJson)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }


    override fun onGameStateChange(
        handle: ISudFSMStateHandle,
        gameState: String,
        dataJson: String,
    ) {
        SLLogger.kklog("sud-onGameStateChange state:" + gameState + "--dataJson:" + dataJson)
        // Four states are forwarded to the activity; any other state is only logged.
        when (gameState) {
            //游戏内-离开或回到房间
            "mg_common_self_headphone" -> activity.handleMgCommonSelfHeadPhone(dataJson)
            //游戏内-触发关键词 敲某个人
            "mg_common_key_word_to_hit" -> activity.handleMgCommonKeyWordToHit(dataJson)
            //游戏结束回调
            "mg_common_game_state" -> activity.handleChangeGameState(dataJson)
            "mg_common_self_microphone" -> activity.handleMgCommonSelfMicroPhone(dataJson)
        }
        // Every state, forwarded or not, gets the same success reply.
        handle.success("{\"ret_code\": 0, \"ret_msg\": \"success\"}")
    }

    override fun onPlayerStateChange(
        handle: ISudFSMStateHandle, userId: String,
        playerGameState: String,
        dataJson: String,
    ) {
        SLLogger.kklog(
            "sud-onPlayerStateChange userId:" + userId + "--state:" + playerGameState + "--dataJson::" + dataJson
        )
        // Only mg_common_player_in is forwarded; other player states are only logged, yet every
        // one still gets the success reply below.
        if (playerGameState == "mg_common_player_in") {
            activity.handleMgCommonPlayerIn(userId, dataJson)
        }
        handle.success("{\"ret_code\": 0, \"ret_msg\": \"success\"}")
    }
}
