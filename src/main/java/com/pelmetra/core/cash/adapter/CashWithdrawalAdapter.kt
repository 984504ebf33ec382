/*
 * Binds one withdrawal-condition row from a WithdrawalConditionEntity: its icon, its description
 * and an action button. The button's text, alpha and selected state follow isSatisfy. Clicks go to
 * the OnCashWithdrawalListener passed in.
 */
package com.pelmetra.core.cash.adapter

import android.widget.ImageView
import android.widget.TextView

import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.adapter.holder.BaseViewHolderManager
import com.pelmetra.core.R
import com.pelmetra.core.cash.bean.WithdrawalConditionEntity
import com.pelmetra.core.cash.bean.WithdrawalType
import com.pelmetra.core.cash.listener.OnCashWithdrawalListener

class CashWithdrawalAdapter(var listener: OnCashWithdrawalListener) :
    BaseViewHolderManager<WithdrawalConditionEntity>() {
    override fun getItemLayoutId(): Int {
        return R.layout.sl_item_cashwithdrawal
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder?,
        data: WithdrawalConditionEntity?
    ) {
        if (holder == null || data == null) return
        getView<ImageView>(holder.itemView, R.id.sl_icon_cw).setImageResource(data.iconRes)
        getView<TextView>(holder.itemView, R.id.sl_des_cw).text = data.conditionDes
        val btnView = getView<TextView>(holder.itemView, R.id.sl_btnview_cw)
        // A satisfied ZFB row stays fully opaque, while any other satisfied type is dimmed to 0.5.
        // An unsatisfied row is always opaque and shows the btnDesUnable text.
        if (data.isSatisfy) {
            btnView.alpha = if (data.type == WithdrawalType.ZFB) 1f else 0.5f
            btnView.text = data.btnDesEnable
        } else {
            btnView.alpha = 1f
            btnView.text = data.btnDesUnable
        }
        btnView.isSelected = data.isSatisfy
        // The click listener is attached on every bind, but the callback fires only for ZFB rows
        // or unsatisfied rows; for example, tapping a satisfied BINDMOBILE row does nothing.
        btnView.setOnClickListener {
            if (!data.isSatisfy || data.type == WithdrawalType.ZFB) { //如果还未满足条件 则前去完成或者直接提现
                listener.clickBtnView(data)
            }
        }
    }


}
