/*
 * Binds one home-page shortcut record to a grid item, showing its icon image and its name.
 */
package com.pelmetra.core.common.adapter

import android.widget.ImageView
import android.widget.TextView
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.adapter.holder.BaseViewHolderManager
import com.pelmetra.core.R
import com.pelmetra.core.util.imageutil.GlideUtil
import xuwu.solo.system.System

class HomePageRouteManager :
    BaseViewHolderManager<System.IndexRouteListResponseDataList>() {
    override fun getItemLayoutId(): Int {
        return R.layout.sl_item_homerouteview
    }

    override fun onBindViewHolder(holder: BaseViewHolder?, data: System.IndexRouteListResponseDataList?) {
        // A null holder or record skips the bind entirely, so a recycled item keeps its previous
        // icon and title.
        if (holder == null || data == null)
            return
        getView<ImageView>(holder.itemView, R.id.sl_routecover_hb)
            .let {
                // The icon field is passed straight to Glide, so whatever icon reference the
                // record carries is loaded directly.
                GlideUtil.loadImageView(holder.itemView.context, it, data.icon)
            }
        getView<TextView>(holder.itemView, R.id.sl_routetitle_tv).apply {
            text = data.name
        }
    }
}
