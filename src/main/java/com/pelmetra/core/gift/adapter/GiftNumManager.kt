/*
 * Binds a quantity-spec row as one text: the spec number, left-aligned and padded to three
 * characters, then two spaces, then the spec name. The row gets an outline when its specNum equals
 * that of the static FamilyGiftShelvesDialog.lastGiftNum.
 */
package com.pelmetra.core.gift.adapter

import android.widget.TextView
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.adapter.holder.BaseViewHolderManager
import com.pelmetra.core.R
import com.pelmetra.core.gift.ui.dialog.FamilyGiftShelvesDialog
import xuwu.solo.gift.Gift

class GiftNumManager : BaseViewHolderManager<Gift.PackageNumListResponseDataList?>() {
    override fun getItemLayoutId(): Int {
        return R.layout.sl_item_giftnum
    }

    override fun onBindViewHolder(holder: BaseViewHolder?, specList: Gift.PackageNumListResponseDataList?) {
        if (holder == null || specList == null) {
            return
        }

        val itemView = getView<TextView>(holder, R.id.kk_giftnum_item)

        // For example, a specNum of 10 becomes "10 ", so the row reads "10   name". A value longer
        // than three characters is not cut.
        val gifiNum = String.format("%1\$-3s", specList!!.specNum)
        itemView.text = gifiNum + "  " + specList!!.name

        // Rows are matched by specNum alone, so every row with the selected number is outlined. No
        // row is outlined while lastGiftNum is null.
        itemView.setBackgroundResource(
            if (FamilyGiftShelvesDialog.lastGiftNum != null && FamilyGiftShelvesDialog.lastGiftNum!!.specNum == specList!!.specNum) R.drawable.shape_000000_frame_fb97c2
            else 0
        )
    }
}
