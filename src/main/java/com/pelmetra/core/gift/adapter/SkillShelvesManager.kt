/*
 * Binds one gift shelf row of the sl_item_familygiftshelves layout for a
 * Counter.GiftCounterListResponseDataList entry: the gift image and name, a price with a currency
 * icon, and a skill level view. The currency display is chosen by currencyType, which is given at
 * construction. Because it is a var, a change affects only rows bound later. The skill level view
 * is filled from an attach-state listener that this method stores in the row's tag, so the next
 * bind of the same view can remove it first and leave only its own listener behind.
 */
package com.pelmetra.core.gift.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.adapter.holder.BaseViewHolderManager
import com.pelmetra.core.R
import com.pelmetra.core.util.getFromHtml
import com.pelmetra.core.util.imageutil.GlideUtil
import com.pelmetra.core.widget.SkillLevelSmallView
import xuwu.solo.enums.Enum.CommonEnum.MoneyType
import xuwu.solo.gift.Counter

class SkillShelvesManager(var currencyType: MoneyType?) : BaseViewHolderManager<Counter.GiftCounterListResponseDataList>() {

    override fun getItemLayoutId(): Int {
        return R.layout.sl_item_familygiftshelves
    }

    override fun onBindViewHolder(holder: BaseViewHolder?, data: Counter.GiftCounterListResponseDataList?) {
        if (holder != null) {
            // A null entry returns before anything is bound, leaving the row's earlier content in
            // place.
            if (data == null) return
            val giftCover = getView(holder.itemView, R.id.sl_giftcover_fgs) as ImageView
            GlideUtil.loadImageView(holder.itemView.context, giftCover, data.image)

            val giftName = getView(holder.itemView, R.id.sl_giftname_fgs) as TextView
            giftName.text = data.name

            val giftPrice = getView(holder.itemView, R.id.sl_giftprice_fgs) as TextView
            val currencyIcon = getView(holder.itemView, R.id.sl_currencyicon_fgs) as ImageView
            // A null currencyType skips this block and leaves the icon and price as the last bind
            // set them.
            currencyType?.apply {
                when (this) {
                    MoneyType.YUAN_BAO -> {
                        currencyIcon.setImageResource(R.mipmap.sl_currency_yuanbaoicon)
                        // The amount is wrapped in a white font tag; for example, yuanBao 30
                        // renders as a white "30".
                        giftPrice.text = getFromHtml("<font color=#ffffff>${data.yuanBao}</font>")
                    }
                    MoneyType.JEWEL -> {
                        currencyIcon.setImageResource(R.mipmap.sl_currency_diamondicon)
                        giftPrice.text = getFromHtml("<font color=#ffffff>${data.jewel}</font>")
                    }
                    MoneyType.PROP -> {
                        // For props, the icon comes from the skill's icon URL instead of a bundled
                        // mipmap.
                        GlideUtil.loadImageView(
                            holder.itemView.context,
                            currencyIcon,
                            data.skillInfo.skillIcon
                        )
                        // Only the count and slash are white; for example, num 3 renders "3/" in
                        // white followed by "1" in the default text colour.
                        giftPrice.text =
                            getFromHtml("<font color=#ffffff>${data.num}/</font>1")
                    }
                    else -> {}
                }
            }

            // Drop the listener left in the tag by a previous bind of this recycled view
            if (holder.itemView.tag is View.OnAttachStateChangeListener) {
                val oldTag = holder.itemView.tag
                holder.itemView.removeOnAttachStateChangeListener(oldTag as View.OnAttachStateChangeListener)
            }
            // The skill level view is filled when the row attaches to a window, or at once if it is
            // already attached. The listener captures this bind's data.
            val listener = object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View?) {
                    if (v != null) {
                        // The view is looked up each time the row attaches, so every re-attach
                        // after scrolling calls showLevelView again with the data captured at bind
                        // time.
                        val skillLevelView =
                            getView(holder.itemView, R.id.sl_skilllevelview_fgs) as SkillLevelSmallView
                        // Nothing in this class hides the view again, so once shown it stays
                        // visible for all later binds of the row.
                        skillLevelView.visibility = View.VISIBLE
                        skillLevelView.showLevelView(data.skillInfo)
                    }
                }

                // Detaching does nothing, so the level view keeps its content until the next
                // attach or bind.
                override fun onViewDetachedFromWindow(v: View?) {}
            }
            holder.itemView.addOnAttachStateChangeListener(listener)
            // A listener added to a view that is already attached gets no callback until the next
            // attach, so without this call a visible row would not show its level until it was
            // reattached.
            if (holder.itemView.isAttachedToWindow) {
                listener.onViewAttachedToWindow(holder.itemView)
            }
            // This must come after the removal above, which reads the old tag; it also replaces
            // any non-listener tag, and that tag is then lost.
            holder.itemView.tag = listener
        }
    }
}
