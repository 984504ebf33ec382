/*
 * Reports exchange-diamonds and withdrawal clicks, each with the room level.
 */
package com.pelmetra.core.room.listener

/**
 * 房间等级提现与兑换点击回调
 */
interface OnChatRoomLevelListener{

    fun clickExchangeDiamonds(level : Int)
    fun clickWithdrawal(level : Int)
}
