/*
 * Binds one image URL string per album cell, loading it into the cell's cover ImageView with
 * rounded corners through Glide, inside the layout returned by getItemLayoutId.
 */
package com.pelmetra.core.personal.adapter

import android.widget.ImageView
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.adapter.holder.BaseViewHolderManager
import com.pelmetra.core.R
import com.pelmetra.core.util.dp2px
import com.pelmetra.core.util.imageutil.GlideUtil

class PersonalInfoPicManager : BaseViewHolderManager<String>() {
    override fun onBindViewHolder(holder: BaseViewHolder?, data: String?) {
        // A null URL or holder skips loading entirely.
        data?.let {
            holder?.let {
                // The 8dp corner radius is converted to pixels with the item's context, so it
                // scales with screen density.
                GlideUtil.loadCornerImage(
                    it.itemView.context, getView(it.itemView, R.id.sl_albumcover_al) as ImageView?,
                    data, it.itemView.context.dp2px(8f)
                )
            }
        }

    }

    override fun getItemLayoutId(): Int {
        return R.layout.sl_item_user_info_albumlist
    }
}
