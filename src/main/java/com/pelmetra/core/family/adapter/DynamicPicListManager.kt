/*
 * Binds one cell of a release-dynamic picture grid from a String item. The literal "add" shows a
 * fixed add icon with no delete button, and any other string is loaded as an image through
 * GlideUtil. Taps on the picture and on the delete icon both go to the shared
 * OnFamilyDynamicReleaseListener with the item's position and string.
 */
package com.pelmetra.core.family.adapter

import android.view.View
import android.widget.ImageView

import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.adapter.holder.BaseViewHolderManager
import com.pelmetra.core.R
import com.pelmetra.core.family.listener.OnFamilyDynamicReleaseListener
import com.pelmetra.core.util.OnClickUtils
import com.pelmetra.core.util.imageutil.GlideUtil

class DynamicPicListManager(var listener: OnFamilyDynamicReleaseListener) :
    BaseViewHolderManager<String>() {
    override fun getItemLayoutId(): Int = R.layout.sl_item_release_dynamic_layout

    override fun onBindViewHolder(holder: BaseViewHolder?, data: String?) {
        if (data != null && holder != null) {
            val picImg = getView<ImageView>(holder.itemView, R.id.sl_pic_img)
            val deleteImg = getView<ImageView>(holder.itemView, R.id.sl_delete_img)
            // Rows are recycled, so each branch must set the delete icon's visibility; otherwise
            // an "add" cell could inherit a visible delete icon.
            if (data == "add") {
                deleteImg.visibility = View.GONE
                picImg.setImageResource(R.mipmap.sl_addreportpic_icon)
            } else {
                deleteImg.visibility = View.VISIBLE
                GlideUtil.loadImageViewCenter(holder.itemView.context, picImg, data)
            }
            // itemPosition is read when the tap happens, not at bind time, and the listener runs
            // only when doPreventDoubleClick returns true.
            picImg.setOnClickListener {
                if (OnClickUtils.doPreventDoubleClick()) {
                    listener.onCheck(holder.itemPosition, data)
                }
            }
            deleteImg.setOnClickListener {
                if (OnClickUtils.doPreventDoubleClick()) {
                    listener.onDelete(holder.itemPosition, data)
                }
            }
        }
    }


}
