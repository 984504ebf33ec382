/*
 * Binds one gift-record row from a RelaRecordListResponseData: the sender's avatar and shortened
 * nickname, a formatted time joined with the receiver's nickname, the gift count and the gift
 * image. The time text is written inside the formatTime callback rather than set directly.
 */
package com.pelmetra.guagua.ui.my.marry.adapter

import android.content.Context
import android.widget.ImageView
import android.widget.TextView

import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.adapter.holder.BaseViewHolderManager
import com.pelmetra.core.util.CalendarUtil
import com.pelmetra.core.util.imageutil.GlideUtil
import com.pelmetra.core.util.subString
import com.pelmetra.guagua.R

import xuwu.solo.relation.Lover

class LoveRecordManager(var mContext: Context): BaseViewHolderManager<Lover.RelaRecordListResponseData?>() {

    override fun onBindViewHolder(holder: BaseViewHolder?, data: Lover.RelaRecordListResponseData?) {
        // A null holder or data skips binding entirely, leaving the recycled row unchanged.
        if(holder != null && data != null) {
            val imgHead = getView<ImageView>(holder.itemView, R.id.iv_head)
            GlideUtil.loadAvatar(mContext, imgHead, data.sendAvatar)

            val nicknameTv = getView<TextView>(holder.itemView, R.id.tv_nickname)
            // Only the sender nickname goes through subString with a limit of 6; the receiver
            // nickname in the time line is shown in full.
            nicknameTv.text = subString(data.sendNickname, 6)

            // The time view is looked up inside the callback, and its text is the formatted time,
            // two spaces, the 赠送给 label, then the receiver nickname.
            CalendarUtil.formatTime(holder.itemView.context, data.createdTimestamp) { time ->
                getView<TextView>(holder.itemView, R.id.tv_time).text = "$time  赠送给${data.receNickname}"
            }

            val giftNumTv = getView<TextView>(holder.itemView, R.id.tv_total)
            // The count is prefixed with x, so a giftNum of 3 shows as x3.
            giftNumTv.text = "x${data.giftNum}"

            val giftIcon = getView<ImageView>(holder.itemView, R.id.gift_icon)
            GlideUtil.loadImageView(holder.itemView.context, giftIcon, data.image)
        }
    }

    override fun getItemLayoutId(): Int {
        return R.layout.item_has_marry_layout
    }
}
