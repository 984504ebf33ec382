/*
 * Binds nearby-user entries into the same row layout that the friend list uses, and reports taps
 * to the same BottomFriendListener type. A bind sets the row click and shows at most one badge,
 * chosen from the speed, make-trouble and receive flags. It then loads the avatar, chooses an
 * avatar border by the birthday value and shows the nickname through the core subString helper
 * with 3. Color lookups use the constructor's context, and the avatar load uses the row view's
 * context.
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
import xuwu.solo.user.UserAttr

class BottomNearByTaskListManager: BaseViewHolderManager<UserAttr.NearbyListResponseDataList.Builder> {
    var mContext: Context
    var listener: BottomFriendListener

    constructor(mContext: Context,listener: BottomFriendListener): super() {
        this.mContext = mContext
        this.listener = listener
    }
    override fun getItemLayoutId(): Int {
        // Because both managers share sl_item_bottom_friend_list, the view ids read below must
        // exist in that layout for both of them.
        return R.layout.sl_item_bottom_friend_list
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(
        holder: BaseViewHolder?,
        data: UserAttr.NearbyListResponseDataList.Builder?
    ) {
        if (holder == null || data == null) return

        holder.itemView.setOnClickListener {
            // At tap time the listener receives the NearbyListResponseDataList builder itself and
            // the holder's current position.
            listener?.clickItemView(data,holder.itemPosition)
        }

        val speedupImg = getView<ImageView>(holder.itemView, R.id.sl_speedup_img)
        val stealImg = getView<ImageView>(holder.itemView, R.id.sl_steal_img)
        val mischiefImg = getView<ImageView>(holder.itemView, R.id.sl_mischief_img)

        // Same badge priority as the friend list: speed-up, then mischief, then steal. A shown
        // badge hides the later ones.
        if (data.isSpeed) {
            speedupImg.visibility = View.VISIBLE
            mischiefImg.visibility = View.INVISIBLE
            stealImg.visibility = View.INVISIBLE
        } else {
            // Each path writes all three badge visibilities, since rows are recycled and would
            // otherwise keep badges from an earlier entry.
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

        // A birthday of -1 selects the color_FF8346 border, and any other value selects
        // transparent_bg. Both branches set the width to 2.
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
