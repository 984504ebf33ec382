/*
 * Pairs the clicked seat's user ID with the flag that picks the mode.
 */
package com.pelmetra.core.room.entity

data class PKAndMicconEntity(
    var userID: Int,// 当前点击的麦位
    var isPkmode: Boolean //true为邀请连麦
)
