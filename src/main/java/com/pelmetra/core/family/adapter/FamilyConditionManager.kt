/*
 * Binds one requirement row for creating a family and picks one of three looks from two flags.
 * When status is true, the row shows dark text and the enabled icon. When status is false, it
 * shows red text and either the recharge button, if hasAction is true, or the disabled icon. The
 * recharge button only forwards clickBtn and does not pass the row.
 */
package com.pelmetra.core.family.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.adapter.holder.BaseViewHolderManager
import com.pelmetra.core.R
import com.pelmetra.core.family.bean.FamilyConditionEntity
import com.pelmetra.core.family.listener.OnFamilyConditionListener

class FamilyConditionManager(var listener: OnFamilyConditionListener) :
    BaseViewHolderManager<FamilyConditionEntity>() {
    override fun getItemLayoutId(): Int = R.layout.sl_item_familycondition

    override fun onBindViewHolder(holder: BaseViewHolder?, data: FamilyConditionEntity?) {
        if (data != null && holder != null) {
            val conditionView = getView<TextView>(holder.itemView, R.id.sl_condition)
            val rechargeBtn = getView<TextView>(holder.itemView, R.id.sl_rechargebtn)
            val statusView = getView<ImageView>(holder.itemView, R.id.sl_conditionstatus)
            conditionView.text = data.conditionDes
            // Each branch sets both visibilities because recycled rows keep whatever state the
            // previous item left.
            if (data.status) {
                conditionView.setTextColor(
                    ContextCompat.getColor(
                        holder.itemView.context,
                        R.color.color_272729
                    )
                )
                //隐藏按钮View 显示状态图标
                rechargeBtn.visibility = View.GONE
                statusView.visibility = View.VISIBLE
                statusView.setImageResource(R.mipmap.sl_f_createfamily_enable)
            } else {
                conditionView.setTextColor(
                    ContextCompat.getColor(
                        holder.itemView.context,
                        R.color.color_FF3734
                    )
                )
                if (data.hasAction) {
                    rechargeBtn.visibility = View.VISIBLE
                    statusView.visibility = View.GONE
                } else {
                    rechargeBtn.visibility = View.GONE
                    statusView.visibility = View.VISIBLE
                    statusView.setImageResource(R.mipmap.sl_f_createfamily_unable)
                }
            }
            // The listener is attached on every bind, but it can only fire while the button is
            // VISIBLE, and that happens only when status is false and hasAction is true.
            rechargeBtn.setOnClickListener { listener.clickBtn() }
        }
    }

}
