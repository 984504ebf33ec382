/*
 * Binds followed-friend entries into rows of the bottom friend list and reports taps to a
 * BottomFriendListener. Each bind wires the row click and shows one or none of three badge icons,
 * chosen from the entry's flags. It then loads the avatar, picks an avatar border from the
 * birthday field and fills in the nickname through the core subString helper. Color lookups use
 * the context passed to the constructor, while the avatar load uses the row view's own context.
 */
package com.pelmetra.guagua.ui.cornucopia.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.adapter.holder.BaseViewHolderManager
import com.pelmetra.core.util.imageutil.GlideUtil
import com.pelmetra.core.util.subString
import com.pelmetra.core.widget.NiceImageView
import com.pelmetra.guagua.R
import com.pelmetra.guagua.ui.cornucopia.listener.BottomFriendListener
import xuwu.solo.friend.Friend

class BottomFriendListManager: BaseViewHolderManager<Friend.FollowListUserInfo.Builder> {
    var mContext: Context
    var listener: BottomFriendListener

    /**
     * Both the context and the listener are required and are kept for every later bind.
     */
    constructor(mContext: Context,listener: BottomFriendListener): super() {
        this.mContext = mContext
        this.listener = listener
    }
    override fun getItemLayoutId(): Int {
        return R.layout.sl_item_bottom_friend_list
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(
        holder: BaseViewHolder?,
        data: Friend.FollowListUserInfo.Builder?
    ) {
        if (holder == null || data == null) return

        // The position is read from the holder when the tap happens rather than captured at bind
        // time.
        holder.itemView.setOnClickListener {
            listener.clickItemView(data,holder.itemPosition)
        }

        val speedupImg = getView<ImageView>(holder.itemView, R.id.sl_speedup_img)
        val stealImg = getView<ImageView>(holder.itemView, R.id.sl_steal_img)
        val mischiefImg = getView<ImageView>(holder.itemView, R.id.sl_mischief_img)

        // Badges take priority in the order speed-up, mischief, steal. Once one is shown, the
        // later badges are hidden on this bind.
        if (data.isSpeed) {
            speedupImg.visibility = View.VISIBLE
            mischiefImg.visibility = View.INVISIBLE
            stealImg.visibility = View.INVISIBLE
        } else {
            // Every branch sets all three icons explicitly, because a recycled row would otherwise
            // keep the visibility left by its previous entry. INVISIBLE keeps each icon's space in
            // the layout.
            speedupImg.visibility = View.INVISIBLE
            if (data.isMakeTrouble) {
                mischiefImg.visibility = View.VISIBLE
                stealImg.visibility = View.INVISIBLE
            } else {
                mischiefImg.visibility = View.INVISIBLE
                if (data.isReceive) {
                    stealImg.visibility = View.VISIBLE
                } else {
                    stealImg.visibility = View.INVISIBLE
                }
            }
        }

        val taskImageView = getView<NiceImageView>(holder.itemView, R.id.sl_avatar_fl)
        GlideUtil.loadAvatar(holder.itemView.context,taskImageView,data.avatar)

        // A birthday of -1 gets the color_FF8346 border, and any other value gets the
        // transparent_bg color. The border width is 2 in both cases.
        if (data.birthday != -1) {
            taskImageView.borderColor = ContextCompat.getColor(mContext, R.color.transparent_bg)
            taskImageView.borderWidth = 2
        } else {
            taskImageView.borderColor = ContextCompat.getColor(mContext, R.color.color_FF8346)
            taskImageView.borderWidth = 2
        }


        val name = getView<TextView>(holder.itemView, R.id.sl_name_fl)
        name.text = data.nickname.subString(3)

    }
}
