/*
 * Binds one row of a message-settings list: it picks the title, action label and text view by
 * message type, and shows the bean's status in a switch. Gift and welcome rows show the group view
 * and a preview cut with subString(7). Follow rows show the full message in their own view. Switch
 * toggles and taps on the set button pass this row's bean to the listener, so the listener decides
 * what enabling or editing does.
 */
package com.pelmetra.core.room.adapter

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.adapter.holder.BaseViewHolderManager
import com.pelmetra.core.R
import com.pelmetra.core.room.listener.OnThankMsgClickListener
import com.pelmetra.core.util.subString
import com.pelmetra.core.widget.SwitchView
import xuwu.solo.enums.Enum.CommonEnum.ImMsgType
import xuwu.solo.room.Room

class ThankMessageManager(var context: Context, var listener: OnThankMsgClickListener) :
    BaseViewHolderManager<Room.MsgConfigListResponseDataList>() {
    override fun getItemLayoutId(): Int {
        return R.layout.sl_item_thankmessagelist
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder?,
        bean: Room.MsgConfigListResponseDataList?
    ) {
        // A null holder or bean returns at once and leaves the row exactly as its last bind set
        // it, including its old listeners.
        if (holder == null || bean == null) return
        val title = getView(holder.itemView, R.id.sl_msgtitle_tml) as TextView
        val open = getView(holder.itemView, R.id.sl_opne_tml) as TextView
        val info = getView(holder.itemView, R.id.sl_msgpreview_tml) as TextView
        val followinfo = getView(holder.itemView, R.id.sl_followmsg_tml) as TextView
        val switchview = getView(holder.itemView, R.id.sl_switch_tml) as SwitchView
        val group = getView(holder.itemView, R.id.sl_setmsggroup) as Group
        switchview.isOpened = bean.status
        // Rows are reused, so both optional views are hidden first. Each branch then shows only
        // the view it needs, and unknown types show neither.
        group.visibility = View.GONE
        followinfo.visibility = View.GONE
        when (bean.msgType) {
            ImMsgType.GIFT_TYPE -> {
                group.visibility = View.VISIBLE
                title.text = context.getString(R.string.sl_gift_thank)
                open.text = context.getString(R.string.sl_open_gift_thank)
                info.text = bean.msg.subString(7)
            }

            ImMsgType.WELCOME_TYPE -> {
                group.visibility = View.VISIBLE
                title.text = context.getString(R.string.sl_enter_thank)
                open.text = context.getString(R.string.sl_open_enter_thank)
                info.text = bean.msg.subString(7)
            }

            ImMsgType.FOLLOW_TYPE -> {
                followinfo.visibility = View.VISIBLE
                title.text = context.getString(R.string.sl_title_follow)
                open.text = context.getString(R.string.sl_open_follow_thank)
                // Follow rows use the whole message, unlike the cut previews above.
                followinfo.text = bean.msg
            }

            else -> {
            }
        }
        // The listener is set again on every bind, so the callbacks capture this bean and not one
        // from an earlier use of the recycled view.
        switchview.setOnStateChangedListener(object : SwitchView.OnStateChangedListener {
            override fun toggleToOn(view: SwitchView?) {

                listener.doEnableMessage(bean, true)
            }

            override fun toggleToOff(view: SwitchView?) {
                listener.doEnableMessage(bean, false)
            }

        })
        (getView(holder.itemView, R.id.sl_setbtn_tml) as TextView).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(view: View) {
                // The edit callback gets the same bean object that was bound here.
                listener.doEditMessage(bean)
            }

        })
    }
}
