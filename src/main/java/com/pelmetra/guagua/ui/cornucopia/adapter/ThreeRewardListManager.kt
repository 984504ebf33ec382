/*
 * Binds one reward tile: its image, its name joined with the new count, and a withdrawn badge.
 * Labels longer than seven characters are split across two lines near the middle. The top margin
 * depends on position: positions 0 and 2 get 32dp and every other position gets 0.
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
import com.pelmetra.guagua.ui.cornucopia.bean.ThreeRewardBean

/**
 * 领取奖励 -- 领取三个任务后界面
 **/
class ThreeRewardListManager : BaseViewHolderManager<ThreeRewardBean>() {

    override fun getItemLayoutId(): Int {
        return R.layout.sl_item_cornucopia_reward_layout
    }

    override fun onBindViewHolder(holder: BaseViewHolder?, data: ThreeRewardBean?) {
        if (holder == null || data == null) return
        //头像
        GlideUtil.loadImageView(
            holder.itemView.context,
            getView(holder.itemView, R.id.sl_avatar_img) as ImageView,
            data.data.image
        )
        //名称加数量，超过7个字符时从中间折成两行
        var nameAndNum = data.data.name + "x" + data.data.newNum
        // Labels of seven characters or fewer stay on a single line, for example "Coinx12".
        if (nameAndNum.length > 7) {
            var index = 0
            // The split index is half the length rounded up, so the first line takes the extra
            // character. Length 8, as in "Goldx123", gives index 4 and "Gold\nx123". Length 9
            // gives index 5.
            if (nameAndNum.length % 2 == 0) {
                index = nameAndNum.length / 2
            } else {
                index = nameAndNum.length / 2 + 1
            }
            val firstStr = nameAndNum.substring(0, index)
            val secondStr = nameAndNum.substring(index, nameAndNum.length)
            nameAndNum = firstStr + "\n" + secondStr
        }
        (getView(holder.itemView, R.id.sl_nickname_tv) as TextView).text = nameAndNum

        //是否已提现
        (getView(holder.itemView, R.id.sl_canupgrade_tv) as ImageView).visibility =
            if (data.data.isWithdraw) View.VISIBLE else View.GONE

        // Requires the item's layout params to be MarginLayoutParams, otherwise the cast throws.
        // The existing params object is changed in place.
        val topparams = holder.itemView.layoutParams as ViewGroup.MarginLayoutParams
        when (holder.itemPosition) {
            0, 2 -> {
                topparams.topMargin = holder.itemView.context.dp2px(32f)
            }
            else -> {
                // The explicit reset to 0 keeps a recycled view from carrying over the 32dp margin
                // from position 0 or 2.
                topparams.topMargin = 0
            }
        }
    }


}
