/*
 * Binds a Play.PlayMyListResponseDataList entry into the sl_item_playmatelistunmatching row, the
 * same record as the matched list but with no progress icon or status label. It shows avatar,
 * shortened nickname and an age badge styled by gender, and routes avatar and contact taps to the
 * OnPlaymateListener only when OnClickUtils.doPreventDoubleClick() returns true.
 */
package com.pelmetra.core.common.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.adapter.holder.BaseViewHolderManager
import com.umeng.analytics.MobclickAgent
import com.pelmetra.core.R
import com.pelmetra.core.common.listener.OnPlaymateListener
import com.pelmetra.core.util.CalendarUtil
import com.pelmetra.core.util.OnClickUtils
import com.pelmetra.core.util.imageutil.GlideUtil
import com.pelmetra.core.util.subString
import android.graphics.drawable.Drawable
import xuwu.solo.enums.Enum.CommonEnum
import xuwu.solo.play.Play
import java.sql.Date

class PlaymateListUnMatchingManager(
    var context: Context,
    var listener: OnPlaymateListener
) : BaseViewHolderManager<Play.PlayMyListResponseDataList>() {


    override fun getItemLayoutId(): Int {
        return R.layout.sl_item_playmatelistunmatching
    }

    override fun onBindViewHolder(holder: BaseViewHolder?, data: Play.PlayMyListResponseDataList?) {
        if (holder == null || data == null) return
        //开始绑定
        val avatarIV = getView<ImageView>(holder.itemView, R.id.sl_avatar_fl)
        // Glide and the badge background use the view's own context, while analytics and
        // generateDrawable use the constructor's context.
        GlideUtil.loadAvatar(avatarIV.context, avatarIV, data.avatar)
        avatarIV.setOnClickListener {
            if (OnClickUtils.doPreventDoubleClick()) {
                listener.clickItemView(data.nickname, data.userId)
            }
        }

        getView<TextView>(holder.itemView, R.id.sl_name_fl).text = data.nickname.subString(6)
        val genderTV = getView<TextView>(holder.itemView, R.id.sl_gender_fl)
        // birthday times 1000L gives the epoch milliseconds java.sql.Date expects, computed as
        // Long; the resulting age, not a gender word, is the badge text.
        genderTV.text = CalendarUtil.date2Age(
            Date(data.birthday * 1000L)
        ).toString()
        genderTV.visibility = View.VISIBLE
        // Every non-MALE value takes the female icon and background.
        if (data.gender == CommonEnum.GenderType.MALE) {
            genderTV.setCompoundDrawables(generateDrawable(R.mipmap.sl_genderman_icon), null, null, null)
            genderTV.background = ContextCompat.getDrawable(genderTV.context, R.drawable.shape_ccf3ff_7)
        } else {
            genderTV.setCompoundDrawables(generateDrawable(R.mipmap.sl_genderfemale_icon), null, null, null)
            genderTV.background = ContextCompat.getDrawable(genderTV.context, R.drawable.shape_ffccdf_7)
        }

        val contactBtnTV = getView<TextView>(holder.itemView, R.id.sl_contactbtn_fl)
        contactBtnTV.setOnClickListener {
            if (OnClickUtils.doPreventDoubleClick()) {
                // Same event name as the matched list, told apart only by the type value; nickname
                // and rcUid then go to the listener.
                var map = hashMapOf<String, Any>()
                map["type"] = "待匹配"
                MobclickAgent.onEventObject(context,"partner_match_contact",map)
                listener.clickItemView(data.nickname, data.rcUid)
            }
        }

    }

    /**
     * Bounds are required for setCompoundDrawables to draw, so they are set to the drawable's
     * minimum size; a null drawable leaves the badge without an icon.
     */
    private fun generateDrawable(resID: Int): Drawable? {
        return ContextCompat.getDrawable(context, resID)?.apply {
            val w = minimumWidth
            val h = minimumHeight
            setBounds(0, 0, w, h)
        }
    }
}
