/*
 * Binds one row of a blessing result list. It loads the reward cover using the row view's own
 * context and shows the reward count.
 */
package com.pelmetra.guagua.ui.cornucopia.adapter

import android.widget.ImageView
import android.widget.TextView

import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.adapter.holder.BaseViewHolderManager
import com.pelmetra.core.util.imageutil.GlideUtil
import com.pelmetra.guagua.R

import xuwu.solo.user.Task

class RewardBlessingManager:BaseViewHolderManager<Task.RewardList>() {
    override fun getItemLayoutId(): Int {
        return R.layout.sl_item_blessingresult
    }

    override fun onBindViewHolder(holder: BaseViewHolder?, data: Task.RewardList?) {
        // A null holder or null data leaves the row as last bound.
        if (holder == null || data == null) return
        GlideUtil.loadImageView(holder.itemView.context,
            getView<ImageView>(holder.itemView, R.id.sl_award_cover),data.image)
        // Only the count is shown, as "x" plus newNum, so 2 shows "x2". No name text is set on
        // this row.
        getView<TextView>(holder.itemView, R.id.sl_award_num).text = "x"+data.newNum
    }

}
