/*
 * Fills each room-list row, whose root view is itself a TextView, with one labelled line giving
 * the room's name, ID and introduction.
 */
package com.pelmetra.core.common.adapter

import android.widget.TextView
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.adapter.holder.BaseViewHolderManager
import com.pelmetra.core.R
import xuwu.solo.room.Room

class RoomListManager : BaseViewHolderManager<Room.RoomListResponseDataList>() {

    override fun onBindViewHolder(holder: BaseViewHolder?, data: Room.RoomListResponseDataList?) {
        val mRoomLayout = holder?.itemView as TextView
        // With null data, each field prints as the text null, because string templates render a
        // null value that way.
        mRoomLayout.text = "房间名称:${data?.name} 房间ID:${data?.roomId} 房间介绍:${data?.introduction}"
    }

    override fun getItemLayoutId(): Int {
        return R.layout.sl_roomlist
    }

}
