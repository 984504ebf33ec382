/*
 * Binds one sign-in day item, labelling it with its day and picking one of three icons. A received
 * item gets the received icon. A reached but unreceived item gets the unreceived icon plus the
 * extra marker, and any other item gets the unreached icon.
 */
package com.pelmetra.core.widget.signinprogressbar

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.adapter.holder.BaseViewHolderManager
import com.pelmetra.core.R
import xuwu.solo.user.Task

class SigninProgressBarManager: BaseViewHolderManager<Task.SignInfoResponseDataSignTotalInfo>() {
    override fun onBindViewHolder(
        holder: BaseViewHolder?,
        data: Task.SignInfoResponseDataSignTotalInfo?
    ) {
        // If either the holder or the data is null, the item is left unbound.
        if(holder == null || data == null) return
        val icon = getView<ImageView>(holder.itemView, R.id.sl_icon_sip)
        val text = getView<TextView>(holder.itemView, R.id.sl_text_sip)
        val unreceiveIcon = getView<ImageView>(holder.itemView, R.id.sl_unreceiveicon_sip)
        // Day 31 gets the label "满月"; any other day is the number followed by "天", so day 7 shows
        // "7天".
        text.text = if(data.day == 31) "满月" else "${data.day}天"
        // The marker is reset to hidden on every bind because holders are reused.
        unreceiveIcon.visibility = View.GONE
        // Received wins over arrived, so a received day never shows the marker.
        if(data.isReceive){
            icon.setImageResource(R.mipmap.sl_signinreceived)
        }else {
            if(data.isArrive){
                icon.setImageResource(R.mipmap.sl_signinunreceived)
                unreceiveIcon.visibility = View.VISIBLE

            }else{
                icon.setImageResource(R.mipmap.sl_signinunreached)
            }
        }
    }

    override fun getItemLayoutId(): Int {
        return R.layout.sl_item_signinprogressbar
    }
}
