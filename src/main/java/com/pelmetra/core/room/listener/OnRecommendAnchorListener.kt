/*
 * Handles taps on a recommended anchor: the avatar by user id, mic-connect and PK by the full
 * entry despite the roomId name.
 */
package com.pelmetra.core.room.listener

import xuwu.solo.micpk.Pk

/**
 * 用户点击推荐的歌手的回调
 * 主要事件有：
 * 1、点击头像
 * 2、点击邀请连麦
 * 3、点击邀请PK
 */
interface OnRecommendAnchorListener{
    fun onAvatarClick(userId : Int)

    fun onMicConClick(roomId : Pk.RecommendListResponseDataList)

    fun onPkClick(roomId : Pk.RecommendListResponseDataList)
}
