/*
 * Binds one wedding-room record to a home list row: the hold time, and the two partners' avatars
 * and nicknames placed left or right by the user's gender. The centre ring image is loaded only
 * when the row is attached to a window, through an attach listener. That listener is kept in the
 * item view's tag, so the next bind can remove it before adding a fresh one.
 */
package com.pelmetra.core.common.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.adapter.holder.BaseViewHolderManager
import com.opensource.svgaplayer.SVGAImageView
import com.pelmetra.core.R
import com.pelmetra.core.util.subString
import com.pelmetra.core.util.imageutil.GlideUtil
import com.pelmetra.core.widget.svga.SvgaPlaer
import xuwu.solo.enums.Enum.CommonEnum.GenderType
import xuwu.solo.room.MarryRoom.MarryRoomListResponseDataList

class HomeMarryRoomListManager(var mContext: Context) :
    BaseViewHolderManager<MarryRoomListResponseDataList>() {
    override fun getItemLayoutId(): Int {
        return R.layout.sl_item_marry_room_home
    }

    override fun onBindViewHolder(holder: BaseViewHolder?, data: MarryRoomListResponseDataList?) {
        if (holder == null || data == null) return
        (holder.itemView.tag as? View.OnAttachStateChangeListener)?.let {
            holder.itemView.removeOnAttachStateChangeListener(it)
        }
        // The label is hard-coded before the holdTime value, which is shown exactly as received.
        getView<TextView>(holder.itemView, R.id.sl_time_tv).text = "婚礼时间: ${data.holdTime}"
        // A male user goes in the left slots with the partner on the right; a female user is
        // swapped. Any other gender is laid out as for a male user.
        if (data.gender != GenderType.FEMALE) {          //  男
            GlideUtil.loadAvatar(mContext, getView(holder.itemView, R.id.sl_avatar_pi), data.avatar)
            GlideUtil.loadAvatar(mContext, getView(holder.itemView, R.id.sl_cpavatar_pi), data.lAvatar)
            // Both nicknames are passed through subString(3), so only a short prefix of long names
            // is shown.
            getView<TextView>(holder.itemView, R.id.sl_leftcp_tv).text = data.nickname.subString(3)
            getView<TextView>(holder.itemView, R.id.sl_rightcp_tv).text = data.lNickname.subString(3)
        } else if (data.gender == GenderType.FEMALE) {
            GlideUtil.loadAvatar(mContext, getView(holder.itemView, R.id.sl_avatar_pi), data.lAvatar)
            GlideUtil.loadAvatar(mContext, getView(holder.itemView, R.id.sl_cpavatar_pi), data.avatar)
            getView<TextView>(holder.itemView, R.id.sl_leftcp_tv).text = data.lNickname.subString(3)
            getView<TextView>(holder.itemView, R.id.sl_rightcp_tv).text = data.nickname.subString(3)
        }
        (object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View?) {
                v?.let {
                    getView<SVGAImageView>(holder.itemView, R.id.sl_middle_img).let {
                        // Only URLs ending in ".svga" go to the SVGA player; any other value,
                        // including an empty string, is handed to Glide as an ordinary image.
                        if (data.ringImage.endsWith(".svga")) {
                            SvgaPlaer.getInstance(mContext).loadSvgaImage(it, data.ringImage)
                        } else {
                            GlideUtil.loadImageView(mContext, it, data.ringImage)
                        }
                    }
                }
            }

            // Nothing needs undoing on detach; the listener stays registered until the next bind
            // removes it.
            override fun onViewDetachedFromWindow(v: View?) {
            }

        }.also {
            holder.itemView.addOnAttachStateChangeListener(it)
            // Storing the listener in the tag is what lets the removal at the top of the next bind
            // find it.
            holder.itemView.setTag(it)
        })
    }

}
