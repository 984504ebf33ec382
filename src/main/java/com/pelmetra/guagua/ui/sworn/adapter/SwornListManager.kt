/*
 * Binds one member row in a sworn group list from a User.RcInfoResponseData. The row shows an
 * avatar with a border tinted by gender, a shortened nickname, and a host badge. The badge appears
 * on the row whose userId equals headUserId, and changing headUserId affects only rows bound after
 * the change.
 */
package com.pelmetra.guagua.ui.sworn.adapter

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
import xuwu.solo.enums.Enum.CommonEnum
import xuwu.solo.user.User

class SwornListManager(
    var mContext: Context,
    var headUserId: Int
) : BaseViewHolderManager<User.RcInfoResponseData>() {

    override fun onBindViewHolder(holder: BaseViewHolder?, data: User.RcInfoResponseData?) {
        holder?.let { h ->
            data?.let { d ->
                getView<NiceImageView>(h.itemView, R.id.sl_avatar_img).apply {
                    GlideUtil.loadAvatar(mContext, this, d.avatar)
                    // MALE gets the 90BFFF color; every other gender value, including unset ones,
                    // gets FF9CC1.
                    borderColor =
                        if (d.gender == CommonEnum.GenderType.MALE)
                            ContextCompat.getColor(mContext, R.color.color_90BFFF)
                        else
                            ContextCompat.getColor(mContext, R.color.color_FF9CC1)
                }
                // The nickname passes through the subString helper with 3, while the candidate
                // list uses 6.
                getView<TextView>(h.itemView, R.id.sl_nickname_tv).text = d.nickname.subString(3)
                getView<ImageView>(h.itemView, R.id.sl_compere_img).apply {
                    // GONE rather than INVISIBLE, so rows without the badge give up its space;
                    // setting it on every bind also resets recycled views.
                    visibility = if (headUserId == d.userId) View.VISIBLE else View.GONE
                }
            }
        }
    }

    override fun getItemLayoutId(): Int = R.layout.sl_item_sworn_layout

}
