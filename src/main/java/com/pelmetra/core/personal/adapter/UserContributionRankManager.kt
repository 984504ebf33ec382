/*
 * Binds a contributor ranking row from last week's fan data: avatar, nickname, contribution value
 * and an age badge whose icon and background depend on gender. The badge's drawables come from the
 * constructor's context, while the avatar and the value string use the item view's context.
 */
package com.pelmetra.core.personal.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.adapter.holder.BaseViewHolderManager
import com.pelmetra.core.R
import com.pelmetra.core.util.CalendarUtil
import com.pelmetra.core.util.imageutil.GlideUtil
import java.sql.Date
import xuwu.solo.enums.Enum.CommonEnum
import xuwu.solo.rank.Rank

class UserContributionRankManager(var context: Context) : BaseViewHolderManager<Rank.LastWeekResponseDataListFans>() {
    override fun getItemLayoutId() = R.layout.sl_item_usercontributionrank

    override fun onBindViewHolder(holder: BaseViewHolder?, data: Rank.LastWeekResponseDataListFans?) {
        if (holder == null || data == null) return
        GlideUtil.loadAvatar(holder.itemView.context, getView<ImageView>(holder.itemView, R.id.sl_avatar_ucrl), data.avatar)
        getView<TextView>(holder.itemView, R.id.sl_nickname_ucrl).text = data.nickname
        // The contribution value is substituted by getString into the sl_contribution_value
        // resource, and String.format then receives that finished string.
        getView<TextView>(holder.itemView, R.id.sl_contributionvalue_ucrl).text = String.format(holder.itemView.context.getString(R.string.sl_contribution_value, data.valueNew))
        //年龄和性别
        getView<TextView>(holder.itemView, R.id.sl_gender_ucrl).apply {
            // birthday is treated as seconds and multiplied by 1000 into the milliseconds
            // java.sql.Date expects. For example, 946684800 becomes 946684800000 before date2Age
            // turns the date into an age.
            text = CalendarUtil.date2Age(Date(data.birthday * 1000)).toString()
            // Visibility is forced on each bind, so a badge hidden by anything else on this view
            // shows again.
            visibility = View.VISIBLE
            // Any gender other than MALE, including an unset value, gets the female icon and the
            // other background shape.
            if (data.gender == CommonEnum.GenderType.MALE) {
                setCompoundDrawables(generateDrawable(R.mipmap.sl_genderman_icon), null, null, null)
                background = ContextCompat.getDrawable(context, R.drawable.shape_ccf3ff_7)
            } else {
                setCompoundDrawables(generateDrawable(R.mipmap.sl_genderfemale_icon), null, null, null)
                background = ContextCompat.getDrawable(context, R.drawable.shape_ffccdf_7)
            }
        }
    }

    /**
     * setCompoundDrawables draws a drawable only within its bounds, so the bounds are set to the
     * drawable's minimum size. A null drawable is passed through as no icon.
     */
    private fun generateDrawable(resID: Int): Drawable? {
        val draw = ContextCompat.getDrawable(context, resID)
        draw?.setBounds(0, 0, draw.minimumWidth, draw.minimumHeight)
        return draw
    }
}
