/*
 * Binds one search-result user into a friend-search row: avatar, formatted UID, nickname, and a
 * gender badge. The badge text is the age computed from the birthday, and its icon and background
 * follow the gender. Tapping the avatar passes the user's userId to the contact listener. The
 * badge icon is sized through generateDrawable before it is set.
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
import com.pelmetra.core.im.listener.OnFriendsContactListener
import com.pelmetra.core.util.CalendarUtil
import com.pelmetra.core.util.imageutil.GlideUtil
import xuwu.solo.enums.Enum.CommonEnum.GenderType
import xuwu.solo.user.User

/**
 * Describe : 搜索通讯录好友列表
 */
class SearchFriendsManager(var context: Context, var listener: OnFriendsContactListener) :
    BaseViewHolderManager<User.SearchResponseDataList>() {

    override fun getItemLayoutId(): Int {
        return R.layout.sl_item_searchfriends
    }

    override fun onBindViewHolder(holder: BaseViewHolder?, data: User.SearchResponseDataList?) {
        if (holder == null || data == null) {
            return
        }
        val mAvatarIV = getView<ImageView>(holder.itemView, R.id.sl_avatar_sf)
        GlideUtil.loadAvatar(context, mAvatarIV, data.avatar)
        val mUserIDTV = getView<TextView>(holder.itemView, R.id.sl_userid_sf)
        mUserIDTV.text =
            String.format(holder.itemView.context.getString(R.string.sl_uid), data.uid)
        val mUserNameTV = getView<TextView>(holder.itemView, R.id.sl_username_sf)
        mUserNameTV.text = data.nickname
        val mGender = getView<TextView>(holder.itemView, R.id.sl_gender_sf)
        // birthday is read as seconds since the epoch and multiplied by 1000L into milliseconds;
        // for example, 946684800 becomes 946684800000 before date2Age turns it into an age.
        mGender.text = CalendarUtil.date2Age(java.sql.Date(data.birthday * 1000L)).toString()
        if (data.gender == GenderType.MALE) {
            mGender.setCompoundDrawables(generateDrawable(R.mipmap.sl_genderman_icon), null, null, null)
            mGender.background = ContextCompat.getDrawable(mGender.context, R.drawable.shape_ccf3ff_7)
        } else {
            mGender.setCompoundDrawables(generateDrawable(R.mipmap.sl_genderfemale_icon), null, null, null)
            mGender.background = ContextCompat.getDrawable(mGender.context, R.drawable.shape_ffccdf_7)
        }
        mAvatarIV.setOnClickListener {
            listener.clickAvatar(data.userId)
        }
    }

    /**
     * setCompoundDrawables, unlike its WithIntrinsicBounds variant, draws a drawable only within
     * the bounds it already has. This sets those bounds to the drawable's own minimum width and
     * height.
     */
    private fun generateDrawable(resID: Int): Drawable? {
        val drawable = ContextCompat.getDrawable(context, resID)
        drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        return drawable
    }

}
