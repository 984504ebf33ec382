/*
 * Binds one liker avatar in a dynamic post's like row. Every item except the first gets a negative
 * right margin, so neighbouring avatars overlap. The mContext given to the constructor, not the
 * row's own context, is used for both Glide loading and dp conversion.
 */
package com.pelmetra.core.common.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.adapter.holder.BaseViewHolderManager
import com.pelmetra.core.R
import com.pelmetra.core.util.dp2px
import com.pelmetra.core.util.imageutil.GlideUtil
import xuwu.solo.dynamic.Dynamic

/**
 *动态点赞列表适配器
 */
class DynamicLikeListManager(var mContext: Context) : BaseViewHolderManager<Dynamic.DynamicLike>() {
    override fun getItemLayoutId(): Int {
        return R.layout.sl_item_relationship_avatar
    }

    override fun onBindViewHolder(holder: BaseViewHolder?, data: Dynamic.DynamicLike?) {
        holder ?: return
        data ?: return
        GlideUtil.loadAvatar(mContext,getView<ImageView>(holder.itemView, R.id.sl_relationship_avatar),data.avatar)
        // The cast requires the item view's layout params to be MarginLayoutParams; any other type
        // throws ClassCastException here.
        var layoutParams: ViewGroup.MarginLayoutParams = holder.itemView.layoutParams as ViewGroup.MarginLayoutParams
        // Position 0 gets a margin of 0 and every other position gets -10 dp, so each neighbouring
        // pair overlaps by 10 dp. The 0 is set explicitly because a recycled view may still carry
        // the negative margin.
        if(holder.itemPosition==0){
           layoutParams.rightMargin = dp2px(mContext, 0f)
        }else{
            layoutParams.rightMargin = -dp2px(mContext, 10f)
        }
    }
}
