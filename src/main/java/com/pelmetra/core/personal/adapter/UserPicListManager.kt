/*
 * Binds each String entry of a multi-item list to a row. It loads the string as an image into the
 * picture view with corners rounded to 8dp, converted to pixels for the row's context. Taps on the
 * picture go to the OnUserPicListener with the holder's position and the same string.
 */
package com.pelmetra.core.personal.adapter

import android.view.View
import android.widget.ImageView
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.adapter.holder.BaseViewHolderManager
import com.pelmetra.core.R
import com.pelmetra.core.personal.listener.OnUserPicListener
import com.pelmetra.core.util.OnClickUtils
import com.pelmetra.core.util.dp2px
import com.pelmetra.core.util.imageutil.GlideUtil

class UserPicListManager(var listener: OnUserPicListener, var isUserSelf: Boolean) :
        BaseViewHolderManager<String>() {
    override fun getItemLayoutId(): Int {
        return R.layout.sl_item_release_dynamic_layout
    }

    override fun onBindViewHolder(holder: BaseViewHolder?, data: String?) {
        // A null holder or null data leaves the row unbound, with no image load and no click
        // listener.
        if (data != null && holder != null) {
            val picImg = getView(holder.itemView, R.id.sl_pic_img) as ImageView
            val deleteImg = getView(holder.itemView, R.id.sl_delete_img) as ImageView
            if (!isUserSelf) {
                deleteImg.visibility = View.GONE
            } else {
                deleteImg.visibility = View.GONE
            }
            GlideUtil.loadCornerImage(holder.itemView.context, picImg, data, dp2px(holder.itemView.context, 8f))
            picImg.setOnClickListener {
                // The listener is called only when OnClickUtils.doPreventDoubleClick() returns
                // true, so taps it rejects are dropped.
                if (OnClickUtils.doPreventDoubleClick()) {
                    listener.onCheck(holder.itemPosition, data)
                }
            }
        }
    }
}
