/*
 * Binds a nearby user's row in a task list, using the same layout as the friend list. It shows the
 * avatar, nickname and box level, with speed, mischief and steal icons toggled by isSpeed,
 * isMakeTrouble and isReceive. An avatar tap sends nickname and userId to
 * FriendTaskListener.clickItemView. Each icon tap and the row tap call doStealNearBy with the row
 * position and the bound builder. Every handler is gated by OnClickUtils.doPreventDoubleClick.
 */
package com.pelmetra.guagua.ui.cornucopia.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.adapter.holder.BaseViewHolderManager
import com.pelmetra.core.util.OnClickUtils
import com.pelmetra.core.util.imageutil.GlideUtil
import com.pelmetra.guagua.R
import com.pelmetra.guagua.ui.cornucopia.listener.FriendTaskListener

import xuwu.solo.user.UserAttr

/**
 * mContext is used for avatar loading, and listener receives every click these rows produce.
 */
class NearByTaskListManager(var mContext: Context, var listener: FriendTaskListener) :
    BaseViewHolderManager<UserAttr.NearbyListResponseDataList.Builder>() {
    override fun getItemLayoutId(): Int {
        return R.layout.sl_item_friend_task_list
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder?,
        data: UserAttr.NearbyListResponseDataList.Builder?
    ) {
        // A null holder or null data returns before handlers are set, so a recycled row keeps its
        // earlier ones.
        if (holder == null || data == null) return
        val image = getView<ImageView>(holder.itemView, R.id.sl_avatar_fl)
        GlideUtil.loadAvatar(mContext, image, data.avatar)
        // Handlers are reassigned on each bind, so a recycled view always reports the data from
        // its latest bind.
        image.setOnClickListener {
            if (OnClickUtils.doPreventDoubleClick()) {
                listener.clickItemView(data.nickname, data.userId)
            }
        }
        // 加速
        val speedImage = getView<ImageView>(holder.itemView, R.id.sl_speedup_img)
        speedImage.visibility = if (data.isSpeed) View.VISIBLE else View.GONE
        speedImage.setOnClickListener {
            if (OnClickUtils.doPreventDoubleClick()) {
                // The position is read from holder.itemPosition at tap time, not captured at bind.
                listener.doStealNearBy(holder.itemPosition, data)
            }
        }
        // 捣乱
        val mischiefImage = getView<ImageView>(holder.itemView, R.id.sl_mischief_img)
        mischiefImage.visibility = if (data.isMakeTrouble) View.VISIBLE else View.GONE
        // The icons and the row share an identical call, so doStealNearBy receives no hint of
        // which element was tapped.
        mischiefImage.setOnClickListener {
            if (OnClickUtils.doPreventDoubleClick()) {
                listener.doStealNearBy(holder.itemPosition, data)
            }
        }
        //偷
        val stealImage = getView<ImageView>(holder.itemView, R.id.sl_steal_img)
        stealImage.visibility = if (data.isReceive) View.VISIBLE else View.GONE
        stealImage.setOnClickListener {
            if (OnClickUtils.doPreventDoubleClick()) {
                listener.doStealNearBy(holder.itemPosition, data)
            }
        }

        holder.itemView.setOnClickListener {
            if (OnClickUtils.doPreventDoubleClick()) {
                listener.doStealNearBy(holder.itemPosition, data)
            }
        }
        getView<TextView>(holder.itemView, R.id.sl_name_fl).text = data.nickname
        // The level label is "LV." plus boxLevel, so level 7 shows "LV.7".
        getView<TextView>(holder.itemView, R.id.sl_desc_tv).text = "LV."+data.boxLevel.toString()
    }
}
