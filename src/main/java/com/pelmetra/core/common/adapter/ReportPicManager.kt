/*
 * Binds one picked-media item into a thumbnail cell of a report picture grid. The placeholder item
 * shows the add icon with its delete button hidden. Any other item shows its image with corners
 * rounded by the sl_dimen_size_5 dimension, plus a visible delete button. Deleting is not done
 * here: a click hands the item and the holder's current position to the listener passed in, which
 * must update the list itself.
 */
package com.pelmetra.core.common.adapter

import android.view.View
import android.widget.ImageView
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.adapter.holder.BaseViewHolderManager
import com.luck.picture.lib.entity.LocalMedia
import com.pelmetra.core.R
import com.pelmetra.core.common.listener.OnDeleteListener
import com.pelmetra.core.util.imageutil.GlideUtil

class ReportPicManager(var listener: OnDeleteListener) :
        BaseViewHolderManager<LocalMedia>() {


    override fun onBindViewHolder(holder: BaseViewHolder?, data: LocalMedia?) {
        if (holder != null && data != null) {
            val mPicIV = getView(holder.itemView, R.id.sl_reportpic_rp) as ImageView
            val mDeleteIV = getView(holder.itemView, R.id.sl_deletebtn_rp) as ImageView
            // "add" marks the placeholder item that opens the picture picker
            if (data.path == "add") {
                mPicIV.setImageResource(R.mipmap.sl_addreportpic_icon)
                mDeleteIV.visibility = View.GONE
            } else {
                GlideUtil.loadCornerImage(
                        holder.itemView.context, mPicIV,
                        data.path, holder.itemView.context.resources.getDimensionPixelSize(R.dimen.sl_dimen_size_5)
                )
                mDeleteIV.visibility = View.VISIBLE
                // The click listener is replaced on every bind, so a recycled cell always reports
                // the item it now shows rather than an earlier one.
                mDeleteIV.setOnClickListener {
                    listener.delete(data, holder.itemPosition)
                }
            }
        }
    }

    override fun getItemLayoutId(): Int {
        return R.layout.sl_item_reportpicture
    }

}
