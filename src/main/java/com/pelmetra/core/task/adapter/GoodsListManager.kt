/*
 * Binds one backpack goods row: an icon loaded through GlideUtil, a name shown only when there is
 * no image, and a quantity formatted by getFormatNumByW with an x prefix.
 */
package com.pelmetra.core.task.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.adapter.holder.BaseViewHolderManager
import com.pelmetra.core.R
import com.pelmetra.core.util.getFormatNumByW
import com.pelmetra.core.util.imageutil.GlideUtil

import xuwu.solo.gift.Counter

//背包列表适配
class GoodsListManager() : BaseViewHolderManager<Counter.GoodsList?>() {
    override fun onBindViewHolder(holder: BaseViewHolder?, data: Counter.GoodsList?) {
        holder?:return
        data ?: return
        val rewardIconView = getView<ImageView>(holder.itemView, R.id.sl_rewardicon_tr)
        rewardIconView!!.let { GlideUtil.loadImageView(holder.itemView.context, rewardIconView, data.image) }
        // The row shows either the icon or the name: a non-blank image hides the name text, and a
        // blank one hides the icon.
        rewardIconView.visibility = if(data.image.isNotBlank()) View.VISIBLE else View.GONE
        val rewardNameView = getView<TextView>(holder.itemView, R.id.sl_rewardname_tr)!!.apply {
            text = if(data.image.isNotBlank()) "" else "${data.name}"
        }
        getView<TextView>(holder.itemView, R.id.sl_rewardnum_tr)!!.apply {
            // The number is passed as a string, and the formatted result gets an x in front.
            text = "x${getFormatNumByW(data.num.toString())}"
        }
    }

    override fun getItemLayoutId(): Int {
        return R.layout.sl_item_goodslist
    }
}
