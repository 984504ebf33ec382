/*
 * Binds one game list entry into a game cell by loading gameImage into the cover view and gameName
 * into the name view. It looks these up by the same view ids the gift shelf cell uses. If the
 * holder or the data is null, binding is skipped.
 */
package com.pelmetra.core.gift.adapter

import android.widget.ImageView
import android.widget.TextView
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.adapter.holder.BaseViewHolderManager
import com.pelmetra.core.R
import com.pelmetra.core.util.imageutil.GlideUtil
import xuwu.solo.system.System

class GameListManager : BaseViewHolderManager<System.GameListResponseDataList>() {

    override fun onBindViewHolder(holder: BaseViewHolder?, data: System.GameListResponseDataList?) {
        holder ?: return
        data ?: return

        getView<ImageView>(holder.itemView,
            R.id.sl_giftcover_fgs).let {
            GlideUtil.loadImageView(holder.itemView.context, it, data.gameImage)
        }

        getView<TextView>(holder.itemView,
            R.id.sl_giftname_fgs).text = data.gameName
    }

    override fun getItemLayoutId(): Int {
        return R.layout.sl_item_game_list
    }
}
