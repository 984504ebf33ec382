/*
 * Binds one red-package award to a list row. The award icon loads into an image view, and the
 * count is shown with an x prefix.
 */
package com.pelmetra.core.room.adapter

import android.widget.ImageView
import android.widget.TextView
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.adapter.holder.BaseViewHolderManager
import com.pelmetra.core.R
import com.pelmetra.core.util.imageutil.GlideUtil
import xuwu.solo.room.Family

class BlessingResultManager: BaseViewHolderManager<Family.GetRedPackageResponseDataList>()  {

    override fun getItemLayoutId(): Int {
        return R.layout.sl_item_blessingresult
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder?,
        data: Family.GetRedPackageResponseDataList?
    ) {
        if (holder != null && data != null) {
            // If the holder or data is null, the row is not bound. Otherwise a newNum of 3 shows
            // as x3 in the count view on the next line.
            GlideUtil.loadImageView(holder.itemView.context,getView(holder.itemView, R.id.sl_award_cover) as ImageView,data.icon)
            (getView(holder.itemView, R.id.sl_award_num) as TextView).text = "x${data.newNum}"
        }
    }
}
