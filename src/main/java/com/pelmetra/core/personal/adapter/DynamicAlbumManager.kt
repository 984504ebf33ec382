/*
 * Binds each item's imageUrl string into the cover view of the dynamic album layout as a
 * rounded-corner image through GlideUtil.
 */
package com.pelmetra.core.personal.adapter

import android.widget.ImageView
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.adapter.holder.BaseViewHolderManager
import com.pelmetra.core.R
import com.pelmetra.core.util.imageutil.GlideUtil

class DynamicAlbumManager : BaseViewHolderManager<String>() {


    override fun onBindViewHolder(holder: BaseViewHolder?, imageUrl: String?) {
        // Nothing is bound when either argument is null.
        if(holder==null||imageUrl==null) return
        // The radius is a dimension resource converted to whole pixels.
        GlideUtil.loadCornerImage(holder.itemView.context,getView<ImageView>(holder.itemView, R.id.sl_albumcover),imageUrl,holder.itemView.context.resources.getDimensionPixelSize(R.dimen.sl_dimen_size_6))
    }

    override fun getItemLayoutId(): Int = R.layout.sl_item_dynamicalalbum

}
