/*
 * Shows one quick-reply string in a row. The item layout's root view is cast directly to TextView,
 * and a null string leaves the view as it was.
 */
package com.pelmetra.core.im.adapter

import android.widget.TextView
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.adapter.holder.BaseViewHolderManager
import com.pelmetra.core.R

/**
 * Description: 快捷回复
 */
class QuickReplyManager : BaseViewHolderManager<String?>() {
    override fun getItemLayoutId(): Int = R.layout.sl_item_quickreply

    override fun onBindViewHolder(holder: BaseViewHolder?, data: String?) {
        if (holder == null) return
        if (data == null) return
        val itemView = holder.itemView as TextView
        itemView.text = data
    }
}
