/*
 * Binds one cell in the achievement reward strip. The file extension of data.image decides both
 * how the icon is loaded and what size it gets. The cell then shows the reward count after an "x".
 */
package com.pelmetra.core.common.adapter

import android.view.ViewGroup
import android.widget.TextView
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.adapter.holder.BaseViewHolderManager
import com.opensource.svgaplayer.SVGAImageView
import com.pelmetra.core.R
import com.pelmetra.core.common.ui.bean.RewardList
import com.pelmetra.core.util.dp2px
import com.pelmetra.core.util.imageutil.GlideUtil
import com.pelmetra.core.widget.svga.SvgaPlaer

/**
 *成就任务奖励列表适配器
 */
class AchievementRewardLocalManager: BaseViewHolderManager<RewardList>() {
    override fun getItemLayoutId(): Int {
        return R.layout.sl_item_achievementlocalreward
    }

    override fun onBindViewHolder(holder: BaseViewHolder?, data: RewardList?) {
        holder ?: return
        data ?: return
        var imageView = getView<SVGAImageView>(holder.itemView, R.id.sl_rewardicon_wr)
        // The suffix test is case-sensitive; only names ending exactly in ".svga" go to SvgaPlaer,
        // and everything else goes to GlideUtil.
        if (data.image.endsWith(".svga")) {
            SvgaPlaer.getInstance(holder.itemView.context).loadSvgaImage(imageView, data.image)
        } else {
            GlideUtil.loadImageView(holder.itemView.context, imageView, data.image)
        }
        // The same suffix test picks the size: SVGA icons get 49×21 dp and other images 18×18 dp,
        // each converted to pixels with dp2px.
        val layoutParams = if (data.image.endsWith(".svga")) {
            ViewGroup.LayoutParams(dp2px(holder.itemView.context, 49f), dp2px(holder.itemView.context, 21f))
        } else {
            ViewGroup.LayoutParams(dp2px(holder.itemView.context, 18f), dp2px(holder.itemView.context, 18f))
        }
        // The params are replaced on every bind because a recycled view may still carry the other
        // image type's size.
        imageView.layoutParams = layoutParams
        // For example, a new_num of 3 shows "x3".
        getView<TextView>(holder.itemView, R.id.sl_rewardnum_wr).text = "x" + data.new_num
    }

}
