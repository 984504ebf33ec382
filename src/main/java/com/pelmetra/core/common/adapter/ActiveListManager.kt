/*
 * Binds one banner in the activity list by loading data.image into the cover with rounded corners
 * through GlideUtil.
 */
package com.pelmetra.core.common.adapter

import android.widget.ImageView
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.adapter.holder.BaseViewHolderManager
import com.pelmetra.core.R
import com.pelmetra.core.util.imageutil.GlideUtil
import xuwu.solo.system.ConfigBanner

/**
 *活动列表适配器
 */
class ActiveListManager : BaseViewHolderManager<ConfigBanner.BannerResponseDataList>() {
    override fun getItemLayoutId(): Int {
        return R.layout.sl_item_activelist
    }
    override fun onBindViewHolder(holder: BaseViewHolder?, data: ConfigBanner.BannerResponseDataList?) {
        holder ?: return
        data ?: return
        // The corner radius is the pixel size of the sl_dimen_size_7 resource, read through the
        // row's context on each bind, so it follows the device's density.
        GlideUtil.loadCornerImage(holder.itemView.context, getView<ImageView>(holder.itemView, R.id.sl_activecover), data.image,holder.itemView.context.resources.getDimensionPixelSize(R.dimen.sl_dimen_size_7))
    }
}
