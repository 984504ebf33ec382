/*
 * Binds rows of a thank-message list, with an edit flag and a name list that setIsEdit and
 * setNameList change for every row at once. Binding reads them, so rows already on screen reflect
 * a change only once they are bound again. Outside edit mode each row shows a select icon
 * reflecting its status; in edit mode that icon is hidden and the edit and delete buttons appear
 * instead. Button clicks forward the row data or its id to the OnThankClickListener.
 */
package com.pelmetra.core.room.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.adapter.holder.BaseViewHolderManager
import com.pelmetra.core.R
import com.pelmetra.core.room.listener.OnThankClickListener
import com.pelmetra.core.util.showPartTextColors
import xuwu.solo.room.Room

class ThankListmanager(
    var listener: OnThankClickListener
) : BaseViewHolderManager<Room.MsgDetailListResponseDataList>() {

    private var isEdit = false
    private val names by lazy { ArrayList<String>() }

    override fun getItemLayoutId(): Int {
        return R.layout.sl_item_thanklist
    }

    override fun onBindViewHolder(holder: BaseViewHolder?, data: Room.MsgDetailListResponseDataList?) {
        if (holder == null || data == null) return

        val thankContent = getView<TextView>(holder.itemView, R.id.sl_thankcontent_tl)
        val selectView = getView<ImageView>(holder.itemView, R.id.sl_select_tl)
        val editGroup = getView<Group>(holder.itemView, R.id.sl_editgroup)

        thankContent.text = showPartTextColors(
            data.msg,
            ContextCompat.getColor(holder.itemView.context, R.color.color_fb97c2),
            names
        )
        selectView.setImageResource(
            if (data.status) R.mipmap.sl_report_select
            else R.mipmap.sl_pink_unselect
        )
        if (isEdit) {
            // A row with id -1 shows neither the select icon nor the edit group while editing.
            editGroup.visibility = if (data.id == -1) View.GONE else View.VISIBLE
            selectView.visibility = View.GONE
        } else {
            editGroup.visibility = View.GONE
            selectView.visibility = View.VISIBLE
        }

        val deleteBtn = getView<ImageView>(holder.itemView, R.id.sl_deletebtn_tl)
        val editBtn = getView<ImageView>(holder.itemView, R.id.sl_editbtn_tl)

        editBtn.setOnClickListener {
            listener?.onClickEditBtn(data)
        }
        deleteBtn.setOnClickListener {
            listener?.onClickDeleteBtn(data.id)
        }
    }

    fun setIsEdit(isEdit: Boolean) {
        this.isEdit = isEdit
    }

    fun setNameList(nameListList: ArrayList<Room.MsgDetailListResponseDataNameList>) {
        // Clearing first makes each call replace the list; an empty argument leaves no names, and
        // duplicate names are kept as given.
        this.names.clear()
        nameListList.forEach {
            this.names.add(it.name)
        }
    }
}
