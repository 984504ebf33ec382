/*
 * Binds one row of a ban list: the avatar, the nickname passed through subString with 6, the time
 * the ban ends, an age badge styled by gender, and a button that lifts the ban. Badge drawables
 * and backgrounds load through the context given to the manager. Text strings load through the row
 * view's own context.
 */
package com.pelmetra.core.room.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.adapter.holder.BaseViewHolderManager
import com.pelmetra.core.R
import com.pelmetra.core.room.listener.OnForbiddenClickListener
import com.pelmetra.core.util.CalendarUtil
import com.pelmetra.core.util.subString
import com.pelmetra.core.util.imageutil.GlideUtil

import xuwu.solo.enums.Enum.CommonEnum
import xuwu.solo.room.Config

class ForbiddenListManager(
    var context: Context,
    var listener: OnForbiddenClickListener
): BaseViewHolderManager<Config.BlackListResponseDataUser>() {
    override fun getItemLayoutId(): Int = R.layout.sl_activity_forbiddenlist

    override fun onBindViewHolder(
        holder: BaseViewHolder?,
        data: Config.BlackListResponseDataUser?
    ) {
        if(holder==null || data==null) return
        GlideUtil.loadAvatar(context,getView<ImageView>(holder.itemView,R.id.sl_avatar_fl),data.avatar)
        getView<TextView>(holder.itemView,R.id.sl_name_fl).text = subString(data.nickname,6)
        // The ban end time goes through CalendarUtil.formatHH and is the one format argument to
        // the sl_liftabantime string.
        getView<TextView>(holder.itemView,R.id.sl_liftabantime_fl).text = String.format(holder.itemView.context.getString(R.string.sl_liftabantime),CalendarUtil.formatHH(data.endTime))
        getView<TextView>(holder.itemView,R.id.sl_gender_fl).apply {
            // birthday is in seconds
            text = CalendarUtil.date2Age(java.sql.Date(data.birthday*1000L)).toString()
            visibility = View.VISIBLE
            // Only MALE picks the man icon and shape_ccf3ff_7. Any other gender value, whatever it
            // is, falls to the female icon and shape_ffccdf_7.
            if(data.gender == CommonEnum.GenderType.MALE){
                setCompoundDrawables(generateDrawable(R.mipmap.sl_genderman_icon),null,null,null)
                background = ContextCompat.getDrawable(context, R.drawable.shape_ccf3ff_7)
            }else{
                setCompoundDrawables(generateDrawable(R.mipmap.sl_genderfemale_icon),null,null,null)
                background = ContextCompat.getDrawable(context, R.drawable.shape_ffccdf_7)
            }
        }

        getView<TextView>(holder.itemView,R.id.sl_liftabanbtn_fl).setOnClickListener {
            // The position is read when the button is tapped, not when the row is bound.
            listener.clickForbidden(holder.adapterPosition,data.userId)
        }

    }

    /**
     * Bounds are set to the drawable's minimum width and height because setCompoundDrawables draws
     * a drawable at its existing bounds and does not size it itself.
     */
    private fun generateDrawable(resID:Int): Drawable?
    {
        val drawable = ContextCompat.getDrawable(context,resID)
        drawable?.setBounds(0,0,drawable.minimumWidth,drawable.minimumHeight)
        return drawable
    }
}
