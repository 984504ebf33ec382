/*
 * Binds one stow item as a clickable icon with an optional red point; the icon id both selects the
 * image to load and is the value the click reports to the OnRoomStowListener.
 */
package com.pelmetra.core.room.adapter

import android.view.View
import android.widget.ImageView
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.adapter.holder.BaseViewHolderManager
import com.pelmetra.core.R
import com.pelmetra.core.room.entity.RoomStowBean
import com.pelmetra.core.room.listener.OnRoomStowListener
import com.pelmetra.core.util.OnClickUtils
import com.pelmetra.core.util.imageutil.GlideUtil

class RoomStowManager(
    val listener: OnRoomStowListener
) : BaseViewHolderManager<RoomStowBean>() {

    override fun getItemLayoutId(): Int {
        return R.layout.sl_item_room_stow
    }

    override fun onBindViewHolder(holder: BaseViewHolder?, data: RoomStowBean?) {
        if (holder == null || data == null) return

        val view = getView<ImageView>(holder.itemView, R.id.sl_titlecover_tl)
        GlideUtil.loadImageView(holder.itemView.context, view, data.iconId)
        view.setOnClickListener {
            // Clicks reach the listener only when doPreventDoubleClick returns true.
            if (OnClickUtils.doPreventDoubleClick())
                listener.onClick(data.iconId)
        }

        // Set in both directions on every bind, so a recycled view never keeps the previous item's
        // red point.
        getView<View>(holder.itemView, R.id.sl_redpoint_v).visibility = if (data.showRedPoint) View.VISIBLE else View.GONE
    }
}
