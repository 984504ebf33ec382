/*
 * Handles room background preview, set, add and delete; preview and set accept a nullable entry,
 * while delete requires one plus its position.
 */
package com.pelmetra.core.room.listener

import xuwu.solo.room.Config

/**
 * 房间背景的回调
 * 主要事件有：
 * 1、预览房间背景；
 * 2、设置为房间背景；
 * 3、添加自定义房间背景；
 * 4、删除房间背景。
 */
interface OnRoomBackgroundListener{
    fun onPreviewRoomBg(bgData: Config.BackGroundResponseDataList?)

    fun onSettingRoomBg(bgData: Config.BackGroundResponseDataList?)

    fun addCustomRoomBackground()

    fun onDeleteRoomBg(bgData: Config.BackGroundResponseDataList,position:Int)
}
