/*
 * Binds one egg-opening result into a twisted-egg award cell by loading its image and showing its
 * name and price. If the holder or the data is null, the view is left untouched.
 */
package com.pelmetra.core.gift.adapter

import android.widget.ImageView
import android.widget.TextView
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.adapter.holder.BaseViewHolderManager
import com.pelmetra.core.R
import com.pelmetra.core.util.imageutil.GlideUtil
import xuwu.solo.gift.Egg

class AwardManager : BaseViewHolderManager<Egg.EggOpenResponseDataList>() {

    override fun onBindViewHolder(holder: BaseViewHolder?, data: Egg.EggOpenResponseDataList?) {
        holder ?: return
        data ?: return

        getView<ImageView>(holder.itemView, R.id.sl_awardcover_tea).let {
            GlideUtil.loadImageView(holder.itemView.context, it, data.image)
        }

        getView<TextView>(holder.itemView, R.id.sl_awardname_tea).text =
            data.name

        // The price goes through toString, so it shows as a bare number with no currency sign or
        // grouping.
        getView<TextView>(holder.itemView, R.id.sl_awardprice_tea).text =
            data.price.toString()
    }

    override fun getItemLayoutId(): Int {
        return R.layout.sl_item_twistedeggaward
    }
}
