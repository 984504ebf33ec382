/*
 * Binds one handbook entry to a card. The cover image is loaded through GlideUtil. The cover is
 * dimmed and a locked label is shown when the entry is not unlocked. A frame image is picked from
 * the entry's rarity. The three views are looked up by id in the item layout, and only the frame
 * is treated as optional.
 */
package com.pelmetra.core.handbook.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.adapter.holder.BaseViewHolderManager
import com.pelmetra.core.R
import com.pelmetra.core.util.imageutil.GlideUtil
import xuwu.solo.enums.Enum.CommonEnum.Atlas_Rate
import xuwu.solo.gift.Egg

/**
 * Description: 图鉴种类
 */
class HandbookManager : BaseViewHolderManager<Egg.AtlasClanInfoResponseDataList?>() {
    override fun getItemLayoutId(): Int = R.layout.sl_item_handbook

    override fun onBindViewHolder(holder: BaseViewHolder?, data: Egg.AtlasClanInfoResponseDataList?) {
        if (holder == null) return
        if (data == null) return
        val slLockedHb = getView(holder.itemView, R.id.sl_locked_hb) as TextView
        val slCover = getView(holder.itemView, R.id.sl_cover_hb) as ImageView
        // The cast to a nullable ImageView lets the layout lack a frame view, and every frame call
        // below uses ?. so it is skipped then.
        val slLevelFrame = getView(holder.itemView, R.id.sl_levelframe_hb) as ImageView?
        //是否解锁
        if (data.lockStatus) {
            slLockedHb.visibility = View.GONE
            slCover.alpha = 1f
        } else {
            slLockedHb.visibility = View.VISIBLE
            slCover.alpha = 0.5f
        }
        GlideUtil.loadImageView(holder.itemView.context, slCover, data.image)
        // A null rarity, or any value not in the four listed cases, leaves whatever image the
        // frame view already holds.
        val rare = data.rare
        if (rare != null) {
            when (rare) {
                Atlas_Rate.COMMON -> slLevelFrame?.setImageResource(R.mipmap.sl_hb_frame1_small)
                Atlas_Rate.SELECTED -> slLevelFrame?.setImageResource(R.mipmap.sl_hb_frame2_small)
                Atlas_Rate.LEGEND -> slLevelFrame?.setImageResource(R.mipmap.sl_hb_frame3_small)
                Atlas_Rate.GOD -> slLevelFrame?.setImageResource(R.mipmap.sl_hb_frame4_small)
                else -> {}
            }
        }
    }
}
