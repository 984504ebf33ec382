package com.pelmetra.core.room.manager

import com.googlecode.protobuf.format.JsonFormat
import com.tencent.bugly.crashreport.CrashReport
import com.pelmetra.core.common.SLPreference
import com.pelmetra.core.common.user.UserManager
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.net.neterror.ExceptionHandle
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.util.asArrayList
import com.pelmetra.core.util.isNotEmptyOrBlank
import com.pelmetra.core.util.toast
import com.pelmetra.core.util.music.MusicManager
import com.pelmetra.core.util.music.MusicPalyMode
import com.pelmetra.core.util.music.MusicPlayOrder
import kotlin.random.Random
import xuwu.solo.room.RoomUser
import xuwu.solo.user.UserAttr

// This file is an excerpt: it shows part of the class RoomManager. This part deals with
// microphone state, voice volume, the RTC channel, room messages, background music and
// minimizing the room.
// Members used here but declared in other parts of the class:
//   val context: Context
//   fun fetchRoomInfo(): Room.RoomInfoResponseData?
//   fun doChangeLocalMike()
//   private val micPositionList: ArrayList<Family.FamilyMicInfoResponseDataList>
//   val rtcManager: RtcManager?
//   companion object : SingletonHolder<RoomManager, Context>
class RoomManager {

    var joinData: RoomUser.RoomUserJoinResponseData? = null
    private var roomID: Int? = null
    private var localMikeStatus = xuwu.solo.enums.Enum.MicPkEnum.SetStatus.TRUE
    // 麦位微信是否允许发声
    private var micConMikeOpen = false
    // 当前本地麦位是否可以发声
    @JvmField
    internal var isMikeEnable: Boolean = false

    private var isUserNonsense = false

    private var musicVolume = 0

    private var chatDataList: ArrayList<Any>? = null

    /**
     * The new status is set before the request. On failure it is set to the opposite of the
     * requested value, not to a saved earlier one. doChangeLocalMike runs only on success.
     */
    fun doChangeLocalMikeStatus(status: Boolean) {
        if (status) {
            localMikeStatus = xuwu.solo.enums.Enum.MicPkEnum.SetStatus.TRUE
        } else {
            localMikeStatus = xuwu.solo.enums.Enum.MicPkEnum.SetStatus.FALSE
        }
        val request = UserAttr.ChangeUserMicStatusRequest.newBuilder().apply {
            userId = SLPreference.fetchUserID()
            micStatus = localMikeStatus
        }.build()

        NetWorkManager.getInstance()
            .sentRequest(ApiUrl.USER_CHANGE_MIC_STATUS, request.toByteArray(), { doChangeLocalMike() },
                { _, _, _ ->
                    localMikeStatus = if(!status){
                        xuwu.solo.enums.Enum.MicPkEnum.SetStatus.TRUE
                    }else{
                        xuwu.solo.enums.Enum.MicPkEnum.SetStatus.FALSE
                    }
                    toast(context, "操作麦克风失败")
                })
    }

    /**
     * Both the mike switch and the local stream mute follow isEnable, with mute as its inverse.
     */
    internal fun changeMIC(isEnable: Boolean) {
        rtcManager?.changeMike(isEnable)
        rtcManager?.muteLocalAudioStream(!isEnable)
    }

    /**
     * This returns micConMikeOpen, not the isMikeEnable field. isMikeEnableOnLine below reads the
     * field.
     */
    fun isMikeEnable(): Boolean = micConMikeOpen
    fun isMikeEnableOnLine(): Boolean {
        return (isMikeEnable)
    }

    fun changeVOICE(callBack: (Boolean) -> Unit) {
        // rtcManager must be non-null here, or the !! throws. The volume toggles between 0 and
        // 150, and the callback gets true when the result is muted.
        if (rtcManager?.channelVolume!! > 0) {
            rtcManager?.adjustAudioVolume(0)
            callBack(true)
        } else {
            rtcManager?.adjustAudioVolume(150)
            callBack(false)
        }
    }

    fun fetchIsInRtcChannel() = rtcManager?.getIsInChannel()!!

    /**
     * A parse failure, including null bytes, goes to the catch. In that case joinData keeps its
     * previous value and callback is never called.
     */
    fun joinRtcChannel(roomUserJoin: ByteArray?, callback: (Int) -> Unit) {
        try {
            joinData = RoomUser.RoomUserJoinResponseData.parseFrom(roomUserJoin)
            rtcManager?.joinChannel(
                joinData!!.chatRoomId,
                joinData!!.agoraToken
            ) { callback(it) }
        } catch (e: Exception) {
            ExceptionHandle.toast("初始化失败，请重新进入房间。")
            CrashReport.postCatchedException(Throwable("声网点击麦位日志，用户不在频道内，重新连接，连接结果:走了catch，roomUserJoin加入房间数据为空"))
        }
    }

    fun fetchVolume() = rtcManager?.channelVolume!!

    /**
     * The ROOM_USER_MSG report carries the user and the occupied mic seats, not the content. Seats
     * with userId 0 are skipped.
     */
    fun sendRoomTextMessage(content: String) {
        val builder = RoomUser.UserMsgRequest.newBuilder().apply {
            userId = SLPreference.fetchUserID()
            // A null roomID is sent as 0.
            roomId = roomID ?: 0
            repeat(micPositionList.size) {
                if (micPositionList[it].userInfo.userId != 0) {
                    addMicUser(micPositionList[it].userInfo.userId)
                }
            }
        }
        val request = builder.build()
        SLLogger.kklog("sendRoomTextMessage:${NetWorkManager.getInstance().jsonFormat(request)}")
        NetWorkManager.getInstance().sentRequest(
            ApiUrl.ROOM_USER_MSG,
            request.toByteArray(),
            {},
            { _, _, _ -> }
        )
        SLLogger.kklog("HuMsg:{isUserNonsense}$isUserNonsense")
        // While isUserNonsense is set, the server may supply a text that replaces the user's
        // content (sent with hyMsgType 2). The flag is reset from each reply, so a blank reply
        // ends the extra request for later messages. If that request fails, no text message is
        // sent.
        if (isUserNonsense) {
            val request = xuwu.solo.user.User.SkillHuMsgRequest.newBuilder().apply {
                userId = SLPreference.fetchUserID()
            }.build()
            NetWorkManager.getInstance().sentRequest(
                ApiUrl.USER_SKILL_HU_MSG,
                request.toByteArray(),
                {
                    val data = xuwu.solo.user.User.SkillHuMsgResponse.parseFrom(it).data
                    SLLogger.kklog("HuMsg1:${NetWorkManager.getInstance().jsonFormat(data)}")
                    SLLogger.kklog("HuMsg2:${data.msg.isNotEmptyOrBlank()}")
                    isUserNonsense = data.msg.isNotEmptyOrBlank()
                    if (isUserNonsense) {
                        sendTextMessage(data.msg, 2)
                    } else {
                        sendTextMessage(content, 0)
                    }
                    UserManager.refreshUserInfo {}
                }, { _, _, _ -> })
        } else {
            sendTextMessage(content, 0)
        }
    }

    /**
     * The message is dropped, without a request, when user info is missing or roomID is null.
     */
    private fun sendTextMessage(content: String?, hyNum: Int) {
        UserManager.fetchUserInfo { param ->
            if (param == null) {
                toast(context, "用户信息不存在")
                return@fetchUserInfo
            }
            if (roomID == null) return@fetchUserInfo
            val builder = RoomUser.UserTextMessageRequest.newBuilder().apply {
                message = content ?: ""
                type = xuwu.solo.enums.Enum.MessageEnum.MessageType.MSG_TEXT
                hyMsgType = hyNum
                userInfo = param.toBuilder().build()
                roomId = roomID ?: 0
            }
            val request = builder.build()
            NetWorkManager.getInstance().sentRequest(
                ApiUrl.ROOM_USER_TEXT,
                request.toByteArray(),
                {},
                { _, _, _ -> }
            )
        }
    }

    /**
     * The roomID parameter shadows the field, and only the passed value is sent.
     */
    fun doRoomUserCallBack(roomID: Int, type: xuwu.solo.enums.Enum.RoomUserEnum.UserEventType) {
        val request = RoomUser.RoomUserCallbackRequest.newBuilder().apply {
            eventType = type
            roomId = roomID
        }.build()
        NetWorkManager.getInstance()
            .sentRequest(
                ApiUrl.ROOMUSERCALLBACK,
                request.toByteArray(),
                {},
                { _, _, _ -> }
            )
    }

    // 播放背景音乐
    fun playBackgroundMusic(mode: MusicPalyMode) {
        // With no current song, the first entry is chosen and the PLAYORPAUSE recursion toggles
        // isPlaySong. It starts playback only if isPlaySong was false.
        if (MusicManager.currentSongInfo == null) {
            if (MusicManager.locaMusicList.isNullOrEmpty()) return
            MusicManager.currentSongInfo = MusicManager.locaMusicList!![0]
            playBackgroundMusic(MusicPalyMode.PLAYORPAUSE)
            return
        }
        val mSongUrl = MusicManager.currentSongInfo?.songUrl ?: return
        var mPosition = -1
        // With duplicate URLs, the last matching index wins.
        MusicManager.locaMusicList?.forEachIndexed { index, songInfo ->
            if (songInfo?.songUrl == mSongUrl) {
                mPosition = index
            }
        }
        // 如果未能搜索到当前歌曲则默认播放第一首歌
        if (mPosition == -1) {
            // A current song missing from the list restarts at the first entry and ignores mode.
            if (MusicManager.locaMusicList.isNullOrEmpty()) return
            MusicManager.currentSongInfo = MusicManager.locaMusicList!![0]
            MusicManager.isPlaySong = true
            rtcManager?.playBackgroundMusic(MusicManager.currentSongInfo?.songUrl ?: return)
            return
        }
        if (MusicManager.locaMusicList.isNullOrEmpty()) return
        when (mode) {
            MusicPalyMode.PLAYORPAUSE -> {
                if (MusicManager.isPlaySong) {
                    rtcManager?.stopBackgroundMusic()
                    MusicManager.isPlaySong = false
                } else {
                    rtcManager?.playBackgroundMusic(mSongUrl)
                    MusicManager.isPlaySong = true
                }
            }
            MusicPalyMode.PLAYNEXT -> {
                // In random mode the same song can be picked again. Otherwise the index wraps past
                // the end, e.g. size 3, position 2 gives 3, then 0.
                var newPositon =
                    if (MusicManager.musicPlayorder == MusicPlayOrder.PLAYRANDOM) Random.nextInt(
                        MusicManager.locaMusicList!!.size
                    )
                    else {
                        mPosition + 1
                    }
                if (newPositon >= MusicManager.locaMusicList!!.size) {
                    newPositon = 0
                }
                MusicManager.currentSongInfo = MusicManager.locaMusicList!![newPositon]
                MusicManager.isPlaySong = true
                rtcManager?.playBackgroundMusic(MusicManager.currentSongInfo?.songUrl ?: return)
            }
            MusicPalyMode.PLAYPREVIOUS -> {
                // This wraps backwards, e.g. size 3, position 0 gives -1, then 2.
                var newPositon =
                    if (MusicManager.musicPlayorder == MusicPlayOrder.PLAYRANDOM) Random.nextInt(
                        MusicManager.locaMusicList!!.size
                    )
                    else {
                        mPosition - 1
                    }
                if (newPositon == -1) {
                    newPositon = MusicManager.locaMusicList!!.size - 1
                }
                MusicManager.currentSongInfo = MusicManager.locaMusicList!![newPositon]
                MusicManager.isPlaySong = true
                rtcManager?.playBackgroundMusic(MusicManager.currentSongInfo?.songUrl ?: return)
            }
            else -> {
            }
        }
    }

    fun adjustAudioVolume(volume: Int) {
        // The volume is stored and passed on unchanged. No range is enforced here.
        musicVolume = volume
        rtcManager?.setBackgroundMusicVolume(musicVolume)
    }

    fun saveDataList(dataList: List<Any>) {
        chatDataList = dataList.asArrayList()
    }

    /**
     * This does nothing when fetchRoomInfo returns null. The full room info is passed as JSON.
     */
    fun roomminimize() {
        fetchRoomInfo()?.let {
            SoloLive.getInstance().soloEventHandler?.nofityRoomminimize(
                it.roomId,
                it.image,
                JsonFormat().printToString(it)
            )
        }
    }

}
