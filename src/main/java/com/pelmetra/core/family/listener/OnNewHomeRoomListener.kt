/*
 * joinRoom receives a whole family list entry, while checkFamilyInfo receives only an integer room
 * id.
 */
package com.pelmetra.core.family.listener

import xuwu.solo.room.Family.FamilyListResponseDataList

interface OnNewHomeRoomListener {
    fun joinRoom(data: FamilyListResponseDataList)
    fun checkFamilyInfo(roomId: Int)
}
