/*
 * Binds a family room row: a rounded cover image, the name, a hot value formatted by
 * getFormatNumByW, the introduction and an optional room-type icon. The view's tag carries the
 * attach-state listener between binds. Each bind removes the listener that the previous bind
 * stored there, then adds a new one and stores it. This keeps at most one such listener on a
 * recycled view, but it also means any other use of this view's tag would be overwritten.
 */
package com.pelmetra.core.family.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.solvimex.multiitem.adapter.BaseItemAdapter
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.adapter.holder.BaseViewHolderManager
import com.pelmetra.core.R
import com.pelmetra.core.util.getFormatNumByW
import com.pelmetra.core.util.imageutil.GlideUtil
import com.pelmetra.core.util.isNotEmptyOrBlank
import com.pelmetra.core.widget.RoomOnLineUserView
import xuwu.solo.room.Family

class FamilyRoomManager(var context: Context) :
    BaseViewHolderManager<Family.FamilyListResponseDataList>() {
    override fun getItemLayoutId(): Int {
        return R.layout.sl_item_familyroomlist
    }

    private val onLineUserAdapter by lazy { BaseItemAdapter() }
    override fun onBindViewHolder(
        holder: BaseViewHolder?,
        data: Family.FamilyListResponseDataList?
    ) {
        // This return happens before the old listener is removed, so a null bind leaves the
        // previous listener in place.
        if (holder == null || data == null) return
        // drop the listener attached by a previous bind of this recycled view
        if (holder.itemView.getTag() is View.OnAttachStateChangeListener) {
            holder.itemView.removeOnAttachStateChangeListener(holder.itemView.tag as View.OnAttachStateChangeListener)
        }
        val ivCover = getView(holder.itemView, R.id.sl_roomcover_frl) as ImageView
        GlideUtil.loadCornerImage(
            context,
            ivCover,
            data.image,
            context.resources.getDimensionPixelOffset(R.dimen.sl_dimen_size_12)
        )
        val tvRoomName = getView(holder.itemView, R.id.sl_familyroomname_frl) as TextView
        tvRoomName.text = data.name
        val tvRoomHot = getView(holder.itemView, R.id.sl_familyroomhot_frl) as TextView
        // The hot count is turned into text first, because getFormatNumByW works on strings.
        tvRoomHot.text = data.hot.toString().getFormatNumByW()
        val tvRoomDesc = getView(holder.itemView, R.id.sl_familyroomdes_frl) as TextView
        tvRoomDesc.text = data.introduction
        val avatarRv = getView(holder.itemView, R.id.sl_onlinerv_frl) as RoomOnLineUserView
        val listener = object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View?) {
            }

            override fun onViewDetachedFromWindow(v: View?) {
            }
        }
        // The tag must hold this same instance, because the next bind removes the listener by
        // reading it back from the tag.
        holder.itemView.addOnAttachStateChangeListener(listener)
        holder.itemView.tag = listener

        val ivRoomType = getView(holder.itemView, R.id.sl_roomtype_frl) as ImageView
        // Visibility is set in both branches because a recycled view may have been hidden by an
        // earlier bind.
        if (data.iconUrl.isNotEmptyOrBlank()) {
            GlideUtil.loadImageView(context, ivRoomType, data.iconUrl)
            ivRoomType.visibility = View.VISIBLE
        } else {
            ivRoomType.visibility = View.GONE
        }

    }


}
