/*
 * Binds one search-result user into a plain search row with avatar, formatted UID, nickname and an
 * age badge styled by gender. It fills the same fields as the friend-search row but sets no click
 * handling, so it takes no listener. The Context passed in is used for the avatar load and the
 * badge icons.
 */
package com.pelmetra.core.common.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.adapter.holder.BaseViewHolderManager
import com.pelmetra.core.R
import com.pelmetra.core.util.CalendarUtil
import com.pelmetra.core.util.imageutil.GlideUtil
import xuwu.solo.enums.Enum.CommonEnum
import xuwu.solo.user.User

class SearchUserManager(var context: Context) : BaseViewHolderManager<User.SearchResponseDataList>() {
    override fun getItemLayoutId(): Int {
        return R.layout.sl_item_searchuser
    }

    override fun onBindViewHolder(holder: BaseViewHolder?, userList: User.SearchResponseDataList?) {
        if (holder == null || userList == null) {
            return
        }
        GlideUtil.loadAvatar(
                context, getView<ImageView>(holder.itemView, R.id.sl_avatar_su), userList.avatar)
        getView<TextView>(holder.itemView, R.id.sl_userid_su).text =
                String.format(holder.itemView.context.getString(R.string.sl_uid), userList.uid)
        getView<TextView>(holder.itemView, R.id.sl_username_su).text = userList.nickname
        val mGender = getView<TextView>(holder.itemView, R.id.sl_gender_su)
        // birthday is treated as epoch seconds; multiplying by the Long literal 1000L yields a
        // Long millisecond count for the Date.
        mGender.text = CalendarUtil.date2Age(java.sql.Date(userList.birthday * 1000L)).toString()
        // Everything that is not MALE falls to the female icon and background.
        if (userList.gender == CommonEnum.GenderType.MALE) {
            mGender.setCompoundDrawables(generateDrawable(R.mipmap.sl_genderman_icon), null, null, null)
            mGender.background = ContextCompat.getDrawable(mGender.context, R.drawable.shape_ccf3ff_7)
        } else {
            mGender.setCompoundDrawables(generateDrawable(R.mipmap.sl_genderfemale_icon), null, null, null)
            mGender.background = ContextCompat.getDrawable(mGender.context, R.drawable.shape_ffccdf_7)
        }
    }

    /**
     * Bounds are set to the drawable's minimum size because setCompoundDrawables uses the bounds
     * as given and does not size the drawable itself.
     */
    private fun generateDrawable(resID: Int): Drawable? {
        val drawable = ContextCompat.getDrawable(context, resID)
        drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        return drawable
    }

}
