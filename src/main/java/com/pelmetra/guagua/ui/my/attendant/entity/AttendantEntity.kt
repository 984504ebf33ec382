package com.pelmetra.guagua.ui.my.attendant.entity

import xuwu.solo.user.UserChatRoom

/**
 * 在岗和离岗员工列表
 */
data class AttendantEntity(var data: UserChatRoom.UserInfoResponseData.Builder, var timeStr:String)
