/*
 * Fills one row of a draw record: the createdAt text, the count prefixed with x, and the prize
 * image. onBindViewHolder looks up each view with getView and fills it from the
 * Strength.UserDrawRecordResponseDataList item, and getItemLayoutId names the row layout.
 */
package com.pelmetra.core.common.adapter

import android.widget.ImageView
import android.widget.TextView
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.adapter.holder.BaseViewHolderManager
import com.pelmetra.core.R
import com.pelmetra.core.util.imageutil.GlideUtil
import xuwu.solo.gift.Strength

/**
 * @Description 抽奖记录
 */
class LotteryRecordManager : BaseViewHolderManager<Strength.UserDrawRecordResponseDataList>() {
    override fun onBindViewHolder(
        holder: BaseViewHolder?,
        data: Strength.UserDrawRecordResponseDataList?
    ) {
        // A null holder or item returns early, so the row keeps its last content.
        if (holder == null || data == null) return
            getView<TextView>(holder.itemView, R.id.sl_lotterydate).run {
                // createdAt is shown exactly as received, with no formatting.
                text = data.createdAt
            }

            getView<TextView>(holder.itemView, R.id.sl_lotterynum).run {
                // A num of 3 shows as x3.
                text = "x${data.num}"
            }

            getView<ImageView>(holder.itemView, R.id.sl_lotteryicon).run {
                // The prize image uses loadImageView, not the avatar loader used in other rows.
                GlideUtil.loadImageView(holder.itemView.context, this, data.image)
            }
    }

    override fun getItemLayoutId() = R.layout.sl_item_lotteryrecord
}
