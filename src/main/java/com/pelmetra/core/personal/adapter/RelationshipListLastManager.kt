/*
 * Binds a list cell that shows a fixed icon from the app's resources, so none of the bound bean's
 * fields are read. The cell is pulled 10dp left with a negative margin, so it overlaps the cell
 * before it.
 */
package com.pelmetra.core.personal.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.adapter.holder.BaseViewHolderManager
import com.pelmetra.core.R
import com.pelmetra.core.personal.bean.RelationshipLastBean
import com.pelmetra.core.util.dp2px
import com.pelmetra.core.util.imageutil.GlideUtil

class RelationshipListLastManager(var mContext: Context) : BaseViewHolderManager<RelationshipLastBean>() {
    override fun getItemLayoutId() = R.layout.sl_item_relationship_res_avatar

    override fun onBindViewHolder(holder: BaseViewHolder?, data: RelationshipLastBean?) {
        if (holder == null || data == null) return
        // The margin set after this line casts the item's layout params to MarginLayoutParams, so
        // the item layout's parent must supply margin params.
        GlideUtil.loadImageView(mContext, getView<ImageView>(holder.itemView, R.id.sl_relationship_avatar), R.mipmap.sl_relationship_more)
        (holder.itemView.layoutParams as ViewGroup.MarginLayoutParams).leftMargin = -mContext.dp2px(10f)
    }
}
