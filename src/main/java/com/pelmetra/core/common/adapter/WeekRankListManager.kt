/*
 * Binds one entry of a weekly ranking list: avatar, nickname, and the contribution value formatted
 * through getFormatNumByWan into the charm-value string. It also shows the rank number, coloured
 * by place, and an in-room icon shown only for a nonzero inRoomId.
 */
package com.pelmetra.core.common.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.adapter.holder.BaseViewHolderManager
import com.pelmetra.core.R
import com.pelmetra.core.util.getFormatNumByWan
import com.pelmetra.core.util.imageutil.GlideUtil
import xuwu.solo.rank.Rank

class WeekRankListManager : BaseViewHolderManager<Rank.GetRankResponseDataList>() {

    override fun getItemLayoutId(): Int {
        return R.layout.sl_item_weekranlist
    }

    override fun onBindViewHolder(holder: BaseViewHolder?, data: Rank.GetRankResponseDataList?) {
        if (holder == null || data == null)
            return
        GlideUtil.loadAvatar(holder.itemView.context,
                getView<ImageView>(holder.itemView, R.id.sl_avatar_wrl), data.avatar)
        getView<TextView>(holder.itemView, R.id.sl_name_wrl).text = data.nickname
        // valueNew is converted to a string first because getFormatNumByWan is called as an
        // extension on String.
        getView<TextView>(holder.itemView, R.id.sl_contribution_wrl).text = String.format(holder.itemView.context.resources.getString(R.string.sl_charmvalue), data.valueNew.toString().getFormatNumByWan())
        val mRankId = getView<TextView>(holder.itemView, R.id.sl_rank_wrl)
        mRankId.text = data.rankId.toString()
        // Ranks 1, 2 and 3 each get their own colour; any other rank, including 0 or a negative
        // one, gets color_B9BABB.
        val mColor = when (data.rankId) {
            1 -> R.color.color_FED30D
            2 -> R.color.color_A1B4D1
            3 -> R.color.color_DD9350
            else -> R.color.color_B9BABB
        }
        mRankId.setTextColor(ContextCompat.getColor(holder.itemView.context, mColor))
        val mRoomStateIV = getView<ImageView>(holder.itemView, R.id.sl_roomState_wrl)
        // An inRoomId of 0 hides the icon. Both branches set the visibility, so a recycled row
        // never keeps the other state.
        if (data.inRoomId == 0) {
            mRoomStateIV.visibility = View.GONE
        } else {
            mRoomStateIV.visibility = View.VISIBLE
            GlideUtil.loadAsGift(holder.itemView.context, mRoomStateIV, R.drawable.sl_inroomicon)
        }
    }

}
