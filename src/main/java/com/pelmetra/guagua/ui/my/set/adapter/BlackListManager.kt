/*
 * Binds one blocked-user row in a multi-item list. It shows the name and avatar from a
 * BlackListBean and reports the user's id to the BlackListListener when the remove button is
 * tapped.
 */
package com.pelmetra.guagua.ui.my.set.adapter

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.adapter.holder.BaseViewHolderManager
import com.pelmetra.core.util.OnClickUtils
import com.pelmetra.core.util.imageutil.GlideUtil
import com.pelmetra.guagua.R
import com.pelmetra.guagua.ui.my.set.bean.BlackListBean
import com.pelmetra.guagua.ui.my.set.listener.BlackListListener

class BlackListManager(
    var mContext: Context,
    var listener: BlackListListener
) : BaseViewHolderManager<BlackListBean>() {

    /**
     * Does nothing when either the holder or the data is null.
     */
    override fun onBindViewHolder(holder: BaseViewHolder?, data: BlackListBean?) {
        holder?.let { h ->
            data?.let { d ->
                getView<TextView>(h.itemView, R.id.sl_removeblock_tv).setOnClickListener {
                    // The listener fires only when doPreventDoubleClick returns true, so a rapid
                    // second tap is dropped; the id comes from the item captured at bind time.
                    if (OnClickUtils.doPreventDoubleClick()) listener.block(d.userId)
                }
                getView<TextView>(h.itemView, R.id.sl_name_fl).text = d.userName
                getView<ImageView>(h.itemView, R.id.sl_avatar_fl).apply {
                    GlideUtil.loadAvatar(mContext, this, d.avater)
                }

            }
        }
    }

    override fun getItemLayoutId(): Int = R.layout.sl_item_black_list


}
