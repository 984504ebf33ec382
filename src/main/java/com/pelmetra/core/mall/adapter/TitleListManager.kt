/*
 * Binds a Dress.DressListResponseDataList item into the sl_item_titlelit row: the cover image is
 * loaded through GlideUtil and the desc text is shown or hidden per item.
 */
package com.pelmetra.core.mall.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.adapter.holder.BaseViewHolderManager
import com.pelmetra.core.R
import com.pelmetra.core.util.imageutil.GlideUtil

import xuwu.solo.mall.Dress

class TitleListManager :
    BaseViewHolderManager<Dress.DressListResponseDataList>() {
    override fun getItemLayoutId(): Int = R.layout.sl_item_titlelit

    override fun onBindViewHolder(holder: BaseViewHolder?, data: Dress.DressListResponseDataList?) {
        if (holder != null && data != null) {
            val imageView = getView(holder.itemView, R.id.sl_titlecover_tl) as ImageView
            val descTv = getView(holder.itemView, R.id.sl_desc_tv) as TextView
            // GONE rather than INVISIBLE, so a row without the attribute gives up the text's space
            // in the layout.
            descTv.visibility = if (data.isAttribute) View.VISIBLE else View.GONE
            // status picks the cover: true loads image, false loads imageOff, into the same
            // ImageView.
            if (data.status){
                GlideUtil.loadImageView(holder.itemView.context,imageView,data.image)
            }else{
                GlideUtil.loadImageView(holder.itemView.context,imageView,data.imageOff)
            }
        }
    }

}
