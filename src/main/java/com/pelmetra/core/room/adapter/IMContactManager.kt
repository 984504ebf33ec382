/*
 * Binds one chat conversation row: the send time formatted by CalendarUtil, a preview of the
 * latest message, and a name and avatar. The name and avatar are filled only for the system
 * account. Every other conversation keeps them empty in this binder.
 */
package com.pelmetra.core.room.adapter

import android.widget.ImageView
import android.widget.TextView

import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.adapter.holder.BaseViewHolderManager
import com.pelmetra.core.R
import com.pelmetra.core.common.SLConstant
import com.pelmetra.core.im.manager.RongYunManager
import com.pelmetra.core.util.CalendarUtil

import io.rong.imlib.model.Conversation

class IMContactManager : BaseViewHolderManager<Conversation?>() {
    override fun getItemLayoutId(): Int
        = R.layout.sl_item_imcontact

    override fun onBindViewHolder(holder: BaseViewHolder?, data: Conversation?) {
        if(holder==null || data==null) return
        val icon = getView<ImageView>(holder.itemView,R.id.sl_contactavatar_ic)
        val name = getView<TextView>(holder.itemView,R.id.sl_contactname_ic)
        getView<TextView>(holder.itemView,R.id.sl_lettertime_ic).text = CalendarUtil.formatTime(holder.itemView.context,data.sentTime)
        // The preview text comes from RongYunManager's shared instance, which is given the
        // conversation's latest message.
        getView<TextView>(holder.itemView,R.id.sl_content_ic).text = RongYunManager.instance.getLatestMessage(data.latestMessage)

        // Name and icon are reset for every row, then set for the system account.
        name.text = ""
        icon.setImageDrawable(null)
        if(data.conversationType ==Conversation.ConversationType.SYSTEM){
            // the system account id is the configured user prefix followed by "1"
            if(data.targetId== SLConstant.systemInitResponseData?.system?.userFix+"1"){
                name.text = holder.itemView.context.getText(R.string.sl_system_message)
                icon.setImageResource(R.mipmap.sl_systemmsgicon)
            }
        }
    }

}
