/*
 * Feeds prize entries to a wheel widget from a private list of prizes. setDatas replaces that list
 * and fires the data-changed event. The wheel then reads the slot count from getItemsCount and
 * asks getItem for each slot's view, and getItem fills an icon and a quantity label from the entry
 * at that index.
 */
package com.pelmetra.core.common.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.pelmetra.core.R
import com.pelmetra.core.util.imageutil.GlideUtil
import com.pelmetra.core.widget.wheelview.adapters.AbstractWheelAdapter
import java.util.LinkedList
import xuwu.solo.gift.Strength

class LotteryWheelViewAdapter(var context: Context) : AbstractWheelAdapter() {

    /**
     * Created on first use; setDatas copies entry references into it, so later changes to the
     * caller's list do not reach the wheel.
     */
    private val lotterys: LinkedList<Strength.PrizeListResponseDataList> by lazy { LinkedList<Strength.PrizeListResponseDataList>() }

    override fun getItemsCount(): Int {
        return lotterys.size
    }

    override fun getItem(index: Int, convertView: View?, parent: ViewGroup?): View? {
        var convertView: View? = convertView
        var icon: ImageView? = null
        var count: TextView? = null
        // A passed-in view is reused as is; otherwise a fresh row is inflated with no parent.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.sl_item_lotterywheelview, null)
        }
        icon = convertView?.findViewById<View>(R.id.sl_lotteryicon) as ImageView?
        count = convertView?.findViewById<View>(R.id.sl_lotterynum) as TextView?

        try {
            var dataBean = lotterys.get(index)

            GlideUtil.loadAvatar(context, icon, dataBean.image)
            if (count != null)
                // For example, num 5 shows as "x5".
                count.text = "x" + dataBean.num
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return convertView
    }

    fun setDatas(datas: LinkedList<Strength.PrizeListResponseDataList>) {
        // Clearing first makes the call a full replace rather than an append; the event that
        // follows lets the wheel redraw.
        lotterys.clear()
        lotterys.addAll(datas)
        notifyDataChangedEvent()
    }


}
