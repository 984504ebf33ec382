/*
 * Binds one fan-group task row by setting the task's title and subtitle text and loading its icon
 * from a URL into the cover image. The layout comes from getItemLayoutId, and the row has no click
 * handling.
 */
package com.pelmetra.core.fangroup.adapter

import android.widget.ImageView
import android.widget.TextView
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.adapter.holder.BaseViewHolderManager
import com.pelmetra.core.R
import com.pelmetra.core.util.imageutil.GlideUtil
import xuwu.solo.fans.Fans

class FangroupTaskManager : BaseViewHolderManager<Fans.FansTaskListResponseDataList>() {
    override fun getItemLayoutId(): Int {
        return R.layout.sl_item_fangrouptask
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder?,
        data: Fans.FansTaskListResponseDataList?
    ) {
        // A null holder or null data skips the bind, and the row keeps its previous text and
        // image.
        if (holder == null || data == null)
            return
        val sl_taskname_fgt = getView<TextView>(holder.itemView, R.id.sl_taskname_fgt)
        val sl_taskdes_fgt = getView<TextView>(holder.itemView, R.id.sl_taskdes_fgt)
        sl_taskname_fgt.text = data.title
        sl_taskdes_fgt.text = data.subtitle
        GlideUtil.loadImageView(
            holder.itemView.context,
            getView<ImageView>(holder.itemView, R.id.sl_taskcover_fgt),
            data.iconUrl
        )
    }

}
