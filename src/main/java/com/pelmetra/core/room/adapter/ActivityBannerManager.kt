/*
 * Binds an activity banner to a list row. Its image loads into the cover view, and tapping the row
 * hands the banner data to the listener given at construction.
 */
package com.pelmetra.core.room.adapter

import android.widget.ImageView
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.adapter.holder.BaseViewHolderManager
import com.pelmetra.core.R
import com.pelmetra.core.room.listener.OnBannerItemClickListener
import com.pelmetra.core.util.imageutil.GlideUtil
import xuwu.solo.room.Room

class ActivityBannerManager(var listener: OnBannerItemClickListener) :
    BaseViewHolderManager<Room.ActiveBannerResponseDataList>() {

    override fun getItemLayoutId(): Int {
        return R.layout.sl_item_activitybanner;
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder?,
        data: Room.ActiveBannerResponseDataList?
    ) {
        // Binding is skipped when either argument is null. The row then keeps whatever click
        // listener an earlier bind set.
        if (holder != null && data != null) {
            val cover = getView(
                holder.itemView,
                R.id.sl_bannercover_ab
            ) as ImageView
            GlideUtil.loadImageView(
                holder.itemView.context,
                cover,
                data.image
            )
            // A fresh listener is set on each bind, so a recycled row reports the banner it shows
            // now rather than the earlier one.
            holder.itemView.setOnClickListener { listener.onItemClick(data) }
        }
    }
}
