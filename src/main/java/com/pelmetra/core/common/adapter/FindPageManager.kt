/*
 * Binds one nearby-user record to a find-page row: it loads the avatar, shows the nickname, a
 * distance label and an age tag styled by gender. A description and action icon change depending
 * on whether the user is in a room. Taps on the avatar are passed to the listener with the user's
 * id. Drawables for the gender tag come from generateDrawable, which uses the manager's own
 * context rather than the row's.
 */
package com.pelmetra.core.common.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.adapter.holder.BaseViewHolderManager
import com.pelmetra.core.R
import com.pelmetra.core.common.listener.onFindPageClickListener
import com.pelmetra.core.util.CalendarUtil
import com.pelmetra.core.util.getFormatDistance
import com.pelmetra.core.util.subString
import com.pelmetra.core.util.imageutil.GlideUtil
import java.sql.Date
import xuwu.solo.enums.Enum.CommonEnum.GenderType
import xuwu.solo.user.UserAttr.NearbyListResponseDataList

class FindPageManager(
    var context: Context,
    var listener: onFindPageClickListener
) : BaseViewHolderManager<NearbyListResponseDataList>() {
    override fun getItemLayoutId(): Int {
        return R.layout.sl_item_findpage
    }

    override fun onBindViewHolder(holder: BaseViewHolder?, data: NearbyListResponseDataList?) {
        // Either argument being null leaves the row exactly as it was last bound.
        if (holder == null || data == null) return
        getView<ImageView>(holder.itemView, R.id.sl_avatar_fp).let {
            GlideUtil.loadAvatar(holder.itemView.context, it, data.avatar)
        }
        getView<TextView>(holder.itemView, R.id.sl_name_fp).let {
            // The nickname is passed through subString(6) before display, so long names are not
            // shown in full.
            it.text = data.nickname.subString(6)
        }
        getView<TextView>(holder.itemView, R.id.sl_agreebtn_fa).let {
            // A distance of exactly 0f shows a fixed string resource instead of a formatted
            // distance; any other value, including negatives, goes through getFormatDistance.
            if (data.distance == 0f) {
                it.text = holder.itemView.context.getString(R.string.sl_guaguastar)
            } else {
                it.text = data.distance.getFormatDistance()
            }
        }
        getView<TextView>(holder.itemView, R.id.sl_gender_fp).let {
            // The birthday is multiplied by 1000L, treating it as seconds and doing the product in
            // Long to avoid Int overflow; for example 946684800 becomes 946684800000 ms before
            // date2Age computes the age.
            it.text = CalendarUtil.date2Age(Date(data.birthday * 1000L)).toString()
            it.visibility = View.VISIBLE
            // Only MALE gets the male icon and background; every other gender value, including
            // unknown ones, gets the female styling.
            if (data.gender == GenderType.MALE) {
                it.setCompoundDrawables(generateDrawable(R.mipmap.sl_genderman_icon), null, null, null)
                it.background = ContextCompat.getDrawable(it.context, R.drawable.shape_ccf3ff_7)
            } else {
                it.setCompoundDrawables(generateDrawable(R.mipmap.sl_genderfemale_icon), null, null, null)
                it.background = ContextCompat.getDrawable(it.context, R.drawable.shape_ffccdf_7)
            }
        }
        getView<TextView>(holder.itemView, R.id.sl_des_fp).let { tipTv ->
            getView<ImageView>(holder.itemView, R.id.sl_btnview_fp).let {
                // An inRoomId of 0 means the user is not in a room, so the row offers a chat icon
                // and the introduction (or a default text when it is null or empty); otherwise it
                // shows the room name in a formatted string.
                if (data.inRoomId == 0) {
                    it.setImageResource(R.mipmap.sl_find_gototalk)
                    tipTv.text = if (data.introduction.isNullOrEmpty())
                        holder.itemView.context.getString(R.string.sl_findpage_defaultdes)
                    else
                        data.introduction
                } else {
                    it.setImageResource(R.mipmap.sl_find_see)
                    tipTv.text =
                        String.format(holder.itemView.context.getString(R.string.sl_playing_inroom), data.inRoomName)
                }
            }
        }

        getView<ImageView>(holder.itemView, R.id.sl_avatar_fp).let {
            // The click listener is replaced on every bind, so a recycled row always reports the
            // userId of the record it currently shows.
            it.setOnClickListener {
                listener.clickAvatar(data.userId)
            }
        }
    }

    /**
     * setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are set to
     * the drawable's minimum size here; a missing resource yields null and no icon.
     */
    private fun generateDrawable(resID: Int): Drawable? {
        val drawable: Drawable? = ContextCompat.getDrawable(context, resID)
        drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        return drawable
    }
}
