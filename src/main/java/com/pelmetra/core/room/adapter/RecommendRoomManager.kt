/*
 * Binds one recommended room into a card: name, introduction, a hotness figure, a cover with
 * rounded corners, and an optional room-type icon. The hotness figure is formatted by
 * getFormatNumByW. Images load with the Context given at construction, not with the item view's
 * context.
 */
package com.pelmetra.core.room.adapter

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.adapter.holder.BaseViewHolderManager
import com.pelmetra.core.R
import com.pelmetra.core.util.getFormatNumByW
import com.pelmetra.core.util.imageutil.GlideUtil
import xuwu.solo.room.Room

class RecommendRoomManager(var context: Context) :BaseViewHolderManager<Room.RoomListResponseDataList>(){
    override fun getItemLayoutId(): Int = R.layout.sl_item_recommendroom
    override fun onBindViewHolder(holder: BaseViewHolder?, roomRec: Room.RoomListResponseDataList?) {
        if(holder != null && roomRec != null){
            val cover = getView(holder.itemView,R.id.sl_roomcover_rec) as ImageView
            val typeIcon = getView(holder.itemView,R.id.sl_roomtypeicon_rec) as ImageView
            val roomNameTv = getView(holder.itemView,R.id.sl_roomname_rec) as TextView
            val roomHotTv = getView(holder.itemView,R.id.sl_roomhot_rec) as TextView
            val roomDescTv = getView(holder.itemView,R.id.sl_roomintroduce_rec) as TextView
            roomNameTv.setText(roomRec.name)
            roomDescTv.setText(roomRec.introduction)
            roomHotTv.setText(getFormatNumByW(roomRec.hot.toString()))
            // The corner radius is the sl_dimen_size_12 dimension converted to whole pixels, so it
            // scales with screen density.
            GlideUtil.loadCornerImage(context,cover,roomRec.image,context.resources.getDimensionPixelSize(R.dimen.sl_dimen_size_12))
            // A null or empty roomTypeImage clears the icon instead of loading one, so the view
            // does not keep an icon from an earlier bind.
            if(!roomRec.roomTypeImage.isNullOrEmpty()){
                GlideUtil.loadImageView(context,typeIcon,roomRec.roomTypeImage)
            }else{
                typeIcon.setImageDrawable(null)
            }

        }
    }
}
