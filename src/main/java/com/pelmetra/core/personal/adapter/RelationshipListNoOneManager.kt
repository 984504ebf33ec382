/*
 * Binds a list cell that shows a fixed add icon from resources. It reuses the same item layout and
 * image view id as RelationshipListLastManager, and the bean's fields are never read.
 */
package com.pelmetra.core.personal.adapter

import android.content.Context
import android.widget.ImageView
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.adapter.holder.BaseViewHolderManager
import com.pelmetra.core.R
import com.pelmetra.core.personal.bean.RelationshipNoOneBean
import com.pelmetra.core.util.imageutil.GlideUtil

class RelationshipListNoOneManager(var mContext: Context) : BaseViewHolderManager<RelationshipNoOneBean>() {
    override fun getItemLayoutId() = R.layout.sl_item_relationship_res_avatar

    override fun onBindViewHolder(holder: BaseViewHolder?, data: RelationshipNoOneBean?) {
        if (holder == null || data == null) return
        // Unlike RelationshipListLastManager, no margin is set here, so this cell keeps the
        // layout's own margin.
        GlideUtil.loadImageView(mContext, getView<ImageView>(holder.itemView, R.id.sl_relationship_avatar), R.mipmap.sl_relationship_add_icon)
    }
}
