/*
 * Binds one fan avatar in the support ranking list, loading data.avatar through GlideUtil. The MVP
 * badge appears only on the item at position 0.
 */
package com.pelmetra.core.common.adapter

import android.view.View
import android.widget.ImageView
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.adapter.holder.BaseViewHolderManager
import com.pelmetra.core.R
import com.pelmetra.core.util.imageutil.GlideUtil
import xuwu.solo.rank.Rank

/**
 *助力粉丝排行榜适配器
 */
class AssistsfansManager: BaseViewHolderManager<Rank.LastWeekResponseDataListFans>() {
    override fun getItemLayoutId(): Int {
        return R.layout.sl_item_assistsfans
    }

    override fun onBindViewHolder(holder: BaseViewHolder?, data: Rank.LastWeekResponseDataListFans?) {
        holder?:return
        data?:return
        GlideUtil.loadAvatar(holder.itemView.context, getView<ImageView>(holder.itemView, R.id.sl_assistsfansicon),data.avatar)
        // Visibility is set in both directions on every bind because holders are recycled between
        // positions; without the GONE branch, a reused first-row view would keep its badge.
        getView<ImageView>(holder.itemView, R.id.sl_rankmvpicon).visibility = if (holder.itemPosition == 0)
            View.VISIBLE else View.GONE
    }
}
