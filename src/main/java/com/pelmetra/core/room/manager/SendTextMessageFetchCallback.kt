package com.pelmetra.core.room.manager

import com.pelmetra.core.common.user.UserManager
import com.pelmetra.core.im.manager.RongYunManager
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.util.SLLogger
import kotlin.jvm.internal.Ref
import xuwu.solo.enums.Enum.CommonEnum
import xuwu.solo.im.Rc
import xuwu.solo.user.User

internal class SendTextMessageFetchCallback(
    val roomManager: RoomManager,
    val hyNum: Int, val content: String
) : (User.InfoResponseData) -> Unit {

    override fun invoke(userData: User.InfoResponseData) {
        SLLogger.kklog("fetchUserInfo:" + NetWorkManager.getInstance().jsonFormat(userData))
        val currentUserInfo = Ref.ObjectRef<Rc.RoomUserInfo>()
        // run returns the result of build(), and apply then stores that built message in the
        // shared ref before the send.
        val currentRoomUserInfo = Rc.RoomUserInfo.newBuilder().run {
            userId = userData.userId
            nickname = userData.nickname
            avatar = userData.avatar
            userRole = roomManager.roomUserRole
            gender = userData.gender
            rankWealthLevel = userData.attrList.rankWealthLevel
            rankWealthSmallImage = userData.attrList.wealthSmallImage
            rankCharmLevel = userData.attrList.rankCharmLevel
            rankCharmSmallImage = userData.attrList.charmSmallImage
            rankAnchorLevel = userData.attrList.rankAnchorLevel
            rankAnchorSmallImage = userData.attrList.anchorSmallImage
            isMeng = userData.isThirdNew
            isLiaoShang = userData.isLiaoShang
            rankFansLevel = userData.attrList.rankFansLevel
            rankFansSmallImage = userData.attrList.rankFansSmallImage
            rankFansName = userData.attrList.rankFansName
            addAllDressInfo(userData.dressInfoList)
            // The family role is used only when the current room belongs to the user's own family;
            // any other room gets ROLE_COMMON.
            roleType =
                if (UserManager.isMyFamily(roomManager.roomID)) roomManager.familyUserRole
                else CommonEnum.FamilyRoleType.ROLE_COMMON
            userNobleImage = userData.attrList.userNobleImage
            userNobleLevel = userData.attrList.userNobleLevel
            huYanNum = hyNum
            chargeLevel = userData.chargeLevel
            build()
        }.apply {
            currentUserInfo.element = this
        }

        // When there is no chat room ID the send is skipped, so the listeners are never updated
        // either.
        roomManager.chatRoomID?.apply {
            RongYunManager.getInstance().sendRoomTextMessage(
                this, content, currentUserInfo.element,
                SendRoomTextMessageCallback(this@SendTextMessageFetchCallback, currentUserInfo)
            )
        }

    }

}
