/*
 * Labels each mic-position row by its adapter position and hides the sl_bottom_v view on the final
 * row only.
 */
package com.pelmetra.core.family.adapter

import android.content.Context
import android.view.View
import android.widget.TextView
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.adapter.holder.BaseViewHolderManager
import com.pelmetra.core.R
import xuwu.solo.room.Family

class MicPositionManager(var context: Context):BaseViewHolderManager<Family.FamilyMicInfoResponseDataList?>(){
    override fun onBindViewHolder(
        holder: BaseViewHolder?,
        data: Family.FamilyMicInfoResponseDataList?
    ) {
        if (holder != null && data != null) {
            // For 8 items, position 7 equals itemCount - 1 and hides the view. bindingAdapter is
            // asserted non-null, so binding a holder that has no adapter throws.
            getView<View>(holder.itemView,R.id.sl_bottom_v).visibility=if(holder.itemPosition==holder.bindingAdapter!!.itemCount-1) View.GONE else View.VISIBLE
            (getView(holder.itemView,
                R.id.sl_micposition_mp
            ) as TextView).text=when(holder.itemPosition){
                // Positions 0 through 7 each get one of eight fixed labels in order. Position 8 or
                // higher gets an empty string.
                0->"一麦"
                1->"二麦"
                2->"三麦"
                3->"四麦"
                4->"五麦"
                5->"六麦"
                6->"七麦"
                7->"八麦"
                else->""
            }
        }
    }

    override fun getItemLayoutId(): Int =R.layout.sl_item_micpositionlist
}
