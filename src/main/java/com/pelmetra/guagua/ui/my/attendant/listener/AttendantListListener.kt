/*
 * Callback contract with two clickItemView overloads (ID only, or name plus ID) and a gotoWork
 * taking a user-info builder.
 */
package com.pelmetra.guagua.ui.my.attendant.listener

import xuwu.solo.user.UserChatRoom

interface AttendantListListener {
    fun clickItemView(userID:Int)
    //打卡
    fun gotoWork(data: UserChatRoom.UserInfoResponseData.Builder,uid:Int)

    fun clickItemView(name: String,uid: Int)
}
