/*
 * Binds one rate line that reads "name:value%" and hides it when the bean has no rate value.
 */
package com.pelmetra.core.personal.adapter

import android.view.View
import android.widget.TextView
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.adapter.holder.BaseViewHolderManager
import com.pelmetra.core.R
import com.pelmetra.core.personal.bean.UpdateRateBean

class UpdateConsumptionManager : BaseViewHolderManager<UpdateRateBean>() {
    override fun getItemLayoutId() = R.layout.sl_item_updateconsumption

    override fun onBindViewHolder(holder: BaseViewHolder?, data: UpdateRateBean?) {
        if (holder == null || data == null) return
        val rate: TextView = getView(holder.itemView, R.id.sl_rate_uc)
        rate.visibility = if (data.rateValue == null) View.GONE else View.VISIBLE
        // The text is set even when hidden. For example, name Speed with value 5 shows "Speed:5%",
        // while a null value gives "Speed:null%" on a view that stays gone.
        rate.text = "${data.rateName}:${data.rateValue}%"
    }
}
