/*
 * Binds one entry of a family join-request list: the avatar, the nickname, an age badge styled by
 * gender, and agree and refuse buttons. Both buttons call doOperationApply with the whole request
 * item, passing true for agree and false for refuse. generateDrawable supplies the badge icons
 * with their bounds already set, because the badge uses setCompoundDrawables.
 */
package com.pelmetra.core.family.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.adapter.holder.BaseViewHolderManager
import com.pelmetra.core.R
import com.pelmetra.core.family.listener.onFamilyApplyListener
import com.pelmetra.core.util.CalendarUtil
import com.pelmetra.core.util.imageutil.GlideUtil

import xuwu.solo.enums.Enum.CommonEnum.GenderType
import xuwu.solo.room.Family

class FamilyApplyManager(var context: Context, var listener: onFamilyApplyListener) :
    BaseViewHolderManager<Family.ApplyListResponseDataList>() {
    override fun getItemLayoutId(): Int = R.layout.sl_item_familyapply

    override fun onBindViewHolder(holder: BaseViewHolder?, data: Family.ApplyListResponseDataList?) {
        if (holder != null && data != null) {
            GlideUtil.loadAvatar(
                context,
                getView<ImageView>(holder.itemView, R.id.sl_useravatar_fa),
                data.userInfo.avatar
            )
            getView<TextView>(holder.itemView, R.id.sl_username_fa).text = data.userInfo.nickname
            val genderView = getView<TextView>(holder.itemView, R.id.sl_gender_fa)
            // birthday is multiplied by 1000L to turn seconds into the milliseconds that
            // java.sql.Date expects; for example, 86400 becomes 86400000. The Long literal forces
            // the product to be computed as a Long.
            val age = CalendarUtil.date2Age(java.sql.Date(data.userInfo.birthday * 1000L))
            genderView.text = age.toString()
            genderView.visibility = View.VISIBLE
            // Any gender value other than MALE takes the female icon and background.
            if (data.userInfo.gender == GenderType.MALE) {
                genderView.setCompoundDrawables(generateDrawable(R.mipmap.sl_genderman_icon), null, null, null)
                genderView.background =
                    ContextCompat.getDrawable(genderView.context, R.drawable.shape_ccf3ff_7)
            } else {
                genderView.setCompoundDrawables(
                    generateDrawable(R.mipmap.sl_genderfemale_icon),
                    null,
                    null,
                    null
                )
                genderView.background =
                    ContextCompat.getDrawable(genderView.context, R.drawable.shape_ffccdf_7)
            }
            getView<TextView>(holder.itemView, R.id.sl_agreebtn_fa).setOnClickListener {
                listener.doOperationApply(data,true)
            }
            getView<TextView>(holder.itemView, R.id.sl_refusebtn_fa).setOnClickListener {
                listener.doOperationApply(data,false)
            }
        }
    }

    /**
     * setCompoundDrawables draws a drawable only within its own bounds, so the bounds are set to
     * its minimum size. If the resource yields null, no bounds are set and the badge shows no
     * icon.
     */
    private fun generateDrawable(resID: Int): Drawable? {
        val drawable = ContextCompat.getDrawable(context, resID)
        drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        return drawable
    }

}
