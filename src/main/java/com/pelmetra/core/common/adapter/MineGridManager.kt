/*
 * Binds a MyFunctionMenuBean into one sl_item_mine_grid_layout cell, where a single TextView
 * carries the title and, above it, the icon.
 */
package com.pelmetra.core.common.adapter

import android.content.Context
import android.widget.TextView
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.adapter.holder.BaseViewHolderManager
import com.pelmetra.core.R
import com.pelmetra.core.common.ui.bean.MyFunctionMenuBean

class MineGridManager(var mContext:Context) :
    BaseViewHolderManager<MyFunctionMenuBean>() {

    override fun getItemLayoutId(): Int {
        return R.layout.sl_item_mine_grid_layout
    }

    override fun onBindViewHolder(holder: BaseViewHolder?, data: MyFunctionMenuBean?) {
        if (holder != null && data != null) {

           getView<TextView>(holder.itemView, R.id.sl_btn_tv).apply {
               setText(data.title)
               // The icon goes in the top slot and is sized by its own intrinsic bounds; an
               // iconRes that names no drawable makes Context.getDrawable throw.
               setCompoundDrawablesWithIntrinsicBounds(null, mContext.getDrawable(data.iconRes), null, null)
           }

        }
    }


}
