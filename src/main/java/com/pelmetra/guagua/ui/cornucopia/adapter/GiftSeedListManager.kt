/*
 * Binds one seed gift reward row from a Task.RewardList entry. It shows the reward image, its
 * name, and a count prefixed with "x".
 */
package com.pelmetra.guagua.ui.cornucopia.adapter

import android.content.Context
import android.widget.ImageView
import android.widget.TextView

import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.adapter.holder.BaseViewHolderManager
import com.pelmetra.core.util.imageutil.GlideUtil
import com.pelmetra.guagua.R
import com.pelmetra.guagua.ui.cornucopia.listener.SeedBagDialogListener

import xuwu.solo.user.Task

/**
 * mContext is the context passed to GlideUtil when loading the reward image.
 */
class GiftSeedListManager(var mContext: Context, var listener: SeedBagDialogListener? = null) : BaseViewHolderManager<Task.RewardList>() {
    override fun getItemLayoutId(): Int {
        return R.layout.sl_item_seed_gift_layout
    }

    override fun onBindViewHolder(holder: BaseViewHolder?, data: Task.RewardList?) {
        // A null holder or null data leaves the row unchanged.
        if (holder == null || data == null) return
        GlideUtil.loadImageView(mContext,
            getView<ImageView>(holder.itemView, R.id.sl_avatar_img),
            data.image
        )
        getView<TextView>(holder.itemView, R.id.sl_nickname_tv).text = data.name
        // newNum is appended after "x", so 5 shows "x5".
        getView<TextView>(holder.itemView, R.id.sl_num_tv).text = "x"+data.newNum
    }
}
