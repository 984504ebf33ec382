/*
 * Binds one custom-message config row: it shows the message text and its send time, mirrors the
 * enabled status in a switch, and forwards switch toggles and taps on the more button to the
 * OnCustomMsgClickListener passed to the constructor. Every callback is created during the bind
 * and captures that bind's data item.
 */
package com.pelmetra.core.room.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.adapter.holder.BaseViewHolderManager
import com.pelmetra.core.R
import com.pelmetra.core.room.listener.OnCustomMsgClickListener
import com.pelmetra.core.widget.SwitchView
import xuwu.solo.room.Room

class CustomMessageManager(var context: Context, var listener: OnCustomMsgClickListener) :
    BaseViewHolderManager<Room.MsgConfigListResponseDataList>() {

    override fun getItemLayoutId(): Int = R.layout.sl_item_custommessage

    override fun onBindViewHolder(
        holder: BaseViewHolder?,
        data: Room.MsgConfigListResponseDataList?
    ) {
        // A null holder or a null item leaves the row unchanged.
        if (holder == null || data == null) {
            return
        }
        getView<TextView>(holder.itemView, R.id.sl_paperwork_cm).text = data.msg
        // data.minute is put into the sl_cm_send_timer resource string with String.format, which
        // uses the default locale.
        getView<TextView>(holder.itemView, R.id.sl_sendtime_cm).text =
            String.format(holder.itemView.context.getString(R.string.sl_cm_send_timer), data.minute)
        getView<SwitchView>(holder.itemView, R.id.sl_switch_cm).run {
            // The switch starts at data.status. A toggle only calls doEnableMessage with the item
            // id and the new state, and data.status is not changed here.
            isOpened = data.status
            setOnStateChangedListener(object : SwitchView.OnStateChangedListener {
                override fun toggleToOn(view: SwitchView?) {
                    listener.doEnableMessage(data.id, true)
                }

                override fun toggleToOff(view: SwitchView?) {
                    listener.doEnableMessage(data.id, false)
                }

            })
        }
        getView<ImageView>(holder.itemView, R.id.sl_morebtn_cm).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(view: View) {
                listener.doEditMessage(view, data)
            }

        })
    }


}
