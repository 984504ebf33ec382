/*
 * Puts a greeting string into the sl_greeting text view of each row. A null holder or null string
 * leaves the row untouched.
 */
package com.pelmetra.core.room.adapter

import android.widget.TextView

import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.adapter.holder.BaseViewHolderManager
import com.pelmetra.core.R

class GreetingManager: BaseViewHolderManager<String>() {
    override fun getItemLayoutId(): Int = R.layout.sl_item_greeting

    override fun onBindViewHolder(holder: BaseViewHolder?, data: String?) {
        if(holder==null || data==null) return
        getView<TextView>(holder.itemView,R.id.sl_greeting).text = data
    }
}
