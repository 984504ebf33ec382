/*
 * Binds each item's imageUrl string into the cover view of the personal album item layout through
 * GlideUtil, with no corner rounding.
 */
package com.pelmetra.core.personal.adapter

import android.widget.ImageView
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.adapter.holder.BaseViewHolderManager
import com.pelmetra.core.R
import com.pelmetra.core.util.imageutil.GlideUtil

class AlbumManager : BaseViewHolderManager<String>() {


    override fun onBindViewHolder(holder: BaseViewHolder?, imageUrl: String?) {
        // A null holder or URL leaves the view untouched.
        if(holder==null||imageUrl==null) return
        GlideUtil.loadImageView(holder.itemView.context,getView<ImageView>(holder.itemView, R.id.sl_albumcover),imageUrl)
    }

    override fun getItemLayoutId(): Int = R.layout.sl_item_personalalbum

}
