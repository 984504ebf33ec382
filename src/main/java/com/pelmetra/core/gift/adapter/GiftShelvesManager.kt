/*
 * Binds a family gift shelf item with its image and name, plus a price and currency icon chosen by
 * the currencyType passed in. The chosen gift is highlighted by matching counterId against
 * FamilyGiftShelvesDialog.lastChose.
 */
package com.pelmetra.core.gift.adapter

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.adapter.holder.BaseViewHolderManager
import com.pelmetra.core.R
import com.pelmetra.core.gift.ui.dialog.FamilyGiftShelvesDialog
import com.pelmetra.core.util.imageutil.GlideUtil
import xuwu.solo.enums.Enum.CommonEnum.MoneyType
import xuwu.solo.gift.Counter

class GiftShelvesManager(var currencyType: MoneyType?) :
    BaseViewHolderManager<Counter.GiftCounterListResponseDataList>() {

    override fun onBindViewHolder(holder: BaseViewHolder?, data: Counter.GiftCounterListResponseDataList?) {
        // A null holder or null data skips binding entirely.
        if (holder == null || data == null) return
        // Resource 0 clears the highlight, so a recycled row never keeps the selection background
        // of another gift.
        getView<ConstraintLayout>(holder.itemView, R.id.sl_giftitembg_fgs).setBackgroundResource((if (FamilyGiftShelvesDialog.lastChose != null && FamilyGiftShelvesDialog.lastChose!!.counterId == data?.counterId) R.drawable.shape_white20_4 else 0))
        GlideUtil.loadImageView(holder.itemView.context, getView(holder.itemView, R.id.sl_giftcover_fgs),data.image)
        getView<TextView>(holder.itemView, R.id.sl_giftname_fgs).text = data.name
        val priceText = getView<TextView>(holder.itemView, R.id.sl_giftprice_fgs)
        val currencyIcon = getView<ImageView>(holder.itemView, R.id.sl_currencyicon_fgs)
        // Each currency shows its own icon and price field; for example, COUPON shows the coupon
        // icon and data.coupon. Any other type, or a null currencyType, leaves the icon and price
        // text as the recycled view had them.
        when(currencyType){
            MoneyType.JEWEL->{
                currencyIcon.setImageResource(R.mipmap.sl_currency_diamondicon)
                priceText.text = data.jewel.toString()
            }
            MoneyType.YUAN_BAO->{
                currencyIcon.setImageResource(R.mipmap.sl_currency_yuanbaoicon)
                priceText.text = data.yuanBao.toString()
            }
            MoneyType.COUPON->{
                currencyIcon.setImageResource(R.mipmap.sl_currency_couponsicon)
                priceText.text = data.coupon.toString()
            }
            else -> {}
        }
    }


    /**
     * Layout inflated for every item this manager binds.
     */
    override fun getItemLayoutId(): Int {
        return R.layout.sl_item_familygiftshelves
    }

}
