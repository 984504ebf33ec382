/*
 * Binds one row of a follow, fan or friend list with an avatar, shortened nickname, age in a
 * gender badge, and an action button. The button's text depends on the row's followStatus and on
 * the list type given at construction. The button is hidden when no type is set. Button taps go to
 * OnFriendsListClickListener with the row's adapter position, and avatar taps go with the row's
 * data.
 */
package com.pelmetra.core.im.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.adapter.holder.BaseViewHolderManager
import com.pelmetra.core.R
import com.pelmetra.core.im.listener.OnFriendsListClickListener
import com.pelmetra.core.util.CalendarUtil
import com.pelmetra.core.util.subString
import com.pelmetra.core.util.imageutil.GlideUtil
import xuwu.solo.enums.Enum.CommonEnum
import xuwu.solo.enums.Enum.FriendEnum
import xuwu.solo.friend.Friend
import java.sql.Date

/**
 * Description: 关注/粉丝/好友
 */
class FriendsListManager(var context: Context, var type: FriendEnum.FollowListAct? = null, var listener: OnFriendsListClickListener) :
    BaseViewHolderManager<Friend.FollowListUserInfo?>() {
    override fun getItemLayoutId(): Int = R.layout.sl_item_friendslist

    override fun onBindViewHolder(holder: BaseViewHolder?, data: Friend.FollowListUserInfo?) {
        if (holder == null) return
        if (data == null) return
        val slAvatar = getView(holder.itemView, R.id.sl_avatar_fl) as ImageView
        GlideUtil.loadAvatar(context, slAvatar, data.avatar)
        val slNickname = getView(holder.itemView, R.id.sl_nickname_fl) as TextView

        slNickname.text = subString(data.nickname, 6)
        //是否关注/粉丝/好友
        val slBtnview = getView(holder.itemView, R.id.sl_btnview_fl) as TextView
        // Already followed dims the button to half opacity and reads 取关 on ACT_FOLLOW, or 已回粉 on
        // any other type. Not followed reads 关注 or 回粉 at full opacity.
        if (data.followStatus) {
            slBtnview.alpha = 0.5f
            slBtnview.text = if (type === FriendEnum.FollowListAct.ACT_FOLLOW) "取关" else "已回粉"
        } else {
            slBtnview.alpha = 1f
            slBtnview.text = if (type === FriendEnum.FollowListAct.ACT_FOLLOW) "关注" else "回粉"
        }
        // A null type still picks the non-follow texts above, but the button is then hidden.
        slBtnview.visibility = if (type == null) View.GONE else View.VISIBLE
        // The position is read when the tap happens, not at bind time, so it reflects moves made
        // since binding.
        slBtnview.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view5: View) {
                //关注/粉丝/好友
                listener?.clickBtnView(holder.absoluteAdapterPosition, data)
            }
        })
        slAvatar.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view5: View) {
                //点击头像
                listener?.clickAvatarView(data)
            }
        })
        val slGender = getView(holder.itemView, R.id.sl_gender_fl) as TextView

        // Birthday seconds become milliseconds, e.g. 3600 becomes 3600000, and the age computed
        // from that date is the badge text.
        slGender.setText(CalendarUtil.date2Age(Date(data.birthday * 1000L)).toString())
        // Any gender other than MALE gets the female icon and background.
        if (data.gender == CommonEnum.GenderType.MALE) {
            slGender.setCompoundDrawables(generateDrawable(R.mipmap.sl_genderman_icon), null, null, null)
            slGender.setBackground(ContextCompat.getDrawable(slGender.getContext(), R.drawable.shape_ccf3ff_7))
        } else {
            slGender.setCompoundDrawables(generateDrawable(R.mipmap.sl_genderfemale_icon), null, null, null)
            slGender.setBackground(ContextCompat.getDrawable(slGender.getContext(), R.drawable.shape_ffccdf_7))
        }
    }

    /**
     * If the lookup returns null, the safe call skips setBounds and null is returned. Otherwise
     * the bounds are set to the minimum size, which setCompoundDrawables needs in order to draw
     * the drawable.
     */
    private fun generateDrawable(resID: Int): Drawable? {
        val drawable = ContextCompat.getDrawable(context, resID)
        drawable?.setBounds(0, 0, drawable?.minimumWidth!!, drawable?.minimumHeight!!)
        return drawable
    }
}
