/*
 * Binds one recharge option. The outer row and its inner content area each switch drawables on
 * isSelected, a badge shows for first recharges, and the price, amount and rate text come from the
 * option's data. A tap passes the row's position and its bound PayRuleBean to the listener.
 */
package com.pelmetra.core.common.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.adapter.holder.BaseViewHolderManager
import com.pelmetra.core.R
import com.pelmetra.core.common.listener.OnRechargeListener
import com.pelmetra.core.common.ui.bean.PayRuleBean

import java.util.Locale

class RechargeDialogManager(
    var listener: OnRechargeListener? = null
) :
    BaseViewHolderManager<PayRuleBean>() {
    override fun getItemLayoutId(): Int {
        return R.layout.sl_item_recharge_dialog
    }

    override fun onBindViewHolder(holder: BaseViewHolder?, data: PayRuleBean?) {
        holder ?: return
        data ?: return
        holder.itemView.run {
            background = when (data.isSelected) {
                true -> {
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.shape_stroke_7f8eff_10
                    )
                }

                else -> {
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.shape_stroke_ffe5e8ff_10
                    )
                }
            }
            setOnClickListener {
                listener?.run {
                    // itemData is read when the row is tapped and cast back to PayRuleBean, so the
                    // listener gets whatever the holder carries at that moment.
                    clickItemView(holder.itemPosition, holder.itemData as PayRuleBean)
                }
            }
        }

        getView<ConstraintLayout>(
            holder?.itemView!!, R.id.sl_content_cl
        ).apply {
            background = when (data.isSelected) {
                true -> {
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.shape_7f8eff_10_al20
                    )
                }

                else -> {
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.shape_white_11
                    )
                }
            }
        }
        getView<ImageView>(
            holder?.itemView!!, R.id.firstrechargedouble
        ).run {
            visibility =
                if (data.data?.isFirst!!) View.VISIBLE else View.GONE
        }

        getView<TextView>(holder?.itemView!!, R.id.sl_price_tv).run {
            text =
                String.format(Locale.CHINA, "\u00A5%.2f", data.data!!.price / 100.0f)
        }

        getView<TextView>(
            holder?.itemView!!, R.id.sl_currencyicon_fgs
        ).run {
            text = "${data.data!!.amount}"
        }

        getView<TextView>(
            holder?.itemView!!, R.id.sl_giftname_fgs
        ).run {
            // With rate 10 the label ends in "10%". A rate of 0 shows a fixed placeholder string
            // instead of the label.
            text = if(data.data!!.rate!=0) "24小时技能升级加成${data.data!!.rate}%" else "\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000"
        }
    }

}
