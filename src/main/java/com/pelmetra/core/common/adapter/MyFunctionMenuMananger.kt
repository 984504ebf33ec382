/*
 * Binds a MyFunctionMenuBean into an sl_item_myfunctionmenu row, with the icon on its own
 * ImageView and the title on a separate TextView; a null holder or null data leaves the row
 * untouched.
 */
package com.pelmetra.core.common.adapter

import android.widget.ImageView
import android.widget.TextView
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.adapter.holder.BaseViewHolderManager
import com.pelmetra.core.R
import com.pelmetra.core.common.ui.bean.MyFunctionMenuBean

/**
 *    1. 作用范围:
 *       - 我的的功能菜单
 *
 */
class MyFunctionMenuMananger  :BaseViewHolderManager<MyFunctionMenuBean>() {
    override fun getItemLayoutId(): Int {
        return R.layout.sl_item_myfunctionmenu
    }

    override fun onBindViewHolder(holder: BaseViewHolder?, data: MyFunctionMenuBean?) {
        if (holder != null && data != null) {
            // Here iconRes is set straight onto the ImageView as a resource id, whereas
            // MineGridManager resolves the same field into a compound drawable.
            getView<ImageView>(holder.itemView, R.id.sl_menuicon).setImageResource(data.iconRes)
            getView<TextView>(holder.itemView, R.id.sl_menutext).text = data.title
        }
    }


}
