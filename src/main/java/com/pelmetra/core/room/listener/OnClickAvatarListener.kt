/*
 * Opens a user's info by id; the ranking-entry overload has an empty default body.
 */
package com.pelmetra.core.room.listener

import xuwu.solo.rank.Rank

/**
 * 查看用户信息的回调
 */
interface OnClickAvatarListener{
    fun viewUserInformation(userId: Int)

    fun viewUserInformation(userId: Rank.LastWeekResponseDataList){}
}
