/*
 * Binds one teacher-apply list entry into a row of sl_item_apprentice_layout for the multi-item
 * adapter. Each bind fills in the nickname, the introduction or a gender-specific placeholder, the
 * avatar, the experience-level badge, and an age label tinted by gender. Avatar taps go through a
 * double-click guard before reaching listener.clickItemView. The quit text calls
 * listener.removeApprentice directly. Click listeners are reassigned on every bind, so a recycled
 * row always acts on its current data. generateDrawable supplies bounded icons for the age label.
 */
package com.pelmetra.guagua.ui.masterandapprentice.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.adapter.holder.BaseViewHolderManager
import com.pelmetra.core.util.CalendarUtil
import com.pelmetra.core.util.OnClickUtils
import com.pelmetra.core.util.imageutil.GlideUtil
import com.pelmetra.core.widget.ImageTextView
import com.pelmetra.guagua.R
import com.pelmetra.guagua.ui.masterandapprentice.listener.GotoApplyTeacherOrApprenticeListListener
import java.sql.Date
import xuwu.solo.enums.Enum.CommonEnum.GenderType
import xuwu.solo.relation.Teacher

class ApprenticeListManager(var mContext: Context, var listener: GotoApplyTeacherOrApprenticeListListener) : BaseViewHolderManager<Teacher.TeacherApplyListResponseDataList>() {

    override fun getItemLayoutId(): Int {
        return R.layout.sl_item_apprentice_layout
    }

    override fun onBindViewHolder(holder: BaseViewHolder?, data: Teacher.TeacherApplyListResponseDataList?) {
        // With a null holder or null data the row is left as is, so a recycled view keeps whatever
        // it showed before.
        if (holder == null || data == null) {
            return
        }
        getView<TextView>(holder.itemView, R.id.sl_teachername_tv).text = data.nickname
        // An empty introduction falls back to a placeholder: the male wording for MALE, the female
        // wording for any other gender value.
        getView<TextView>(holder.itemView, R.id.sl_info_tv).text = if (data.introduction.isNotEmpty()) data.introduction else if (data.gender == GenderType.MALE) "他还没有个性签名哦～" else "她还没有个性签名哦～"

        var imageView = getView<ImageView>(holder.itemView, R.id.sl_avatar_img)
        GlideUtil.loadAvatar(mContext, imageView, data.avatar)
        imageView.setOnClickListener {
            if (OnClickUtils.doPreventDoubleClick()) {
                listener.clickItemView(data.nickname, data.userId)
            }
        }

        val expLevelView = getView<ImageTextView>(holder.itemView, R.id.sl_experlevelicon)
        // For example, a rankExpLevel of 3 yields the badge text "LV.3".
        expLevelView.setResource(data.expSmallImage, "LV.${data.rankExpLevel}")
        // If the badge exposes no text view, the white 9sp styling is skipped.
        expLevelView.getTextView()?.apply {
            setTextColor(ContextCompat.getColor(mContext, R.color.color_white))
            textSize = 9f
        }

        val tvGenderAndAge = getView<TextView>(holder.itemView, R.id.sl_genderandage_pi)
        // birthday is given in seconds
        tvGenderAndAge.text = CalendarUtil.date2Age(Date(data.birthday.toLong() * 1000)).toString()
        // Visibility is set on every bind so a recycled row always shows the label.
        tvGenderAndAge.visibility = View.VISIBLE
        // Any gender other than MALE gets the female icon and pink background.
        if (data.gender == GenderType.MALE) {
            tvGenderAndAge.setCompoundDrawables(generateDrawable(R.mipmap.sl_genderman_icon), null, null, null)
            tvGenderAndAge.background = ContextCompat.getDrawable(mContext, R.drawable.shape_ccf3ff_7)
        } else {
            tvGenderAndAge.setCompoundDrawables(generateDrawable(R.mipmap.sl_genderfemale_icon), null, null, null)
            tvGenderAndAge.background = ContextCompat.getDrawable(mContext, R.drawable.shape_ffccdf_7)
        }

        val quitView = getView<TextView>(holder.itemView, R.id.sl_quit_tv)
        quitView.setOnClickListener {
            // Unlike the avatar, this tap has no double-click guard, so quick repeats each reach
            // removeApprentice.
            listener.removeApprentice(data.nickname, data.userId)
        }
    }

    /**
     * setCompoundDrawables draws a drawable using its own bounds, so bounds are set to the minimum
     * size here. Without them the icon would not appear. A null drawable is passed through and
     * leaves that slot empty.
     */
    private fun generateDrawable(resID: Int): Drawable? {
        val drawable = ContextCompat.getDrawable(mContext, resID)
        drawable?.let {
            it.setBounds(0, 0, it.minimumWidth, it.minimumHeight)
        }
        return drawable
    }
}
