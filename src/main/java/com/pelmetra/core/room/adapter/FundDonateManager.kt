/*
 * Binds one fund donation task row from a task builder: the price icon and amount, the
 * description, the reward lines and a confirm area. The confirm area is dimmed by the task's
 * status. It forwards taps that pass the double-click guard to the listener, along with the row
 * position and the builder itself.
 */
package com.pelmetra.core.room.adapter

import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.adapter.holder.BaseViewHolderManager
import com.pelmetra.core.R
import com.pelmetra.core.room.listener.OnFamilyFundListener
import com.pelmetra.core.util.OnClickUtils
import com.pelmetra.core.util.imageutil.GlideUtil

import xuwu.solo.room.Family2

class FundDonateManager(val listener: OnFamilyFundListener) : BaseViewHolderManager<Family2.FamilyFundTaskResponseDataList.Builder?>() {
    override fun getItemLayoutId(): Int = R.layout.sl_item_fund_donate

    override fun onBindViewHolder(holder: BaseViewHolder?, data: Family2.FamilyFundTaskResponseDataList.Builder?) {
        if(holder==null || data==null) return
        GlideUtil.loadImageView(holder.itemView.context,getView<ImageView>(holder.itemView,R.id.sl_guabi_img),data.priceIcon)
        getView<TextView>(holder.itemView,R.id.sl_num_tv).text = data.price.toString()
        getView<TextView>(holder.itemView,R.id.sl_donatetype_tv).text = data.desc.toString()
        // Reward entries are each cast to String and joined with a newline between them and none
        // at the end, so ["a", "b"] gives "a\nb" and an empty list gives an empty text.
        var showArray = ""
        for (i in 0 until data.rewardDescList.size) {
            showArray += if (i == data.rewardDescList.size - 1) {
                data.rewardDescList[i] as String
            } else {
                "${data.rewardDescList[i] as String}\n"
            }
        }
        getView<TextView>(holder.itemView,R.id.sl_donateinfo_tv).text = showArray
        getView<ConstraintLayout>(holder.itemView,R.id.sl_ok_cl).apply {
            // A true status shows the area at half opacity, but the click listener is set either
            // way.
            alpha = if(data.status) 0.5f else 1f
            setOnClickListener {
                if (OnClickUtils.doPreventDoubleClick()) {
                    listener.onClick(holder.itemPosition,data)
                }
            }
        }
    }
}
