/*
 * Joins the RTC channel named by the room manager's join data. When the join callback reports code
 * 0, it copies that data into the manager: open state, classification, roles, client role and
 * local mic, blacklist state and its timed notice, room info, the user's attributes and free-gift
 * state, ending with updateOtherInfo. Any other code is posted to crash reporting with a message
 * chosen by the code. joinData must be non-null when invoke runs and whenever the callback fires,
 * because every read of it is forced with !!.
 */
package com.pelmetra.core.room.manager

import com.tencent.bugly.crashreport.CrashReport
import com.pelmetra.core.common.SLPreference
import com.pelmetra.core.common.user.UserManager
import xuwu.solo.enums.Enum.CommonEnum.FamilyRoleType
import xuwu.solo.enums.Enum.RoomEnum.RoomClassify

internal class JoinRoomChannelTask(
    private val manager: RoomManager,
    private val roomID: Int
) : () -> Unit {

    override fun invoke() {
        // If rtcManager is null, the whole call, including its arguments, is skipped, so no
        // callback runs and no state changes.
        manager.rtcManager?.joinChannel(
            manager.joinData!!.chatRoomId,
            manager.joinData!!.agoraToken,
            { errorCode: Int ->
                if (errorCode == 0) {
                    // RoomManagerHandler increments clockinTime on each clock-in tick, so starting
                    // at -1 makes the first tick report 0.
                    manager.clockinTime = -1
                    manager.openedTime = manager.joinData!!.openedTime
                    manager.roomIsOpened = manager.joinData!!.opened
                    manager.roomClassify = manager.joinData!!.classify
                    manager.chatRoomID = manager.joinData!!.chatRoomId
                    // roomID comes from the constructor argument rather than from the join data.
                    manager.roomID = roomID
                    if (manager.joinData!!.classify == RoomClassify.ROOM_FAMILY) {
                        // Family roles are taken when the fetched user's familyId equals this
                        // room, and only once this callback runs. In another family's room the
                        // user is no family member there, and the roles come from userRole.
                        UserManager.fetchUserInfo {
                            if (it.familyId == roomID) {
                                val role: Int = manager.getUserRole(manager.joinData!!.roleType)
                                manager.isBroadcaster = role == 1
                                manager.familyUserRole = manager.joinData!!.roleType
                                // Here a roleType number above 1 marks a room manager, while
                                // outside the user's own family a userRole number above 0 does.
                                // For example, number 1 counts as a manager only in the userRole
                                // case.
                                manager.isRoomManager = manager.joinData!!.roleType.number > 1
                            } else {
                                manager.isBroadcaster = manager.getUserRole(manager.joinData!!.userRole) == 1
                                manager.familyUserRole = FamilyRoleType.ROLE_COMMON
                                manager.isRoomManager = manager.joinData!!.userRole.number > 0
                            }
                        }
                    } else {
                        manager.isBroadcaster = manager.getUserRole(manager.joinData!!.userRole) == 1
                        manager.roomUserRole = manager.joinData!!.userRole
                        manager.isRoomManager = manager.joinData!!.userRole.number > 0
                    }
                    manager.isAnchor = manager.joinData!!.attr
                    // Only the user's own family room sets the client role from roleType.
                    // Elsewhere an on-mic user gets it from userRole, and everyone else keeps
                    // their client role. Every branch ends with doChangeLocalMike.
                    if (manager.joinData!!.classify == RoomClassify.ROOM_FAMILY && UserManager.isMyFamily(roomID)) {
                        manager.changeClientRole(manager.getUserRole(manager.joinData!!.roleType))
                        manager.doChangeLocalMike()
                    } else if (manager.isOnMicUser(SLPreference.fetchUserID())) {
                        manager.changeClientRole(manager.getUserRole(manager.joinData!!.userRole))
                        manager.doChangeLocalMike()
                    } else {
                        manager.doChangeLocalMike()
                    }
                    manager.blackEndTime = manager.joinData!!.blackTime
                    // A blackTime of exactly 1 marks the user black even when fetchBlackEndTime is
                    // not positive.
                    manager.isUserBlack = manager.joinData!!.blackTime == 1L || manager.fetchBlackEndTime() > 0
                    // For example, blackEndTime 1,060 with the clock at 1,000 seconds queues the
                    // notice 60,000 ms ahead. With blackTime 1 the delay is negative, and Handler
                    // treats it as zero and sends without waiting.
                    if (manager.isUserBlack) {
                        // The delay is blackEndTime minus the current time in whole seconds, in milliseconds.
                        manager.managerHandler!!.sendEmptyMessageDelayed(
                            manager.RHANDLER_NOTIFY_USERBLACK,
                            (manager.blackEndTime - System.currentTimeMillis() / 1000) * 1000
                        )
                    }
                    manager.initRoomInfo()
                    // Replaces the cached user with a copy carrying the join data's attribute
                    // list; a null userInfo stays null.
                    UserManager.userInfo = UserManager.userInfo?.toBuilder()?.run {
                        setAttrList(manager.joinData!!.attrList)
                        build()
                    }
                    if (!manager.isBroadcaster && manager.roomClassify == RoomClassify.ROOM_GEBO) {
                        // Passing null clears every pending message and callback on the handler,
                        // including the blacklist notice queued above, before the free-gift time
                        // is reset.
                        manager.managerHandler!!.removeCallbacksAndMessages(null)
                        manager.resetFreeGiftTime()
                    }
                    manager.updateOtherInfo(roomID)
                } else {
                    // Description of the RTC join error code, reported to crash logging
                    val errorMsg = when (errorCode) {
                        -2 -> "\u53c2\u6570\u65e0\u6548"
                        -3 -> " SDK \u521d\u59cb\u5316\u5931\u8d25\uff0c\u8bf7\u5c1d\u8bd5\u91cd\u65b0\u521d\u59cb\u5316 SDK\u3002"
                        -5 -> "\u8c03\u7528\u88ab\u62d2\u7edd\u3002\u53ef\u80fd\u6709\u5982\u4e0b\u4e24\u4e2a\u539f\u56e0\uff1a\n\u5df2\u7ecf\u521b\u5efa\u4e86\u4e00\u4e2a\u540c\u540d\u7684 RtcChannel \u9891\u9053\u3002\n\u5df2\u7ecf\u901a\u8fc7 RtcChannel \u52a0\u5165\u4e86\u4e00\u4e2a\u9891\u9053\uff0c\u5e76\u5728\u8be5 RtcChannel \u9891\u9053\u4e2d\u53d1\u5e03\u4e86\u97f3\u89c6\u9891\u6d41\u3002"
                        -7 -> "SDK \u5c1a\u672a\u521d\u59cb\u5316\uff0c\u5c31\u8c03\u7528\u5176 API\u3002\u8bf7\u786e\u8ba4\u5728\u8c03\u7528 API \u4e4b\u524d\u5df2\u521b\u5efa RtcEngine \u5bf9\u8c61\u5e76\u5b8c\u6210\u521d\u59cb\u5316\u3002"
                        -17 -> "\u52a0\u5165\u9891\u9053\u88ab\u62d2\u7edd\u3002\u7531\u4e8e SDK \u4ec5\u652f\u6301\u7528\u6237\u540c\u4e00\u65f6\u95f4\u52a0\u5165\u4e00\u4e2a RtcEngine \u9891\u9053\uff0c \u5f53\u5df2\u7ecf\u52a0\u5165 RtcEngine \u9891\u9053\u7684\u7528\u6237\u4f7f\u7528\u6709\u6548\u7684\u9891\u9053\u540d\u518d\u6b21\u8c03\u7528 RtcEngine \u7c7b\u4e2d\u7684\u52a0\u5165\u9891\u9053\u65b9\u6cd5\u65f6\uff0c\u4f1a\u8fd4\u56de\u6b64\u9519\u8bef\u7801\u3002"
                        else -> ""
                    }
                    // Codes outside the listed ones get an empty errorMsg but are still reported.
                    CrashReport.postCatchedException(
                        Throwable("\u58f0\u7f51\u52a0\u5165\u623f\u95f4\u5931\u8d25\u65e5\u5fd7\uff1aerrorCode:" + errorCode + "\uff0cerrorMsg\uff1a" + errorMsg)
                    )
                }
            }
        )
    }
}
