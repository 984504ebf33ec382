/*
 * Puts a String item into the single TextView of its row layout. If the holder or the data is
 * null, the row is left untouched.
 */
package com.pelmetra.core.family.adapter

import android.widget.TextView
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.adapter.holder.BaseViewHolderManager
import com.pelmetra.core.R

class FamilyMemberTitleManager : BaseViewHolderManager<String>() {
    override fun getItemLayoutId(): Int {
        return R.layout.sl_item_familymemberrolename
    }

    override fun onBindViewHolder(holder: BaseViewHolder?, data: String?) {
        if (null == holder || null == data) return
        val tvMemberRole = getView(holder.itemView, R.id.sl_rolename_fmr) as TextView
        tvMemberRole.text = data
    }
}
