/*
 * Binds one video cell in the same release flow. The thumbnail is loaded from the bean's data
 * string. A tap on it reports the position and that string through onCheck, and a tap on the
 * delete icon reports only the position through onDelete.
 */
package com.pelmetra.core.family.adapter

import android.widget.ImageView

import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.adapter.holder.BaseViewHolderManager
import com.pelmetra.core.R
import com.pelmetra.core.family.bean.ReleaseVideoBean
import com.pelmetra.core.family.listener.OnFamilyDynamicReleaseListener
import com.pelmetra.core.util.OnClickUtils
import com.pelmetra.core.util.imageutil.GlideUtil

class DynamicVideoManager(var listener: OnFamilyDynamicReleaseListener) :
    BaseViewHolderManager<ReleaseVideoBean>() {
    override fun getItemLayoutId(): Int = R.layout.sl_item_release_dynamic_video_layout

    override fun onBindViewHolder(holder: BaseViewHolder?, data: ReleaseVideoBean?) {
        if (data != null && holder != null) {
            val picImg = getView<ImageView>(holder.itemView, R.id.sl_pic_img)
            val deleteImg = getView<ImageView>(holder.itemView, R.id.sl_delete_img)
            GlideUtil.loadImageViewCenter(holder.itemView.context, picImg, data.data)
            picImg.setOnClickListener {
                if (OnClickUtils.doPreventDoubleClick()) {
                    listener.onCheck(holder.itemPosition, data.data)
                }
            }
            // Unlike the picture cell, onDelete here receives no data argument, so the listener
            // has to find the item from the position alone.
            deleteImg.setOnClickListener {
                if (OnClickUtils.doPreventDoubleClick()) {
                    listener.onDelete(holder.itemPosition)
                }
            }
        }
    }


}
