/*
 * Binds one row of a room's kick-out list. It shows the avatar, nickname, when the ban ends and
 * who applied it. Its cancel button passes the entry and its row position to OnKickoutListener,
 * which does the actual removal.
 */
package com.pelmetra.core.room.adapter

import android.widget.ImageView
import android.widget.TextView
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.adapter.holder.BaseViewHolderManager
import com.pelmetra.core.R
import com.pelmetra.core.room.listener.OnKickoutListener
import com.pelmetra.core.util.CalendarUtil
import com.pelmetra.core.util.imageutil.GlideUtil
import xuwu.solo.room.Config

class RoomKickoutManager(var listener: OnKickoutListener) : BaseViewHolderManager<Config.BlackListResponseDataUser>() {

    override fun onBindViewHolder(holder: BaseViewHolder?, config: Config.BlackListResponseDataUser?) {
        if (holder == null || config == null) {
            return
        }
        // 头像
        GlideUtil.loadAvatar(holder.itemView.context, getView<ImageView>(holder.itemView, R.id.sl_avatar_rko), config.avatar)

        getView<TextView>(holder.itemView, R.id.sl_username_rko).text = config.nickname
        // An endTime of 0 means the ban never ends and shows the forever string. Any other value
        // is in seconds and is multiplied by 1000 into milliseconds before formatting: 1700000000
        // becomes 1700000000000, with the 截止 suffix added.
        getView<TextView>(holder.itemView, R.id.sl_closeingdate_rko).text = if (config.endTime == 0) holder.itemView.context.getString(R.string.sl_forever) else CalendarUtil.formatYYYYMMDDHHMMSS(config.endTime * 1000L) + "截止"
        // The operator's name gets 操作 appended with no separator.
        getView<TextView>(holder.itemView, R.id.sl_operator_rko).text = config.operateName + "操作"
        getView<TextView>(holder.itemView, R.id.sl_kickoutcancelbtn_rko).setOnClickListener {
            // The position is read on click, so it is the row's position at the moment the button
            // is pressed.
            listener.onCancelKickout(config,holder.itemPosition)
        }
    }

    override fun getItemLayoutId(): Int {
        return R.layout.sl_item_roomkickout
    }
}
