package com.pelmetra.core.room.ui.activity

import android.Manifest
import android.app.Activity
import android.text.TextUtils
import android.util.Base64
import android.view.View
import android.widget.FrameLayout
import com.umeng.analytics.MobclickAgent
import com.pelmetra.core.base.SLSimpleActivity
import com.pelmetra.core.common.SLPreference
import com.pelmetra.core.common.user.UserManager
import com.pelmetra.core.databinding.SlActivityActivechatroomBinding
import com.pelmetra.core.net.neterror.ExceptionHandle
import com.pelmetra.core.room.listener.OnActiveRoomListener
import com.pelmetra.core.room.listener.OnAgoraEventListener
import com.pelmetra.core.room.listener.OnBannerItemClickListener
import com.pelmetra.core.room.listener.OnChatMsgClickListener
import com.pelmetra.core.room.listener.OnMicPositionListener
import com.pelmetra.core.room.manager.RoomManager
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.util.MGGameUtils
import com.pelmetra.core.worldPlaza.listener.OnWorldCallListener
import com.pelmetra.core.worldPlaza.listener.OnWorldPlazaListener
import org.json.JSONArray
import org.json.JSONObject
import tech.sud.mgp.core.ISudFSMMG
import tech.sud.mgp.core.ISudFSTAPP
import tech.sud.mgp.core.SudMGP
import xuwu.solo.enums.Enum.RoomEnum.JoinFamilyStatus
import xuwu.solo.relation.Lover
import xuwu.solo.room.MarryRoom
import xuwu.solo.room.Room

class ActiveChatRoomActivity :
    SLSimpleActivity<SlActivityActivechatroomBinding>(),
    View.OnClickListener,
    OnAgoraEventListener,
    OnChatMsgClickListener,
    OnWorldCallListener,
    OnWorldPlazaListener,
    OnBannerItemClickListener,
    OnActiveRoomListener,
    OnMicPositionListener {

    private var roomID: Int? = null
    private var isGameStart = false
    private var isStartLRS = false
    private var isInLRS = false
    private var mISudFSTAPP: ISudFSTAPP? = null
    private var mCurrentGameId = 0L
    private var mCaptainId: String? = null
    private var mCaptainUid: String? = null
    private var mKeyWord: String? = null
    private var roomUserJoin: ByteArray? = null

    private val mISudFSMMG: ISudFSMMG

    override fun addWorldProposalMessage(worldMarryMsg: Lover.RelationInfoDataLover.Builder) {
        // Clearing first leaves the plaza list holding only this newest message. The marry variant
        // below does the same.
        getWorldPlazaAdapter().clearAllData()
        getWorldPlazaAdapter().notifyDataSetChanged()
        getWorldPlazaAdapter().addDataItem(worldMarryMsg)
    }

    override fun addWorldMarryMessage(worldMarryMsg: MarryRoom.MarryRoomListResponseDataList.Builder) {
        getWorldPlazaAdapter().clearAllData()
        getWorldPlazaAdapter().notifyDataSetChanged()
        getWorldPlazaAdapter().addDataItem(worldMarryMsg)
    }

    override fun onItemClick(data: Room.ActiveBannerResponseDataList) {
        val map = hashMapOf<String, Any>()
        data.let {
            map["type"] = it.name
            // The banner name is logged under "room_banner" before the banner url is handled.
            MobclickAgent.onEventObject(this, "room_banner", map)
            SoloLive.getInstance().dealwithBannerAction(this, it.url, supportFragmentManager)
        }
    }

    private fun hideMic(isStartGame: Boolean) {
        if (isStartGame) {
            //游戏开始
            if (mCurrentGameId == 1472142747708284929L) {
                binding.slMicpositionRv.visibility = View.GONE
            } else {
                binding.slMicpositionRv.visibility = View.VISIBLE
            }
        } else {
            if (!isStartGame) {
                binding.slMicpositionRv.visibility = View.VISIBLE
            }
        }
    }

    private fun getCode(gameId: Long) {
        // The auth code is the Base64 of the uid's UTF-8 bytes, including the trailing newline
        // Base64.DEFAULT adds. For example, uid "ab" gives "YWI=\n".
        UserManager.fetchUserInfo {
            // The start button is shown only to the captain, matched by userId rather than uid. A
            // missing config or ui skips this toggle, but the game still loads.
            if (
                MGGameUtils.getkSudMGCfg() != null &&
                MGGameUtils.getkSudMGCfg().ui != null
            ) {
                val isMe = it.userId.toString() == mCaptainId

                if (isMe) {
                    MGGameUtils.getkSudMGCfg().ui.start_btn.hide = false
                } else if (!isMe) {
                    MGGameUtils.getkSudMGCfg().ui.start_btn.hide = true
                }
            }
            //游戏初始化
            loadGame(
                userId = it.userId.toString(),
                code = Base64.encodeToString(it.uid.toByteArray(charset("UTF-8")), Base64.DEFAULT),
                gameId = gameId,
            )
        }
    }

    private fun loadGame(userId: String, code: String, gameId: Long) {
        loadMG(
            activity = this@ActiveChatRoomActivity,
            userID = userId,
            roomID = roomID.toString(),
            code = code,
            mgID = gameId,
            language = MGGameUtils.kLanguage,
        )
    }

    private fun loadMG(
        activity: Activity,
        userID: String,
        roomID: String,
        code: String,
        mgID: Long,
        language: String,
    ) {
        mISudFSTAPP = SudMGP.loadMG(
            /* 上下文 */activity,
            /* 用户id */userID,
            /* 房间id */roomID,
            /* 授权码：鉴权游戏身份 */code,
            /* 游戏id */mgID,
            /* 显示语言 */language,
            mISudFSMMG
        )

        val gameView = mISudFSTAPP?.gameView
        // The !! throws when loadMG returns no app or the app has no view. The container and the
        // middle area are updated only after a load that yields a view.
        addGameView(gameView!!)
        showMiddleCl(true)
    }

    private fun addGameView(gameView: View) {
        findViewById<FrameLayout>(com.pelmetra.core.R.id.game_container).addView(gameView)
    }

    private fun handleChangeGameState(dataJson: String) {
        val gameState = JSONObject(dataJson).getInt("gameState")
        if (mCurrentGameId == 1472142747708284929L) {
            // Only states 2 and 0 change isStartLRS. Any other state keeps the previous value, but
            // the mic status below is still reapplied with it.
            if (gameState == 2) {
                isStartLRS = true
            } else if (gameState == 0) {
                isStartLRS = false
            }
            startOrEndLRSMic(isStartLRS)
        }
    }

    fun handleMgCommonSelfMicroPhone(dataJson: String?) {
        try {
            val isOn = JSONObject(dataJson).getBoolean("isOn")
            // Turning the mic on requires the RECORD_AUDIO check to pass. Turning it off needs no
            // permission.
            if (isOn) {
                if (checkSelfPermission(
                        Manifest.permission.RECORD_AUDIO,
                        24577
                    )
                ) {
                    startOrEndLRSMic(true)
                }
            } else {
                startOrEndLRSMic(false)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 开启或关闭麦克风
     */
    private fun startOrEndLRSMic(isOpen: Boolean, isClick: Boolean = false) {
        // A user holding a mic seat switches the local mike through the RTC channel. Anyone else
        // reaches the mic only through openMic, and only while in-game for the one matching game
        // id.
        if (RoomManager.getInstance(this@ActiveChatRoomActivity).isOnMicUser(SLPreference.fetchUserID())) {
            if (RoomManager.getInstance(this@ActiveChatRoomActivity).fetchIsInRtcChannel()) {
                RoomManager.getInstance(this@ActiveChatRoomActivity).doChangeLocalMikeStatus(isOpen)
                return
            }
            // When not yet in the channel, join with roomUserJoin first. The mike changes only
            // when the join result is 0; any other result just shows a toast.
            RoomManager.getInstance(this@ActiveChatRoomActivity).joinRtcChannel(roomUserJoin) {
                if (it == 0) {
                    RoomManager.getInstance(this@ActiveChatRoomActivity).doChangeLocalMikeStatus(isOpen)
                    return@joinRtcChannel
                }
                ExceptionHandle.toast("初始化失败，请重新进入房间。")
            }
        } else {
            if (
                mCurrentGameId == 1472142747708284929L &&
                isInLRS
            ) {
                RoomManager.getInstance(this@ActiveChatRoomActivity).openMic(isOpen)
                return
            }

            // Only a tap shows the "get on mic first" hint. Calls driven by the game leave the mic
            // off without a message.
            if (isClick) {
                ExceptionHandle.toast("请您先上麦后，再开启麦克风。")
            }
        }
    }

    fun handleMgCommonSelfHeadPhone(dataJson: String?) {
        try {
            val isOn = JSONObject(dataJson).getBoolean("isOn")
            if (isOn) {
                RoomManager.getInstance(this@ActiveChatRoomActivity).openVoice(true)
            } else {
                RoomManager.getInstance(this@ActiveChatRoomActivity).openVoice(false)
            }
            // The voice button refreshes after either toggle. A parse failure skips both the
            // toggle and the refresh.
            setVoiceBtnState()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun isMGCaptainJoin() {
        UserManager.fetchUserInfo {
            if (it.userId.toString() == mCaptainId) {
                // Only the captain self-joins here. -1 is sent as seatIndex together with
                // isSeatRandom true.
                notifyAppCommonSelfIn(true, -1)
            }
        }
    }

    private fun notifyAppCommonSelfIn(
        isIn: Boolean,
        seatIndex: Int,
    ) {
        try {
            val jo = JSONObject()
            jo.put("isIn", isIn)
            jo.put("seatIndex", seatIndex)
            jo.put("isSeatRandom", true)
            jo.put("teamId", 1)
            val data = jo.toString()
            // Before a game is loaded mISudFSTAPP is null. The resulting NullPointerException is
            // caught and printed, so no state is sent.
            mISudFSTAPP!!.notifyStateChange("app_common_self_in", data, null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * app 上报队长
     */
    private fun notifyAppCommonSelfCaptain(uid: String?) {
        try {
            val jo = JSONObject()
            jo.put("curCaptainUID", uid)
            val data = jo.toString()
            mISudFSTAPP!!.notifyStateChange("app_common_self_captain", data, null)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    private fun notifyAppNumber(
        iSudFSTAPP: ISudFSTAPP,
        number: Int,
        text: String?,
    ) {
        try {
            val ja = JSONArray()
            // The number is sent as a one-element list. For example, 7 produces
            // {"wordType":"number","text":...,"numberList":[7]}.
            ja.put(number)
            val jo = JSONObject()
            jo.put("wordType", "number")
            jo.put("text", text)
            jo.put("numberList", ja)
            val data = jo.toString()
            iSudFSTAPP.notifyStateChange("app_common_self_text_hit", data, null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun notifyAppCommonSelfTextHit(iSudFSTAPP: ISudFSTAPP, keyWord: String) {
        try {
            val jo = JSONObject()
            jo.put("isHit", true)
            jo.put("keyWord", keyWord)
            jo.put("text", keyWord)
            val data = jo.toString()
            iSudFSTAPP.notifyStateChange("app_common_self_text_hit", data, null)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    fun handleMgCommonKeyWordToHit(dataJson: String?) {
        // A null or empty input, or a missing or JSON-null "word", clears mKeyWord. A parse
        // failure keeps the previous keyword.
        if (TextUtils.isEmpty(dataJson)) mKeyWord = null else try {
            val jsonObject = JSONObject(dataJson)
            if (jsonObject.isNull("word")) mKeyWord = null else mKeyWord = jsonObject.getString("word")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun handleMgCommonPlayerIn(userId: String, dataJson: String) {
        try {
            val jo = JSONObject(dataJson)
            val isIn = jo.getBoolean("isIn")
            if (isIn) {
                UserManager.fetchUserInfo {
                    // Player events carry a uid, so the own-user check compares against uid. The
                    // captain check in isMGCaptain also requires userId to equal mCaptainId.
                    if (userId == it.uid.toString()) {
                        if (mCurrentGameId == 1472142747708284929L) {
                            isInLRS = true
                            startOrEndLRSMic(true)
                        }
                    }
                }
                var teamId = -1
                if (jo.has("teamId")) {
                    teamId = jo.getInt("teamId")
                }
                // After every join, the current captain uid is reported back to the game, even
                // when mCaptainUid is still null.
                notifyAppCommonSelfCaptain(mCaptainUid)
            } else {
                UserManager.fetchUserInfo {
                    if (userId == it.uid.toString()) {
                        if (mCurrentGameId == 1472142747708284929L) {
                            isInLRS = false
                            // When oneself leaves that game, the mic is closed via openMic. The
                            // return exits only this callback; the reason handling below still
                            // runs.
                            RoomManager.getInstance(this@ActiveChatRoomActivity).openMic(false)
                            return@fetchUserInfo
                        }
                    }
                }
                var reason = 0
                if (jo.has("reason")) {
                    reason = jo.getInt("reason")
                }
                when (reason) {
                    // Reason 0 ends the game only once a game has started and the leaving user is
                    // both oneself and the captain.
                    0 -> if (isGameStart) {
                        isMGCaptain(userId)
                    }
                    1 -> {
                        val kickUID = jo.getString("kickUID")
                        if (UserManager.getUserInfo()?.uid.toString() != kickUID) {
                            if (UserManager.getUserInfo()?.uid.toString() == userId) {
                            }
                        }
                    }
                    else -> {
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun isMGCaptain(userId: String) {
        UserManager.fetchUserInfo {
            if (it.uid == userId && it.userId.toString() == mCaptainId) {
                endGame()
            }
        }
    }

    private fun getStowRedInfo() {
        // Family fund info loads only for STATUS_ALREADY_JOIN. The three refreshes below run
        // whatever the family status is.
        UserManager.fetchUserInfo { userInfo ->
            userInfo.familyStatus?.let { joinFamilyStatus ->
                when (joinFamilyStatus) {
                    JoinFamilyStatus.STATUS_ALREADY_JOIN -> {
                        getFamilyFundInfo()
                    }

                    else -> {}
                }
            }
        }
        cornucopiaRedPoint()
        getTaskList()
        recoveryStrength()

    }

}
