/*
 * Binds a local strategy cell: an icon set directly from a drawable resource id, plus name and
 * description text, with no network image loading.
 */
package com.pelmetra.core.personal.adapter

import android.widget.ImageView
import android.widget.TextView
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.adapter.holder.BaseViewHolderManager
import com.pelmetra.core.R
import com.pelmetra.core.personal.bean.UpgradeStrategyEntity

class UpgradeStrategyManager : BaseViewHolderManager<UpgradeStrategyEntity>() {
    override fun getItemLayoutId() = R.layout.sl_item_upgradestrategy

    override fun onBindViewHolder(holder: BaseViewHolder?, data: UpgradeStrategyEntity?) {
        if (holder == null || data == null) return
        // image is passed straight to setImageResource, so it must be a drawable resource id
        // rather than a URL.
        getView<ImageView>(holder.itemView, R.id.sl_icon_us).setImageResource(data.image)
        getView<TextView>(holder.itemView, R.id.sl_name_us).text = data.name
        getView<TextView>(holder.itemView, R.id.sl_des_us).text = data.des
    }
}
