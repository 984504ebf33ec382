/*
 * Binds the placeholder row of the egg invite list, whose image acts as an invite button; the
 * bound InviteEmptyBean is only checked for null. Each tap logs an agate_egg_action Umeng event.
 * It then asks the listener to invite if the double-click guard allows it.
 */
package com.pelmetra.guagua.ui.cornucopia.adapter

import android.content.Context
import android.widget.ImageView
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.adapter.holder.BaseViewHolderManager
import com.umeng.analytics.MobclickAgent
import com.pelmetra.core.util.OnClickUtils
import com.pelmetra.guagua.R
import com.pelmetra.guagua.ui.cornucopia.bean.InviteEmptyBean
import com.pelmetra.guagua.ui.cornucopia.listener.CornucopiaSeedBagListener

class EggInviteLEmptyManager: BaseViewHolderManager<InviteEmptyBean> {
    var mContext: Context
    var listener: CornucopiaSeedBagListener?

    constructor(mContext: Context, listener: CornucopiaSeedBagListener?): super() {
        this.mContext = mContext
        this.listener = listener
    }

    override fun getItemLayoutId(): Int {
        return R.layout.sl_item_egg_invite_empty_layout
    }

    override fun onBindViewHolder(holder: BaseViewHolder?, data: InviteEmptyBean?) {
        if (holder == null || data == null) return

        val invite = getView<ImageView>(holder.itemView, R.id.sl_avatar_img)

        invite.setOnClickListener {
            val map: MutableMap<String, Any> = HashMap()
            map["type"] = "彩蛋-加号"
            // The event is logged before the guard runs, so rapid repeated taps are all counted,
            // even those the guard drops.
            MobclickAgent.onEventObject(mContext, "agate_egg_action", map)
            if (OnClickUtils.doPreventDoubleClick()) {
                // With a null listener, a tap only logs the event.
                listener?.invite()
            }
        }
    }
}
