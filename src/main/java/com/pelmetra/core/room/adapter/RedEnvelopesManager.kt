/*
 * Binds one red-envelope result row to its data: the bind step writes the prize label and loads
 * the prize icon through GlideUtil, and getItemLayoutId supplies the row layout the holder is
 * built from.
 */
package com.pelmetra.core.room.adapter

import android.widget.ImageView
import android.widget.TextView
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.adapter.holder.BaseViewHolderManager
import com.pelmetra.core.R
import com.pelmetra.core.util.imageutil.GlideUtil
import xuwu.solo.room.Family

class RedEnvelopesManager : BaseViewHolderManager<Family.GetRedPackageResponseDataList>() {

    override fun onBindViewHolder(holder: BaseViewHolder?, data: Family.GetRedPackageResponseDataList?) {
        if (holder == null || data == null) {
            return
        }
        val awardDesView = getView<TextView>(holder.itemView, R.id.sl_awarddes_rer)
        // The label joins name, a literal "x" and newNum with no spaces, so a name "Rose" with
        // newNum 3 shows "Rosex3".
        awardDesView.text=data.name+"x"+data.newNum
        // 加载奖品图标
        GlideUtil.loadImageView(holder.itemView.context, getView<ImageView>(holder.itemView, R.id.sl_awardcover_rer), data.icon)
    }

    override fun getItemLayoutId(): Int {
      return R.layout.sl_item_redenvelopesresult
    }
}
