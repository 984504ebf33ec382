package com.pelmetra.core.room.ui.activity

import android.text.TextUtils
import android.util.Base64
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.pelmetra.core.R
import com.pelmetra.core.base.SLSimpleActivity
import com.pelmetra.core.common.SLPreference
import com.pelmetra.core.common.user.UserManager
import com.pelmetra.core.databinding.SlActivityFamilychatroomBinding
import com.pelmetra.core.im.manager.RongYunManager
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
import com.pelmetra.core.util.MGGameUtils
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.util.toast
import com.pelmetra.core.worldPlaza.listener.OnWorldCallListener
import com.pelmetra.core.worldPlaza.listener.OnWorldPlazaListener
import java.io.InputStream
import org.json.JSONException
import org.json.JSONObject
import tech.sud.mgp.core.ISudFSMMG
import tech.sud.mgp.core.ISudFSTAPP
import tech.sud.mgp.core.SudMGP
import xuwu.solo.common.CodeOuterClass
import xuwu.solo.room.Game
import xuwu.solo.user.Task
import xuwu.solo.user.User

class FamilyChatRoomActivity : SLSimpleActivity<SlActivityFamilychatroomBinding>(),
    View.OnClickListener, OnAgoraEventListener,
    OnFamilyRoomListener, OnChatMsgClickListener, OnWorldCallListener,
    OnWorldPlazaListener, OnBannerItemClickListener, OnMicPositionListener {
    var roomID: Int? = null

    private var isInLRS = false
    private var isStartLRS = false
    var isShowStowNewTaskRed = false
    private var isShowStowDailyTaskRed = false
    private var isShowStowCornucopiaRed = false
    private var isShowStowFundRed = false
    private var isShowStowPhysicalRed = false
    private var isShowStowRed = false
    private var cornucopiaTime = 0

    var mISudFSTAPP: ISudFSTAPP? = null
    private val mISudFSMMG: ISudFSMMG = object : ISudFSMMG {
        override fun onGameStarted() {
            SLLogger.kklog("onGameStarted")
        }

        override fun onGameDestroyed() {
            SLLogger.kklog("onGameDestroyed")
            // Clears the handle so onGamePlayerInfoRequest stops replying, then restores the full
            // middle panel and the large mic list.
            mISudFSTAPP = null
            showMiddleCl(false)
            showSmallMic(false)
        }

        override fun onGameStateChange(s: String?) {
            SLLogger.kklog("onGameStateChange ---$s")
        }

        override fun onCustomCommand(s: String) {
            SLLogger.kklog("onCustomCommand ---$s")
            try {
                val jsonObject = JSONObject(s)
                // Messages without a "method" are ignored; a missing "data" makes getString throw,
                // and the catch below swallows it.
                if (!jsonObject.isNull("method")) {
                    val method = jsonObject.getString("method")
                    val data = jsonObject.getString("data")
                    when (method) {
                        "mg_common_keyword_to_hit" -> handleMgCommonKeyWordToHit(data)
                        "mg_common_change_game_state" -> handleChangeGameState(data)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        override fun switchGameSound(b: Boolean) {
            SLLogger.kklog("switchGameSound-->$b")
            // For this one game id the flag switches local mic capture, inverted (true turns it
            // off); every other game switches background audio instead.
            if (mCurrentGameId == 1469219940972060673){
                if (b){
                    enableLocalAudio(false)
                }else{
                    enableLocalAudio(true)
                }
            }else{
                if (b) {
                    playBackgroundAudio()
                } else {
                    stopBackgroundAudio()
                }
            }
        }

        override fun onGamePlayerInfoRequest(players: Array<String>) {
            SLLogger.kklog("onGamePlayerInfoRequest-->${players.contentToString()}")
            var playerInfo = ""
            // Only the first requested id is answered, and profile data is filled in only when it
            // is the current user; otherwise the reply carries an empty "data" array.
            if (players[0] == SLPreference.fetchUserID().toString()) {
                playerInfo = "{\"avatar\": \"${UserManager.getAvatar()}\"," +
                        " \"name\": \"${UserManager.getName()}\", " +
                        "\"sex\": ${UserManager.getSex()}}"
            }
            // The reply echoes the request method and id with code 0, so the game can match it to
            // its request.
            val logicInfo = "{\"callbackId\": \"mg_callback_logic\", " +
                    "\"data\": {\"method\": \"mg_common_game_player_info_request\", " +
                    "\"code\": 0," + "\"requestData\": [\"${players[0]}\"]," +
                    " \"data\": [$playerInfo] } }"
            if (mISudFSTAPP != null) {
                mISudFSTAPP!!.notifyStateChange("app_common_callback", logicInfo, null)
            }
        }
        override fun onGameOpenWebChatRoom(s: String) {
            SLLogger.kklog("onGameOpenWebChatRoom: $s")
        }

        override fun isGameSound(): Boolean {
            return false
        }
    }

    private fun cornucopiaRedPoint() {
        //集装箱红点
        RongYunManager.getInstance().fetchBoxUnReadMessageCount { status: Int ->
            isShowStowCornucopiaRed = status > 0 || cornucopiaTime == 0
            binding.slRoomstowV.showCornucopiaRed(isShowStowCornucopiaRed)
            showStowRed()
        }
    }


    private fun updateTask() {
        val requestBuilder: Task.SignInfoRequest.Builder =
            Task.SignInfoRequest.newBuilder()
        requestBuilder.setUserId(SLPreference.fetchUserID())
        val request: Task.SignInfoRequest = requestBuilder.build()
        NetWorkManager.getInstance().sentRequest(ApiUrl.USER_DAILY_TASK_LIST, request.toByteArray(), { response: InputStream ->
            if (this.isFinishing()) {
                return@sentRequest
            }
            val dailyTaskListResponse: Task.DailyTaskListResponse =
                Task.DailyTaskListResponse.parseFrom(response)
            val responseData: Task.DailyTaskListResponseData =
                dailyTaskListResponse.getData()
            SLLogger.kklog(
                "task:" + NetWorkManager.getInstance()
                    .jsonFormat(responseData)
            )
            val listList: List<Task.DailyTaskListResponseDataList> =
                responseData.getListList()
            var dailyTaskRed = false
            // A task needs the dot when it has been reached but its reward not yet taken; one such
            // task is enough.
            for (signTaskInfo in listList) {
                if (!signTaskInfo.isReceive
                    && signTaskInfo.isArrive
                ) dailyTaskRed = true
            }
            isShowStowDailyTaskRed = dailyTaskRed
            // The task dot combines daily and new-task state, so either source can keep it on.
            if (isShowStowDailyTaskRed || isShowStowNewTaskRed) {
                binding.slRoomstowV.showTaskRed(true)
            } else {
                binding.slRoomstowV.showTaskRed(false)
            }
            showStowRed()
        }, { _: CodeOuterClass.Code.ErrorCode, _: String, _: ByteArray -> })
    }


    private fun showStowRed() {
        // The stow dot is the OR of all five flags, so every flag change must be followed by this
        // call.
        isShowStowRed =
            isShowStowCornucopiaRed || isShowStowDailyTaskRed || isShowStowFundRed || isShowStowNewTaskRed || isShowStowPhysicalRed
        binding.slStowredpointV.visibility = if (!isShowStowRed) View.GONE else View.VISIBLE
    }

    /**
     * 是否开启中心游戏界面
     */
    private fun showMiddleCl(isOpen: Boolean) {
        // true means a game is open: the middle and right panels are hidden and the small chat
        // list shown; false restores the normal room layout.
        if (isOpen) {
            binding.slMiddleCl.visibility = View.GONE
            binding.slRightCl.visibility = View.GONE
            binding.slOpenTv.visibility = View.VISIBLE
            binding.slScreenchatrvsmallFcr.visibility = View.VISIBLE
        } else if (!isOpen) {
            binding.slMiddleCl.visibility = View.VISIBLE
            binding.slMiddleCl.setBackgroundColor(
                ContextCompat.getColor(
                    binding.slMiddleCl.context,
                    R.color.color_transparent
                )
            )
            binding.slRightCl.visibility = View.VISIBLE
            binding.slPackUpTv.visibility = View.GONE
            binding.slOpenTv.visibility = View.GONE
            binding.slScreenchatrvsmallFcr.visibility = View.GONE
        }
    }

    /**
     * 是否开启小麦位
     */
    private fun showSmallMic(isOpen: Boolean) {
        if (isOpen) {
            // For this game id the small mic list stays hidden as well.
            if (mCurrentGameId == 1472142747708284929L) {
                binding.slMicpositionsmallRv.visibility = View.GONE
            } else {
                binding.slMicpositionsmallRv.visibility = View.VISIBLE
            }
            binding.slMicpositionRv.visibility = View.GONE
        } else if (!isOpen) {
            binding.slMicpositionsmallRv.visibility = View.GONE
            binding.slMicpositionRv.visibility = View.VISIBLE
        }
    }

    /**
     * 0 until a game is loaded, so none of the game-id checks match.
     */
    var mCurrentGameId: Long = 0
    /**
     * 结束游戏
     */
    private fun endGame() {
        // Requires roomID to be set; success is ignored and only failures are reported.
        val request = Game.GameEndRequest.newBuilder().setRoomId(roomID!!).build()
        NetWorkManager.getInstance().sentRequest(
            ApiUrl.ROOM_GAME_END, request.toByteArray(),
            { }
        ) { errorCode: CodeOuterClass.Code.ErrorCode, errorMsg: String, _: ByteArray ->
            toast(errorMsg)
            SLLogger.kklog("endGame-errorCode:$errorCode--errorMsg:$errorMsg")
        }
    }

    private fun getRoomGameInfo() {
        UserManager.fetchUserInfo { }
    }

    /**
     * 加载游戏
     */
    private fun getCode(gameId: Long) {
        UserManager.fetchUserInfo {
            // Only the captain sees the game's start button; the config is left alone if it or its
            // ui is null.
            if (MGGameUtils.getkSudMGCfg() != null && MGGameUtils.getkSudMGCfg().ui != null) {
                val isCaptain = it.userId.toString() == mCaptainId
                if (isCaptain) {
                    MGGameUtils.getkSudMGCfg().ui.start_btn.hide = false
                } else if (!isCaptain) {
                    MGGameUtils.getkSudMGCfg().ui.start_btn.hide = true
                }
            }
            // The code sent to the game is the Base64 of the uid's bytes.
            loadMG(
                it.userId.toString(), Base64.encodeToString(
                    it.uid.toByteArray(), Base64.DEFAULT
                ), gameId
            )
        }
    }

    private fun loadMG(userId: String, code: String, gameId: Long) {
        // The game view must be added before the layout switches to game mode.
        mISudFSTAPP = SudMGP.loadMG(this, userId, roomID.toString(), code, gameId,
            "zh-CN", mISudFSMMG)
        SLLogger.kklog("userId:$userId ----roo")
        addGameView(mISudFSTAPP?.gameView!!)
        showMiddleCl(true)
        showSmallMic(true)
    }

    private fun addGameView(gameView: View) {
        val game_container = findViewById<FrameLayout>(R.id.game_container)
        game_container.addView(gameView)
    }


    private fun startOrEndLRSMic(isStart: Boolean, fromUserClick: Boolean = false) {
        val mContext = SoloLive.getInstance().sLContext
        if (mContext != null) {
            if (RoomManager.getInstance(mContext).isOnMicUser(SLPreference.fetchUserID())) {
                // Mic state can only change inside the RTC channel, so the channel is joined first
                // and the change made in its callback.
                if (RoomManager.getInstance(mContext).fetchIsInRtcChannel()) {
                    RoomManager.getInstance(mContext).doChangeLocalMikeStatus(isStart)
                } else {
                    RoomManager.getInstance(mContext)
                        .joinRtcChannel(roomUserJoin) {
                            RoomManager.getInstance(mContext).doChangeLocalMikeStatus(isStart)
                        }
                }
            } else if (mCurrentGameId == 1472142747708284929L && isInLRS) {
                RoomManager.getInstance(mContext).openMic(isStart)
            } else if (fromUserClick) {
                ExceptionHandle.toast("请您先上麦后，再开启麦克风。")
            }
        }
    }

    private var mCaptainId: String? = null
    private fun isMGCaptainJoin() {
        UserManager.fetchUserInfo {
            // Only the captain reports joining; seatIndex -1 with isSeatRandom lets the game pick
            // the seat.
            if (it.userId.toString() == mCaptainId) {
                notifyAppCommonSelfIn(true, -1)
            }
        }
    }

    private fun notifyAppCommonSelfIn(isIn: Boolean, seatIndex: Int) {
        try {
            val data = JSONObject()
            data.put("isIn", isIn)
            data.put("seatIndex", seatIndex)
            data.put("isSeatRandom", true)
            data.put("teamId", 1)
            val dataJson = data.toString()
            mISudFSTAPP!!.notifyStateChange("app_common_self_in", dataJson, null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun notifyAppCommonSelfCaptain(uid: String) {
        try {
            val data = JSONObject()
            data.put("curCaptainUID", uid)
            val dataJson = data.toString()
            mISudFSTAPP!!.notifyStateChange("app_common_self_captain", dataJson, null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    private var mKeyWord: String? = null
    /**
     * The parameter shadows the field of the same name, so the caller decides which handle gets
     * the hit.
     */
    private fun notifyAppCommonSelfTextHit(
        mISudFSTAPP: ISudFSTAPP,
        keyWord: String?
    ) {
        try {
            val data = JSONObject()
            data.put("isHit", true)
            data.put("keyWord", keyWord)
            data.put("text", keyWord)
            val dataJson = data.toString()
            mISudFSTAPP.notifyStateChange("app_common_self_text_hit", dataJson, null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    fun handleMgCommonKeyWordToHit(dataJson: String?) {
        // Empty data or a null "word" clears the keyword; malformed JSON keeps the previous one.
        if (TextUtils.isEmpty(dataJson)) {
            mKeyWord = null
        } else {
            try {
                val data = JSONObject(dataJson)
                if (data.isNull("word")) {
                    mKeyWord = null
                } else {
                    mKeyWord = data.getString("word")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Callers must handle the JSONException; onCustomCommand catches it.
     */
    @Throws(JSONException::class)
    private fun handleChangeGameState(dataJson: String){
        val dataJsonData = JSONObject(dataJson)
        val gameState = dataJsonData.getInt("gameState")
        if (mCurrentGameId == 1472142747708284929L){
            // Other states leave isStartLRS as it was, but the mic is still set again from it.
            if (gameState == 2) {//游戏开始
                isStartLRS = true
            }else if (gameState == 0){//游戏结束
                isStartLRS = false
            }
            startOrEndLRSMic(isStartLRS)
        }
    }

    private var roomUserJoin: ByteArray? = null

}
