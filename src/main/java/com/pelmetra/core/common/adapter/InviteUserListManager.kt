/*
 * Fills one row of an invite list of followed users: the avatar, the nickname, an age badge styled
 * by gender, and an invite button. onBindViewHolder looks up each child view with getView and
 * fills it from the Friend.FollowListUserInfo item. A tap on the button passes the userId to the
 * OnInviteClickListener and restyles the button in place. generateDrawable provides the sized
 * gender icons that setCompoundDrawables needs, and getItemLayoutId names the row layout that
 * holds these view ids.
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
import com.pelmetra.core.common.listener.OnInviteClickListener
import com.pelmetra.core.util.CalendarUtil
import com.pelmetra.core.util.imageutil.GlideUtil
import java.sql.Date
import xuwu.solo.enums.Enum.CommonEnum
import xuwu.solo.friend.Friend

/**
 * @Description 邀请用户列表
 */
class InviteUserListManager(
    var context: Context,
    var listener: OnInviteClickListener
) :
    BaseViewHolderManager<Friend.FollowListUserInfo>() {
    override fun onBindViewHolder(holder: BaseViewHolder?, data: Friend.FollowListUserInfo?) {
        // A null holder or item leaves the recycled row showing whatever it was last bound to.
        if (holder == null || data == null) return

        // The item view's context shadows the constructor context in this method; generateDrawable
        // still uses the constructor one.
        val context = holder.itemView.context

        //用户头像
        getView<ImageView>(holder.itemView, R.id.sl_useravatar_iul).run {
            GlideUtil.loadAvatar(context, this, data.avatar)
        }

        //用户昵称
        getView<TextView>(holder.itemView, R.id.sl_username_iul).run {
            text = data.nickname
        }

        //用户性别
        getView<TextView>(holder.itemView, R.id.sl_gender_iul).run {
            // birthday is read as seconds, and times(1000L) turns it into the milliseconds
            // java.sql.Date expects, e.g. 1000 becomes 1000000. The badge shows the age that
            // date2Age returns, not a gender word.
            val txt = CalendarUtil.date2Age(Date(data.birthday.times(1000L))).toString()
            text = txt
            visibility = View.VISIBLE
            // Any value other than MALE, including an unset one, gets the female icon and
            // background.
            if (data.gender == CommonEnum.GenderType.MALE) {
                // setCompoundDrawables draws with the drawable's own bounds, so the icon comes
                // from generateDrawable, which sets them.
                setCompoundDrawables(
                    generateDrawable(R.mipmap.sl_genderman_icon),
                    null,
                    null,
                    null
                )
                setBackground(ContextCompat.getDrawable(this.context, R.drawable.shape_ccf3ff_7))
            } else {
                setCompoundDrawables(
                    generateDrawable(R.mipmap.sl_genderfemale_icon),
                    null,
                    null,
                    null
                )
                setBackground(ContextCompat.getDrawable(this.context, R.drawable.shape_ffccdf_7))
            }
        }

        //邀请按钮
        getView<TextView>(holder.itemView, R.id.sl_invitebtn_iul).run {
            visibility = View.VISIBLE
            // The setOnClickListener call below makes the view clickable again, so the button
            // still responds after this line.
            isClickable = false
            // Each bind restores the not-yet-invited look, so a recycled row does not carry the
            // invited state of another user.
            text = context.getString(R.string.sl_invite)
            setTextColor(ContextCompat.getColor(context, R.color.color_white))
            setBackground(ContextCompat.getDrawable(context, R.drawable.shape_7f8eff_15))
            //邀请用户
            setOnClickListener {
                // The id is reported before the restyle; the invited look exists only on this view
                // until the next bind.
                listener.onClickInviteBtn(data.userId)
                // With clickable turned off, further taps on this view are ignored until a rebind
                // sets the listener again.
                isClickable = false
                text = context.getString(R.string.sl_invited)
                setTextColor(ContextCompat.getColor(context, R.color.color_white))
                setBackground(ContextCompat.getDrawable(context, R.drawable.shape_d4d5d6_15))
            }
        }
    }

    /**
     * Loads the resource with the constructor context and sets its bounds to the minimum size; a
     * null result skips setBounds and is returned as null.
     */
    private fun generateDrawable(resID: Int): Drawable? {
        val drawable = ContextCompat.getDrawable(context, resID)
        drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        return drawable
    }

    override fun getItemLayoutId(): Int {
        return R.layout.sl_item_inviteuserlist
    }
}
