/*
 * Binds one reward entry in a five-slot reward row. It loads the entry's image, builds a
 * name-and-count label that wraps onto two lines when long, and shows a badge from the withdraw
 * flag. The adapter inflates the layout from getItemLayoutId, then calls onBindViewHolder for each
 * entry. The top margin depends on itemPosition, so the outer items sit lower than the middle one.
 */
package com.pelmetra.guagua.ui.cornucopia.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.adapter.holder.BaseViewHolderManager
import com.pelmetra.core.util.dp2px
import com.pelmetra.core.util.imageutil.GlideUtil
import com.pelmetra.guagua.R
import com.pelmetra.guagua.ui.cornucopia.bean.FiveRewardBean

class FiveRewardListManager : BaseViewHolderManager<FiveRewardBean>() {
    override fun getItemLayoutId(): Int {
        return R.layout.sl_item_cornucopia_reward_layout
    }

    override fun onBindViewHolder(holder: BaseViewHolder?, data: FiveRewardBean?) {
        // A null holder or null data leaves the row showing whatever it last bound.
        if (holder == null || data == null) return
        GlideUtil.loadImageView(
            holder.itemView.context, getView(holder.itemView, R.id.sl_avatar_img),
            data.data.image
        )

        // The label is the name, then "x", then newNum. For example, name "Gold" with newNum 12
        // gives "Goldx12", which is 7 characters and stays on one line.
        var nickName = data.data.name + "x" + data.data.newNum
        if (nickName.length > 7) {
            // The split point rounds up, so the first line gets any extra character. Length 9
            // gives num 5 (lines of 5 and 4), and length 8 gives 4 and 4.
            val num = if (nickName.length % 2 == 0) {
                nickName.length / 2
            } else {
                nickName.length / 2 + 1
            }
            val first = nickName.substring(0, num)
            val last = nickName.substring(num, nickName.length)
            nickName = "$first\n$last"
        }
        getView<TextView>(holder.itemView, R.id.sl_nickname_tv).text = nickName

        getView<ImageView>(holder.itemView, R.id.sl_canupgrade_tv).visibility =
            if (data.data.isWithdraw) View.VISIBLE else View.GONE

        // This cast requires the parent to supply MarginLayoutParams.
        val params = holder.itemView.layoutParams as ViewGroup.MarginLayoutParams
        // Positions 0 and 4 get 53dp and positions 1 and 3 get 16dp. Position 2, and any position
        // past 4, resets to 0, which clears a margin left on a recycled view.
        when (holder.itemPosition) {
            0, 4 -> {
                params.topMargin = holder.itemView.context.dp2px(53f)
            }
            1, 3 -> {
                params.topMargin = holder.itemView.context.dp2px(16f)
            }
            else -> {
                params.topMargin = 0
            }
        }
    }

}
