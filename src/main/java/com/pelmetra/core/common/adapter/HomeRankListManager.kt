/*
 * Binds one rank entry to a home-page rank card: it loads the entry's avatar and picks a fixed
 * cover icon from the item's position in the list.
 */
package com.pelmetra.core.common.adapter

import android.widget.ImageView
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.adapter.holder.BaseViewHolderManager
import com.pelmetra.core.R
import com.pelmetra.core.util.imageutil.GlideUtil
import xuwu.solo.rank.Rank

class HomeRankListManager : BaseViewHolderManager<Rank.GetRankResponseDataList?>() {
    override fun getItemLayoutId(): Int {
        return R.layout.sl_item_home_rank_list
    }

    override fun onBindViewHolder(holder: BaseViewHolder?, data: Rank.GetRankResponseDataList?) {
        if (holder == null || data == null) return
        getView<ImageView>(holder.itemView, R.id.sl_avatar_img).let {
            GlideUtil.loadAvatar(holder.itemView.context, it, data.avatar)
        }
        when {
            holder.itemPosition == 0 -> {
                getView<ImageView>(holder.itemView, R.id.sl_cover_img).let {
                    // The cover is a local mipmap resource loaded through Glide, not a URL from
                    // the record, so it depends only on position and never on the rank data.
                    GlideUtil.loadImageView(holder.itemView.context, it, R.mipmap.sl_home_rich_icon)
                }
            }
            holder.itemPosition == 1 -> {
                getView<ImageView>(holder.itemView, R.id.sl_cover_img).let {
                    GlideUtil.loadImageView(holder.itemView.context, it, R.mipmap.sl_home_charm_icon)
                }
            }
            holder.itemPosition == 2 -> {
                getView<ImageView>(holder.itemView, R.id.sl_cover_img).let {
                    GlideUtil.loadImageView(holder.itemView.context, it, R.mipmap.sl_home_hundred_battles_icon)
                }
            }
        }
    }

}
