/*
 * Binds a banner record to a home-page banner item by loading its image with rounded corners.
 */
package com.pelmetra.core.common.adapter

import android.widget.ImageView
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.adapter.holder.BaseViewHolderManager
import com.pelmetra.core.R
import com.pelmetra.core.util.imageutil.GlideUtil
import xuwu.solo.system.ConfigBanner.BannerResponseDataList

class HomePageBannerManager : BaseViewHolderManager<BannerResponseDataList?>() {
    override fun getItemLayoutId(): Int {
        return R.layout.sl_item_homebannerview
    }

    override fun onBindViewHolder(holder: BaseViewHolder?, data: BannerResponseDataList?) {
        // A null record leaves the previously loaded image in place.
        if (holder == null || data == null) return
        getView<ImageView>(holder.itemView, R.id.sl_bannercover_hb).let {
            // The corner radius is read from the sl_dimen_size_8 dimension as whole pixels, so it
            // scales with screen density.
            GlideUtil.loadCornerImage(
                holder.itemView.context, it, data.image,
                holder.itemView.context.resources.getDimensionPixelSize(R.dimen.sl_dimen_size_8)
            )
        }
    }

}
