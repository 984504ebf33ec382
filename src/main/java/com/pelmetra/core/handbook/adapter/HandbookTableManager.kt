/*
 * Binds one clan heading by loading its cover image. When the clan's status is true, the cover is
 * shown at full opacity if its clanType equals that of HandBookActivity.lastChose, and at half
 * opacity otherwise.
 */
package com.pelmetra.core.handbook.adapter

import android.widget.ImageView
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.adapter.holder.BaseViewHolderManager
import com.pelmetra.core.R
import com.pelmetra.core.handbook.HandBookActivity
import com.pelmetra.core.util.imageutil.GlideUtil
import xuwu.solo.gift.Egg

/**
 * Description: 图鉴大标题分类
 */
class HandbookTableManager : BaseViewHolderManager<Egg.AtlasClanListResponseDataClanList?>() {
    override fun getItemLayoutId(): Int = R.layout.sl_item_handbooktable

    override fun onBindViewHolder(holder: BaseViewHolder?, data: Egg.AtlasClanListResponseDataClanList?) {
        if (holder == null) return
        if (data == null) return
        val slCover = getView(holder.itemView, R.id.sl_cover_hbt) as ImageView
        GlideUtil.loadImageView(holder.itemView.context, slCover, data.image)
        // When status is false or lastChose is null, alpha is not set here, so the cover keeps the
        // alpha the view already had.
        if (data.status) {
            val lastChose = HandBookActivity.lastChose
            if (lastChose != null) {
                if (lastChose.clanType == data.clanType) {
                    slCover.alpha = 1f
                } else {
                    slCover.alpha = 0.5f
                }
            }
        }
    }
}
