/*
 * Callbacks for opening the rank list and for its dismissal.
 */
package com.pelmetra.core.room.listener

/**
 * 排行的回调
 */
interface OnActiveRoomRankListener{
    /**
     * 查看排行的回调
     */
    fun onRankList()

    fun onDissmis()
}
