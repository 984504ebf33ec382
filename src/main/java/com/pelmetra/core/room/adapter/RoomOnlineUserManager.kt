/*
 * Binds one online-user row of a room list, choosing between a fixed icon and a loaded avatar. The
 * choice is made inside an attach-state listener rather than directly. That listener is kept in
 * the item view's tag, so the next binding of the same recycled view can remove it before adding
 * its own. If the view is already attached when bound, the listener runs at once, so each binding
 * fills the row either immediately or on its next attach.
 */
package com.pelmetra.core.room.adapter

import android.view.View
import android.widget.ImageView
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.adapter.holder.BaseViewHolderManager
import com.pelmetra.core.R
import com.pelmetra.core.util.imageutil.GlideUtil
import com.pelmetra.core.widget.NiceImageView
import xuwu.solo.room.RoomUser

class RoomOnlineUserManager : BaseViewHolderManager<RoomUser.RoomUserListResponseDataList>() {

    override fun getItemLayoutId(): Int {
        return R.layout.sl_item_familyroomonlineuser
    }

    override fun onBindViewHolder(holder: BaseViewHolder?, data: RoomUser.RoomUserListResponseDataList?) {
        if (holder == null || data == null) return

        // A recycled item view may still carry the attach listener of its previous binding
        val oldListener = holder.itemView.tag

        if (oldListener is View.OnAttachStateChangeListener) {
            holder.itemView.removeOnAttachStateChangeListener(oldListener)
        }

        val skilpigView = getView<ImageView>(holder.itemView, R.id.sl_skilpig_frou)
        val avatarView = getView<NiceImageView>(holder.itemView, R.id.sl_useravatar_frou)

        val listener = object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View?) {
                if (v != null) {
                    // Any positive huYanNum shows the fixed icon in the avatar slot plus the extra
                    // badge view. Zero or a negative value hides the badge and loads data.avatar
                    // instead.
                    if (data.huYanNum > 0) {
                        avatarView?.setImageResource(R.mipmap.sl_skillpigicon)
                        skilpigView?.visibility = View.VISIBLE
                    } else {
                        skilpigView?.visibility = View.GONE
                        GlideUtil.loadAvatar(holder.itemView.context, avatarView, data.avatar)
                    }
                }
            }

            override fun onViewDetachedFromWindow(v: View?) {
            }
        }

        holder.itemView.addOnAttachStateChangeListener(listener)
        // A row rebound while already attached gets no attach event, so it is filled at once.
        if (holder.itemView.isAttachedToWindow) {
            listener.onViewAttachedToWindow(holder.itemView)
        }
        holder.itemView.tag = listener
    }
}
