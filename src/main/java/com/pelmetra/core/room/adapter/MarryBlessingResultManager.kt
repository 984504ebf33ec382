/*
 * Binds one received wedding-candy award into a row by loading its image and showing its count.
 */
package com.pelmetra.core.room.adapter

import android.widget.ImageView
import android.widget.TextView
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.adapter.holder.BaseViewHolderManager
import com.pelmetra.core.R
import com.pelmetra.core.util.imageutil.GlideUtil
import xuwu.solo.room.MarryRoom

class MarryBlessingResultManager: BaseViewHolderManager<MarryRoom.WeddingCandiesReceiveResponseDataList>() {
    override fun getItemLayoutId(): Int = R.layout.sl_item_blessingresult

    override fun onBindViewHolder(holder: BaseViewHolder?, data: MarryRoom.WeddingCandiesReceiveResponseDataList?) {

        // A null holder or data skips binding entirely.
        if(holder != null && data != null){
            val ctx = holder.itemView.context
            GlideUtil.loadImageView(ctx,getView<ImageView>(holder.itemView,R.id.sl_award_cover),data.image)
            val awardNum = getView(holder.itemView,R.id.sl_award_num) as TextView
            // The count is prefixed with "x", so a num of 3 shows as "x3".
            awardNum.setText("x${data.num}")
        }

    }

}
