/*
 * Binds one reward entry in a four-slot reward row. It uses the same image loading, wrapped
 * name-and-count label and withdraw badge as the five-slot binder. Only the position-based top
 * margin differs.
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
import com.pelmetra.guagua.ui.cornucopia.bean.FourRewardBean

class FourRewardListManager : BaseViewHolderManager<FourRewardBean>() {
    override fun getItemLayoutId(): Int {
        return R.layout.sl_item_cornucopia_reward_layout
    }

    override fun onBindViewHolder(holder: BaseViewHolder?, data: FourRewardBean?) {
        if (holder == null || data == null) return
        GlideUtil.loadImageView(
            holder.itemView.context, getView(holder.itemView, R.id.sl_avatar_img),
            data.data.image
        )
        // For example, a name "Ruby" with newNum 3 gives "Rubyx3", which is under 8 characters and
        // stays unsplit.
        var nickName = data.data.name + "x" + data.data.newNum
        if (nickName.length > 7) {
            // Length 10 gives num 5, producing two lines of 5. Length 11 gives num 6, producing
            // lines of 6 and 5.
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
        // Only the outer positions 0 and 3 drop by 32dp. The inner two, and any position past 3,
        // reset to 0, so a recycled view loses its old margin.
        when (holder.itemPosition) {
            0, 3 -> {
                params.topMargin = holder.itemView.context.dp2px(32f)
            }
            else -> {
                params.topMargin = 0
            }
        }
    }
}
