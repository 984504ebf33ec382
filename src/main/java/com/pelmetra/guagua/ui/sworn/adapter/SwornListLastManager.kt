/*
 * Binds the trailing item of a sworn member list. It uses the same layout as the member rows but
 * shows the fixed add icon instead of a user avatar.
 */
package com.pelmetra.guagua.ui.sworn.adapter

import android.content.Context
import android.widget.ImageView
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.adapter.holder.BaseViewHolderManager
import com.pelmetra.core.util.imageutil.GlideUtil
import com.pelmetra.guagua.R
import com.pelmetra.guagua.ui.sworn.entity.SwornLastItemBean

class SwornListLastManager(
    var mContext: Context
) : BaseViewHolderManager<SwornLastItemBean>() {

    override fun onBindViewHolder(holder: BaseViewHolder?, data: SwornLastItemBean?) {
        holder?.let { h ->
            data?.let {
                getView<ImageView>(h.itemView, R.id.sl_avatar_img).apply {
                    GlideUtil.loadImageView(mContext, this, R.mipmap.sl_sworn_add_icon)
                }

            }
        }
    }

    override fun getItemLayoutId(): Int = R.layout.sl_item_sworn_layout


}
