/*
 * Parses a room-info response stream into RoomManager state and passes it to up to four room
 * listeners, but only when the joined chat room id equals "OPEN_ROOM_" plus the parsed room id.
 * After that check it sets up mic positions, caches the serialized info and requests chat room
 * history, forwarding only RCTEXTMSG messages and adding the room introduction as a notice on
 * success. For ROOM_GEBO rooms it also copies the PK and mic-connection settings, the connected
 * user and the PK states into RoomManager. joinData must already be set, since it is dereferenced
 * with !!.
 */
package com.pelmetra.core.room.manager

import com.pelmetra.core.im.custom.IMObjectName
import com.pelmetra.core.im.manager.RongYunManager
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.util.asArrayList
import java.io.InputStream
import xuwu.solo.enums.Enum
import xuwu.solo.enums.Enum.MicPkEnum.SetStatus
import xuwu.solo.room.Room
import xuwu.solo.user.User

internal class RoomInfoResponseHandler(private val roomManager: RoomManager) :
    (InputStream) -> Unit {

    override fun invoke(inputStream: InputStream) {
        // The stored info is replaced before the room-id check, so a response for another room
        // still overwrites roomInfoData even though no listener is told.
        roomManager.roomInfoData = Room.RoomInfoResponse.parseFrom(inputStream).data
        SLLogger.kklog("rInfoData:" + NetWorkManager.instance.jsonFormat(roomManager.roomInfoData!!))
        // Example: roomId "123" matches only a chatRoomId of "OPEN_ROOM_123"; for any other id the
        // handler stops after storing and logging.
        if (roomManager.joinData!!.chatRoomId == "OPEN_ROOM_" + roomManager.roomInfoData!!.roomId) {
            roomManager.roomInfoData?.run {
                roomManager.commonIMListener?.initRoomInfo(
                    this,
                    roomManager.isBroadcaster,
                    true
                )
                roomManager.familyRoomListener?.initRoomInfo(
                    this,
                    roomManager.isBroadcaster,
                    true
                )
                roomManager.activeRoomListener?.initRoomInfo(
                    this,
                    roomManager.isBroadcaster,
                    true
                )
                roomManager.marryRoomListener?.initRoomInfo(
                    this,
                    roomManager.isBroadcaster,
                    true
                )
                roomManager.initMicPositionList(roomId)
                roomManager.roomInfoByteArray = toByteArray()// 缓存的房间信息
                // The list may be null, in which case no history is forwarded, but the result flag
                // is still checked.
                RongYunManager.instance.getChatroomHistoryMessages(roomManager.joinData!!.chatRoomId) { list, result ->
                    if (list != null) {
                        val messageList = list.filter {
                            it.objectName == IMObjectName.RCTEXTMSG.objectName
                        }

                        roomManager.commonIMListener?.addHistoryMessage(messageList.asArrayList())

                        roomManager.familyRoomListener?.addHistoryMessage(messageList.asArrayList())

                        roomManager.activeRoomListener?.addHistoryMessage(messageList.asArrayList())

                        roomManager.marryRoomListener?.addHistoryMessage(messageList.asArrayList())
                    }

                    if (result) {
                        // This compares against roomManager.roomID as read when the callback runs,
                        // not the parsed roomId, so the notice is skipped if that id no longer
                        // matches.
                        if (roomManager.joinData!!.chatRoomId == "OPEN_ROOM_" + roomManager.roomID) {
                            roomManager.addRoomNotice(introduction, roomManager.joinData!!.chatRoomId)
                        }
                    }
                }

                if (roomManager.roomClassify == Enum.RoomEnum.RoomClassify.ROOM_GEBO) {
                    // Only SetStatus.TRUE yields true; any other value gives false.
                    roomManager.isAccpetPK =
                        pkMic.pkStatus == SetStatus.TRUE
                    roomManager.isAccpetMicCon =
                        pkMic.pkConStatus == SetStatus.TRUE
                    roomManager.isAllowMicCon =
                        conMic.conStatus == SetStatus.TRUE

                    // The connected user is rebuilt with only avatar and userId, and the role
                    // change runs only after micConnectionUser has been assigned.
                    if (conMic.status) {
                        roomManager.micConnectionTime =
                            conMic.startTime
                        roomManager.micConnectionUser =
                            User.InfoResponseData.newBuilder().also { data ->
                                data.avatar =
                                    conMic.userInfo.avatar
                                data.userId =
                                    conMic.userInfo.userId
                            }.build()
                        roomManager.changeRoleAndMicConChange(
                            true,
                            roomManager.isCurrentMicConUser()
                        )
                        if (roomManager.isCurrentMicConUser()) {
                            //更新麦克风状态
                            roomManager.changeMIC(roomManager.isMikeEnable)
                        }
                    }
                    // The opponent is recorded and pkRoomId set only while a PK is running;
                    // otherwise anchorPk is reset to FREE and the earlier opponent and PK room are
                    // left as they were.
                    if (pkMic.isPk) {
                        roomManager.opponentUserInfo = null
                        roomManager.opponentUserInfo = pkMic.userInfo
                        roomManager.pkAndMicconListener?.initPkStatus(pkMic)
                        roomManager.pkRoomID = pkMic.pkRoomId
                        roomManager.anchorPk =
                            PkMicStatus.ONGOING
                    } else {
                        roomManager.anchorPk =
                            PkMicStatus.FREE
                    }
                    // This flag is checked independently of isPk, so when both are true
                    // initPkStatus is called twice with the same pkMic.
                    if (pkMic.isPkMic) {
                        roomManager.opponentUserInfo = null
                        roomManager.opponentUserInfo = pkMic.userInfo
                        roomManager.pkAndMicconListener?.initPkStatus(pkMic)
                        roomManager.anchorMiccon =
                            PkMicStatus.ONGOING
                    } else {
                        roomManager.anchorMiccon =
                            PkMicStatus.FREE
                    }
                }
            }
        }
    }
}
