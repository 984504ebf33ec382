/*
 * Binds one fan-group membership row: it fills the member's nickname, avatar and nameplate, and
 * shows or hides an in-room icon. Taps on the quit button, the row's main container and the avatar
 * are passed to the OnFanGroupListener given to the constructor. Views are looked up by id on
 * every bind, with no cached holder fields.
 */
package com.pelmetra.core.fangroup.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.adapter.holder.BaseViewHolderManager
import com.pelmetra.core.R
import com.pelmetra.core.fangroup.listener.OnFanGroupListener
import com.pelmetra.core.util.imageutil.GlideUtil
import com.pelmetra.core.widget.FangroupNameplate
import xuwu.solo.fans.Fans

class FanGroupManager(var listener: OnFanGroupListener) :
    BaseViewHolderManager<Fans.FansUserInfoModel>() {
    override fun getItemLayoutId(): Int {
        return R.layout.sl_item_fangroup
    }

    override fun onBindViewHolder(holder: BaseViewHolder?, data: Fans.FansUserInfoModel?) {
        // A null holder or null data skips the whole bind, so a recycled row keeps whatever it
        // showed before.
        if (holder == null || data == null)
            return
        val sl_inroom_fg = getView<ImageView>(holder.itemView, R.id.sl_inroom_fg)
        getView<TextView>(holder.itemView, R.id.sl_name_fg).text = data.userInfo.nickname
        GlideUtil.loadAvatar(
            holder.itemView.context,
            getView(holder.itemView, R.id.sl_avatar_fg), data.userInfo.avatar
        )
        getView<FangroupNameplate>(holder.itemView, R.id.sl_fangrouplevel_fg).updateUI(
            data.fansSmallImage, data.fansName
        )
        // The click listeners are set again on each bind, so each lambda captures this row's data
        // rather than the data of an earlier item bound to the same recycled view.
        getView<TextView>(holder.itemView, R.id.sl_qutiebtn_fg).setOnClickListener {
            listener.onQuiteFanGroup(data.fansId)
        }
        // Only a curRoomId of exactly 0 hides the icon; any other value, negative included, shows
        // it and loads the drawable.
        if (data.curRoomId == 0) {
            sl_inroom_fg.visibility = View.GONE
        } else {
            sl_inroom_fg.visibility = View.VISIBLE
            GlideUtil.loadAsGift(holder.itemView.context, sl_inroom_fg, R.drawable.sl_inroomicon)
        }
        getView<ConstraintLayout>(holder.itemView, R.id.main).setOnClickListener {
            listener.onJumpFangroupMemberList(data)
        }

        getView<ImageView>(holder.itemView, R.id.sl_avatar_fg).setOnClickListener {
            listener.onChangeRoom(data)
        }

    }
}
