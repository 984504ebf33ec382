package com.pelmetra.core.room.manager

import com.tencent.bugly.crashreport.CrashReport
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.room.listener.OnActiveRoomListener
import com.pelmetra.core.room.listener.OnAnchorQuestionListener
import com.pelmetra.core.room.listener.OnCommonIMListener
import com.pelmetra.core.room.listener.OnFamilyRoomListener
import com.pelmetra.core.room.listener.OnMarryRoomListener
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.util.asArrayList
import xuwu.solo.enums.Enum.CommonEnum.RankAttrType.CONTRIBUTE
import xuwu.solo.enums.Enum.CommonEnum.RankTimeType.THIS_FIELD
import xuwu.solo.enums.Enum.CommonEnum.RankTimeType.WEEK
import xuwu.solo.enums.Enum.RoomEnum.RoomClassify
import xuwu.solo.im.Rc.QuestionStartEndMsg
import xuwu.solo.room.Family.FamilyMicInfoRequest
import xuwu.solo.room.Family.FamilyMicInfoResponse
import xuwu.solo.room.Question.QuestionReplyingRequest
import xuwu.solo.room.Question.QuestionReplyingResponse
import xuwu.solo.room.Room.HelloMsgResponse
import xuwu.solo.room.Room.RankRequest
import xuwu.solo.room.Room.RankResponse
import xuwu.solo.room.Room.RoomInfoRequest
import xuwu.solo.room.Room.RoomInfoResponse
import xuwu.solo.room.Room.RoomInfoResponseData
import xuwu.solo.room.RoomUser.RoomUserJoinResponseData
import xuwu.solo.room.RoomUser.RoomUserListRequest
import xuwu.solo.room.RoomUser.RoomUserListResponse

class RoomManager {
    /**
     * 房间Id
     */
    private var roomID: Int? = null
    /**
     * 房间信息-room
     */
    var roomInfoData: RoomInfoResponseData?= null
    /**
     * 房间信息-roombyteArray
     */
    var roomInfoByteArray:ByteArray? = null
    /**
     * 房间类型
     */
    var roomClassify : RoomClassify? = null
    /**
     * 是否被禁言
     */
    var isUserNonsense : Boolean = false
    /**
     * 是否在黑名单中
     */
    private var isUserBlack : Boolean = false
    // 时间戳(Int类型)，读取时返回已经过的秒数
    var openedTime : Int = 0
        get() = (System.currentTimeMillis()/1000 - field).toInt()
    /**
     * 黑名单时效
     */
    var blackEndTime: Long = 0

    var joinData: RoomUserJoinResponseData? = null

    var familyRoomListener: OnFamilyRoomListener? = null

    var activeRoomListener: OnActiveRoomListener? = null
    var marryRoomListener: OnMarryRoomListener? = null

    var commonIMListener: OnCommonIMListener? = null

    private var questionListener: OnAnchorQuestionListener? = null

    /**
     * 刷新房间信息
     */
    fun refreshRoomInfo(callBack: () -> Unit) {
        NetWorkManager.getInstance().sentRequest(ApiUrl.ROOMINFO, RoomInfoRequest.newBuilder().apply {
            // With no room id set, the request goes out with 0.
            roomId = roomID ?: 0
        }.build().toByteArray(), { response ->
            roomInfoData = RoomInfoResponse.parseFrom(response).data
            roomInfoByteArray = roomInfoData?.toByteArray()
            SLLogger.kklog("ROOMINFO:" + NetWorkManager.getInstance().jsonFormat(roomInfoData!!))
            // The error handler is empty, so callBack runs only after a successful reply.
            callBack.invoke()
        }, { _, _, _ -> })
    }

    /**
     * 黑名单剩余秒数
     */
    fun fetchBlackEndTime(): Long {
        // Epoch seconds left, zero or negative once passed; e.g. blackEndTime 1000 at now 940
        // gives 60.
        return blackEndTime - System.currentTimeMillis() / 1000
    }

    fun isUserBlack(): Boolean {
        SLLogger.kklog("isUserBlack1:" + blackEndTime)
        SLLogger.kklog("isUserBlack2:" + fetchBlackEndTime())
        SLLogger.kklog("isUserBlack3:" + if (roomClassify== RoomClassify.ROOM_FAMILY) blackEndTime ==  1L
                || fetchBlackEndTime() > 0 else
            isUserBlack )
        // Family rooms take the block state from blackEndTime: exactly 1 counts as blocked
        // whatever the clock says, otherwise blocked only while the end time is still ahead. Other
        // room types use the isUserBlack flag.
        return if (roomClassify== RoomClassify.ROOM_FAMILY) blackEndTime ==  1L || fetchBlackEndTime() > 0 else
            isUserBlack
    }

    /**
     * 房间在线用户
     */
    fun fetchOnlineUser(roomID: Int) {
        val request = RoomUserListRequest.newBuilder().apply {
            page = 0
            // Only the first page of up to 100 users is fetched.
            limit = 100
            this.roomId = roomID
        }.build()
        NetWorkManager.getInstance().sentRequest(ApiUrl.ROOM_USER_LIST, request.toByteArray(), { response ->
            val data = RoomUserListResponse.parseFrom(response).data
            familyRoomListener?.notifyOnlineUser(data.listList.asArrayList())
        }, { _, _, _ -> })
    }

    /*
    * 同步所有麦位信息
    * */
    internal fun initMicPositionList(roomID: Int) {
        val request = FamilyMicInfoRequest.newBuilder().apply {
            this.roomId = roomID
        }.build()
        NetWorkManager.getInstance().sentRequest(ApiUrl.ROOM_FAMILY_MIC_INFO, request.toByteArray(), { response ->
            val roomUerList = FamilyMicInfoResponse.parseFrom(response)
            roomUerList.data.let {
                // Applied only when the reply matches the joined chat room, whose id is
                // "OPEN_ROOM_" plus the room id. joinData must be set before the reply arrives. A
                // mismatch is reported to the crash reporter and the mic list stays unchanged.
                if (joinData!!.chatRoomId == "OPEN_ROOM_${it.roomId}") {
                    // Clear then addAll replaces every seat, so seats from an earlier sync cannot
                    // remain; all listeners get the same list.
                    getMicPositionList().clear()
                    getMicPositionList().addAll(it.listList.asArrayList())
                    familyRoomListener?.refreshMicPositionView(getMicPositionList())
                    activeRoomListener?.refreshMicPositionView(getMicPositionList())
                    marryRoomListener?.refreshMicPositionView(getMicPositionList())

                    // Runs only after the new seat list is in place.
                    changeOnMictime()
                } else {
                    CrashReport.postCatchedException(Throwable("房间ID不对：网络请求的id：${it.roomId},目前所在的房间id:${joinData!!.chatRoomId}"))
                }
            }
        }, { _, _, _ -> })
    }

    /**
     * 获取贡献榜
     */
    private fun fetchRoomRankList(roomID: Int) {
        val request = RankRequest.newBuilder().apply {
            // Active and marry rooms rank by week; every other type, including a null classify,
            // ranks by the current field.
            timeType = if (roomClassify != RoomClassify.ROOM_ACTIVE && roomClassify != RoomClassify.ROOM_MARRY) THIS_FIELD else WEEK
            attrType = CONTRIBUTE
            this.roomId = roomID
            page = 0
            // Only the top three contributors.
            limit = 3
        }.build()
        NetWorkManager.getInstance().sentRequest(ApiUrl.ROOMRANK, request.toByteArray(), { response ->
            val roomRank = RankResponse.parseFrom(response)
            roomRank.data.let {
                SLLogger.kklog("ROOMRANK:" + NetWorkManager.getInstance().jsonFormat(it) )
                // An empty ranking sends nothing, so listeners keep the last one; replies for a
                // room left since the request are dropped.
                if (!it.listList.isNullOrEmpty() && joinData!!.chatRoomId == "OPEN_ROOM_${roomID}") {
                    commonIMListener?.notifyContributionRank(it.listList)
                    activeRoomListener?.notifyContributionRank(it.listList)
                    marryRoomListener?.notifyContributionRank(it.listList)

                }
            }
        }, { _, _, _ -> })

    }

    /**
     * 获取进房揽话
     */
    private fun fetchHelloMessageList() {
        // This request has an empty body.
        NetWorkManager.getInstance().sentRequest(ApiUrl.ROOM_HELLO_MSG, ByteArray(0), { response ->
            HelloMsgResponse.parseFrom(response).let {
                commonIMListener?.notifyRoomHelloMessage(it.data.msgList)
            }
        }, { _, _, _ -> })
    }

    /**
     * 检测房间是否在问答中
     */
    private fun chechQuestionReplying(roomID: Int) {
        val builder = QuestionReplyingRequest.newBuilder().apply {
            this.roomId = roomID
        }.build()

        NetWorkManager.getInstance().sentRequest(ApiUrl.ROOM_QUESTION_REPLYING, builder.toByteArray(), { response ->
            QuestionReplyingResponse.parseFrom(response).let { info ->
                questionListener?.notifyQuestionStartOrEnd(QuestionStartEndMsg.newBuilder().apply {
                    // A nonzero id means a question is under way; 0 is still sent, as the end.
                    type = info.data.id != 0
                    this.info = info.data
                })
            }
        }, { _, _, _ -> })
    }

}
