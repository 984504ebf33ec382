/*
 * Binds one gift counter entry into a shelf cell. It highlights the cell whose counterId matches
 * the counter last chosen in ActiveRoomGiftDialog, loads the cover image, and shows the name and
 * the jewel price next to a diamond icon. If either the holder or the data is null, binding stops
 * and nothing changes.
 */
package com.pelmetra.core.gift.adapter

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.adapter.holder.BaseViewHolderManager
import com.pelmetra.core.R
import com.pelmetra.core.gift.ui.dialog.ActiveRoomGiftDialog
import com.pelmetra.core.util.imageutil.GlideUtil
import xuwu.solo.gift.Counter

class ActiveGiftShelvesManager : BaseViewHolderManager<Counter.GiftCounterListResponseDataList>() {

    override fun onBindViewHolder(holder: BaseViewHolder?, data: Counter.GiftCounterListResponseDataList?) {
        holder ?: return
        data ?: return

        getView<ConstraintLayout>(holder.itemView, R.id.sl_giftitembg_fgs).apply {
            // A background resource of 0 clears the highlight, so a recycled cell that was
            // selected before loses it when it is rebound to another counter.
            val selectBg = if (ActiveRoomGiftDialog.lastChose?.counterId ==
                data.counterId) R.drawable.shape_white20_4 else 0
            setBackgroundResource(selectBg)
        }


        getView<ImageView>(holder.itemView,
            R.id.sl_giftcover_fgs).let {
            GlideUtil.loadImageView(holder.itemView.context, it, data.image)
        }

        getView<TextView>(holder.itemView,
            R.id.sl_giftname_fgs).text = data.name

        getView<TextView>(holder.itemView,
            R.id.sl_giftprice_fgs).let {
            getView<ImageView>(holder.itemView, R.id.sl_currencyicon_fgs)
                .setImageResource(R.mipmap.sl_currency_diamondicon)

            it.text = data.jewel.toString()
        }
    }

    override fun getItemLayoutId(): Int {
        return R.layout.sl_item_familygiftshelves
    }
}
