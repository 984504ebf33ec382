package com.pelmetra.core.room.manager

import android.text.TextUtils
import com.pelmetra.core.R
import com.pelmetra.core.common.SLConstant
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.room.entity.SystemMessageEntity
import com.pelmetra.core.room.listener.OnActiveRoomListener
import com.pelmetra.core.room.listener.OnAgoraEventListener
import com.pelmetra.core.room.listener.OnCommonIMListener
import com.pelmetra.core.room.listener.OnFamilyRoomListener
import com.pelmetra.core.room.listener.OnMarryRoomListener
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.util.isNullOrEmptyOrBlank
import com.pelmetra.core.worldPlaza.listener.OnWorldPlazaListener
import xuwu.solo.common.CodeOuterClass
import xuwu.solo.room.Room
import xuwu.solo.room.RoomUser

// Members used here and declared elsewhere in RoomManager:
//   fun quiteRoom(closeData: ByteArray?, isShowLiveOverActivity: Boolean)
//   fun quiteRoom(closeData: ByteArray?, isShowLiveOverActivity: Boolean, violationType: ViolationType)
//   fun fetchRoomInfo(): Room.RoomInfoResponseData?
//   fun doRoomUserCallBack(roomID: Int, type: xuwu.solo.enums.Enum.RoomUserEnum.UserEventType)
//   companion object : SingletonHolder<RoomManager, Context>
class RoomManager {


    var onMictime = 0
    var clockinTime = 0

    /*RTC 回调*/
    private var agoraEventListener: OnAgoraEventListener? = null

    /*家族房*/
    var familyRoomListener: OnFamilyRoomListener? = null

    /*世界广场*/
    private var worldPlazaListener: OnWorldPlazaListener? = null

    /*婚礼房*/
    var marryRoomListener: OnMarryRoomListener? = null

    /*活跃房*/
    var activeRoomListener: OnActiveRoomListener? = null

    var commonIMListener: OnCommonIMListener? = null
    fun addRoomNotice(notice: String?, chatRoomId: String?) {
        // With no SDK context nothing is added, neither the system notice nor the room notice.
        val slContext = SoloLive.getInstance().slContext ?: return
        // The system-wide notice from init data is posted before the room notice, and each
        // listener that is set receives its own entity.
        SLConstant.getSystemInitResponseData()?.system?.notice?.let {
            if (!it.isNullOrEmptyOrBlank()) {
                commonIMListener?.addSystemTextMsg(
                    SystemMessageEntity(
                        slContext.resources.getString(R.string.sl_system_notice) + ":<font color=#11DDA3>${it}</font>",
                        true, R.mipmap.sl_systemnotice_icon
                    )
                )
                familyRoomListener?.addSystemTextMsg(
                    SystemMessageEntity(
                        slContext.resources.getString(R.string.sl_system_notice) + ":<font color=#11DDA3>${it}</font>",
                        true, R.mipmap.sl_systemnotice_icon
                    )
                )
                activeRoomListener?.addSystemTextMsg(
                    SystemMessageEntity(
                        slContext.resources.getString(R.string.sl_system_notice) + ":<font color=#11DDA3>${it}</font>",
                        true, R.mipmap.sl_systemnotice_icon
                    )
                )
                marryRoomListener?.addSystemTextMsg(
                    SystemMessageEntity(
                        slContext.resources.getString(R.string.sl_system_notice) + ":<font color=#11DDA3>${it}</font>",
                        true, R.mipmap.sl_systemnotice_icon
                    )
                )
            }

        }
        // A null, empty or blank room notice adds no message.
        if (!notice.isNullOrEmptyOrBlank()) {
            // Only the room notice is HTML-escaped before it goes inside the font tag, so
            // characters in it show as text rather than as markup.
            val noticeText = TextUtils.htmlEncode(notice.orEmpty())
            commonIMListener?.addSystemTextMsg(
                SystemMessageEntity(
                    slContext.resources.getString(R.string.sl_room_notice) + ":<font color=#FFEDA8>${noticeText}</font>",
                    true,
                    R.mipmap.sl_roomnotice_icon
                )
            )
            familyRoomListener?.addSystemTextMsg(
                SystemMessageEntity(
                    slContext.resources.getString(R.string.sl_room_notice) + ":<font color=#FFEDA8>${noticeText}</font>",
                    true,
                    R.mipmap.sl_roomnotice_icon
                )
            )
            activeRoomListener?.addSystemTextMsg(
                SystemMessageEntity(
                    slContext.resources.getString(R.string.sl_roomnotice) + ":<font color=#FFEDA8>${noticeText}</font>",
                    true,
                    R.mipmap.sl_roomnotice_icon
                )
            )
            marryRoomListener?.addSystemTextMsg(
                SystemMessageEntity(
                    slContext.resources.getString(R.string.sl_roomnotice) + ":<font color=#FFEDA8>${noticeText}</font>",
                    true,
                    R.mipmap.sl_roomnotice_icon
                )
            )
        }
    }

    /**
     * The host maps to 1; every other room role maps to 2.
     */
    private fun getUserRole(userRole: xuwu.solo.enums.Enum.RoomUserEnum.UserRoles): Int {
        return if (userRole == xuwu.solo.enums.Enum.RoomUserEnum.UserRoles.ROLE_HOST) {
            1
        } else {
            2
        }
    }

    /**
     * The family leader maps to 1; every other family role maps to 2.
     */
    private fun getUserRole(userRole: xuwu.solo.enums.Enum.CommonEnum.FamilyRoleType): Int {
        return if (userRole == xuwu.solo.enums.Enum.CommonEnum.FamilyRoleType.ROLE_LEADER) {
            1
        } else {
            2
        }
    }

    /**
     * commonIMListener is not cleared here and is kept across quits.
     */
    fun setListenerNull() {
        agoraEventListener = null
        familyRoomListener = null
        worldPlazaListener = null
        marryRoomListener = null
        activeRoomListener = null
    }

    /**
     * 主动退出房间
     */
    fun quitRoom(
        roomID: Int,
        isShowLiveOverActivity: Boolean,
        isKickout: Boolean = false
    ) {

        val builder = RoomUser.RoomUserQuitRequest.newBuilder()
        builder.roomId = roomID
        val request = builder.build()
        NetWorkManager.getInstance().sentRequest(
            ApiUrl.ROOMUSERQUIT,
            request.toByteArray(),
            {
                // The local quit runs whether or not the server call succeeds; the failure path
                // also reports EVENT_TYPE_QUIT_TIMEOUT for any error code.
                quiteRoom(null, isShowLiveOverActivity)

            },
            { _, _, _ ->

                quiteRoom(null, isShowLiveOverActivity)
                //退出房间超时回调
                doRoomUserCallBack(roomID, xuwu.solo.enums.Enum.RoomUserEnum.UserEventType.EVENT_TYPE_QUIT_TIMEOUT)
            })

    }

    /**
     * 主动退出房间
     */
    fun quitRoom(callBack: (errorMsgCode: CodeOuterClass.Code.ErrorCode) -> Unit) {
        // Both counters are set to -1 before any request, whatever the request's outcome.
        onMictime = -1
        clockinTime = -1
        val responseData = fetchRoomInfo()
        if (null != responseData) {
            val builder = RoomUser.RoomUserQuitRequest.newBuilder()
            builder.roomId = responseData.roomId
            val request = builder.build()
            NetWorkManager.getInstance().sentRequest(
                ApiUrl.ROOMUSERQUIT,
                request.toByteArray(),
                {
                    // Order matters: the local quit and the caller's callback run while the
                    // listeners are still set, and only then are they cleared.
                    quiteRoom(null, false)
                    callBack.invoke(CodeOuterClass.Code.ErrorCode.SUCCESS)
                    setListenerNull()
                },
                { errorCode: CodeOuterClass.Code.ErrorCode, _, _ ->
                    quiteRoom(null, false)
                    //退出房间超时回调
                    doRoomUserCallBack(responseData.roomId, xuwu.solo.enums.Enum.RoomUserEnum.UserEventType.EVENT_TYPE_QUIT_TIMEOUT)

                    callBack.invoke(
                        when (errorCode) {
                            // The server no longer has this user in the room, so the quit has in
                            // effect already happened and the caller is told it succeeded.
                            CodeOuterClass.Code.ErrorCode.USER_NOT_EXIST -> CodeOuterClass.Code.ErrorCode.SUCCESS
                            else -> errorCode
                        }
                    )
                    setListenerNull()
                })
        } else {
            // Without room info no quit request is sent, and the caller gets ROOM_NOT_EXIST.
            callBack.invoke(CodeOuterClass.Code.ErrorCode.ROOM_NOT_EXIST)
        }
    }

    /**
     * 关闭房间
     */
    fun closeRoom(roomID: Int) {
        // A close with no violation type given uses VIOLATION_NO.
        closeRoom(roomID, ViolationType.VIOLATION_NO)
    }

    /**
     * 关闭房间
     */
    fun closeRoom(roomID: Int, violationType: ViolationType) {
        val builder = Room.RoomCloseRequest.newBuilder()
        builder.roomId = roomID
        val request = builder.build()
        NetWorkManager.getInstance().sentRequest(
            ApiUrl.ROOMCLOSE,
            request.toByteArray(),
            {
                // The close response data goes to quiteRoom with the live-over page enabled; on
                // failure null is passed, the page is off, and a quit-timeout event is raised.
                val response = Room.RoomCloseResponse.parseFrom(it)
                val data = response.data
                quiteRoom(data.toByteArray(), true, violationType)
            },
            { _, _, _ ->
                quiteRoom(null, false)
                doRoomUserCallBack(roomID, xuwu.solo.enums.Enum.RoomUserEnum.UserEventType.EVENT_TYPE_QUIT_TIMEOUT)
            })
    }

}
