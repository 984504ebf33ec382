/*
 * Binds one entry of a red-package response list into a reward row. The entry's icon is loaded
 * into the cover image through GlideUtil, and its newNum is shown with an "x" prefix.
 */
package com.pelmetra.guagua.ui.adapter

import android.annotation.SuppressLint
import android.widget.ImageView
import android.widget.TextView
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.adapter.holder.BaseViewHolderManager
import com.pelmetra.core.util.imageutil.GlideUtil
import com.pelmetra.guagua.R
import xuwu.solo.room.Family

class HomeBlessingManager : BaseViewHolderManager<Family.GetRedPackageResponseDataList>() {
    override fun getItemLayoutId(): Int {
        return R.layout.sl_item_blessingresult
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: BaseViewHolder?, data: Family.GetRedPackageResponseDataList?) {
        // A null holder or entry leaves the row as it was.
        if (holder == null || data == null) return

        GlideUtil.loadImageView(holder.itemView.context, getView<ImageView>(holder.itemView, R.id.sl_award_cover),  data.icon)
        // A newNum of 5 shows as "x5".
        getView<TextView>(holder.itemView, R.id.sl_award_num).text  = "x${data.newNum}"
    }
}
