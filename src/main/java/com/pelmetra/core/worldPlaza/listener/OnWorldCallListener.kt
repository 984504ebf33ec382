/*
 * Callbacks for when the enter button on a world broadcast item is tapped, one for each item kind.
 */
package com.pelmetra.core.worldPlaza.listener

import xuwu.solo.im.Rc
import xuwu.solo.room.MarryRoom

interface OnWorldCallListener {
    fun clickEnterbtn(data: Rc.FamilyWorldCall.Builder)

    /**
     * 世界广播点击进入房间
     */
    fun clickMarryEnterbtn(data: MarryRoom.MarryRoomListResponseDataList.Builder)
}
