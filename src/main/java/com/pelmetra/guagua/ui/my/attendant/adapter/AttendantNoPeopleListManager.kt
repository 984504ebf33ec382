/*
 * Binds one AttendantNoPeopleEntity row by putting the entity's string into sl_content_tv of the
 * no-people item layout, with no click handling.
 */
package com.pelmetra.guagua.ui.my.attendant.adapter

import android.content.Context
import android.widget.TextView
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.adapter.holder.BaseViewHolderManager
import com.pelmetra.guagua.R
import com.pelmetra.guagua.ui.my.attendant.entity.AttendantNoPeopleEntity
import com.pelmetra.guagua.ui.my.attendant.listener.AttendantListListener

class AttendantNoPeopleListManager(var mType: Int, var mContext: Context, var listener:AttendantListListener
) : BaseViewHolderManager<AttendantNoPeopleEntity>() {

    override fun getItemLayoutId(): Int {
        return R.layout.sl_item_attendant_no_peoplelayout
    }

    override fun onBindViewHolder(holder: BaseViewHolder?, data: AttendantNoPeopleEntity?) {
        // A null holder or null data returns early, leaving the text from the previous bind in
        // place.
        if (holder == null)return
        if (data == null)return
        getView<TextView>(holder.itemView, R.id.sl_content_tv).text = data.string
    }
}
