/*
 * Callback contract for fan-group list events: entering a room, leaving a group, and opening a
 * member list.
 */
package com.pelmetra.core.fangroup.listener

import xuwu.solo.fans.Fans.FansUserInfoModel

interface OnFanGroupListener {
    /*粉丝团点击进入房间*/
    fun onChangeRoom(data: FansUserInfoModel)
    /*退出粉丝团*/
    fun onQuiteFanGroup(fansId: Int)
    /*跳转粉丝团列表*/
    fun onJumpFangroupMemberList(data: FansUserInfoModel)
}
