/*
 * Binds one image URL string into an album list cell, loading it centred into sl_albumcover_al
 * with GlideUtil. Null input returns before any view is touched.
 */
package com.pelmetra.guagua.ui.familydynamic.adapter

import android.widget.ImageView

import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.adapter.holder.BaseViewHolderManager
import com.pelmetra.core.util.imageutil.GlideUtil

class FamilyActivePicManager : BaseViewHolderManager<String>() {

    override fun onBindViewHolder(holder: BaseViewHolder?, data: String?) {
        if (data == null || holder == null) return
        getView<ImageView>(holder.itemView, com.pelmetra.guagua.R.id.sl_albumcover_al).apply {
            GlideUtil.loadImageViewCenter(holder.itemView.context, this, data)
        }
    }

    /**
     * This layout is the only difference from the four-picture manager.
     */
    override fun getItemLayoutId(): Int {
        return com.pelmetra.guagua.R.layout.sl_item_albumlist
    }

}
