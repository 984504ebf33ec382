/*
 * Binds a gift shelf row for a GiftNewEntity: it highlights the row from the entity's isSelected
 * flag and shows the cover, the name and a price. The currency type given at construction picks
 * both the icon and the price field: jewel for JEWEL, yuanBao for YUAN_BAO, coupon for COUPON. For
 * a null or any other currency type, the icon and price text are not set, so they keep whatever
 * the recycled view last showed.
 */
package com.pelmetra.core.gift.adapter

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.adapter.holder.BaseViewHolderManager
import com.pelmetra.core.R
import com.pelmetra.core.gift.entity.GiftNewEntity
import com.pelmetra.core.util.imageutil.GlideUtil
import xuwu.solo.enums.Enum.CommonEnum.MoneyType

class GiftNewShelvesManager constructor(
    var currencyType: MoneyType?
) : BaseViewHolderManager<GiftNewEntity>() {

    override fun getItemLayoutId(): Int = R.layout.sl_item_familygiftshelves

    override fun onBindViewHolder(holder: BaseViewHolder?, data: GiftNewEntity?) {
        if (holder == null || data == null) {
            return
        }
        val bgLayout = getView<ConstraintLayout>(holder.itemView, R.id.sl_giftitembg_fgs)
        // The selection state lives on the entity itself. Resource 0 clears the background, so a
        // recycled row loses a highlight left from an earlier item.
        bgLayout.setBackgroundResource(if (data.isSelected) R.drawable.shape_white20_4 else 0)
        if (data.isSelected) {

        }
        val giftCoverImg = getView<ImageView>(holder.itemView,R.id.sl_giftcover_fgs)
        val giftName = getView<TextView>(holder.itemView,R.id.sl_giftname_fgs)
        // The payload may be null. The safe calls then pass a null image and set a null name,
        // which a TextView shows as empty.
        GlideUtil.loadImageView(holder.itemView.context,giftCoverImg,data.data?.image)
        giftName.text = data.data?.name
        val giftPriceTv = getView<TextView>(holder.itemView, R.id.sl_giftprice_fgs)
        val currencyTypeImg = getView<ImageView>(holder.itemView, R.id.sl_currencyicon_fgs)
        // currencyType is a var read on each bind, so after it changes, rows bound later show the
        // new currency.
        currencyType?.let {
            when(it) {
                MoneyType.JEWEL -> {
                    currencyTypeImg.setImageResource(R.mipmap.sl_currency_diamondicon)
                    // If the payload is null, the safe call gives null, and toString() turns it
                    // into the text "null".
                    giftPriceTv.text = data.data?.jewel.toString()
                }

                MoneyType.YUAN_BAO -> {
                    currencyTypeImg.setImageResource(R.mipmap.sl_currency_yuanbaoicon)
                    giftPriceTv.text = data.data?.yuanBao.toString()
                }

                MoneyType.COUPON -> {
                    currencyTypeImg.setImageResource(R.mipmap.sl_currency_couponsicon)
                    giftPriceTv.text = data.data?.coupon.toString()
                }
                else -> {}
            }
        }
    }

}
