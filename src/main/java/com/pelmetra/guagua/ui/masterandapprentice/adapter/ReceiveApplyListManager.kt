/*
 * Fills one row of a list of applications received, from a
 * Teacher.TeacherApplyListResponseDataList, showing nickname, introduction, avatar, level badge
 * and gender-age tag, plus refuse and agree buttons. The adapter calls getItemLayoutId and then
 * onBindViewHolder for each row. The manager keeps no row state beyond its context and listener,
 * so every view is set from the bound item alone. Avatar taps pass nickname and userId to the
 * listener, while the two buttons pass a boolean and the holder's current item.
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
import com.pelmetra.guagua.ui.masterandapprentice.listener.ApprenticeListListener
import java.sql.Date
import xuwu.solo.enums.Enum.CommonEnum
import xuwu.solo.relation.Teacher

/**
 * desc   : 自己主动被申请列表
 */
class ReceiveApplyListManager(var mContext: Context, var listener: ApprenticeListListener) : BaseViewHolderManager<Teacher.TeacherApplyListResponseDataList>() {
    override fun getItemLayoutId(): Int  =R.layout.sl_item_teacher_apprentice_apply_layout
    /**
     * Binding is skipped entirely when holder or data is null.
     */
    override fun onBindViewHolder(holder: BaseViewHolder?, data: Teacher.TeacherApplyListResponseDataList?) {
        if (holder != null &&data != null) {
            getView<TextView>(holder.itemView, R.id.sl_teachername_tv).apply {
                text = data.nickname
            }
            getView<TextView>(holder.itemView, R.id.sl_info_tv).apply {
                // An empty introduction is replaced by a gender-specific placeholder, and every
                // non-MALE value uses the 她 wording.
                text = if (data.introduction.isNotEmpty()) {
                    data.introduction
                } else {
                    if (data.gender == CommonEnum.GenderType.MALE) {
                        "他还没有个性签名哦～"
                    } else {
                        "她还没有个性签名哦～"
                    }
                }
            }
            getView<ImageView>(holder.itemView, R.id.sl_avatar_img).apply {
                GlideUtil.loadAvatar(mContext,this,data.avatar)
                setOnClickListener {
                    // The profile callback is gated by doPreventDoubleClick, which the refuse and
                    // agree buttons below do not use.
                    if (OnClickUtils.doPreventDoubleClick()){
                        listener.clickItemView(data.nickname,data.userId)
                    }
                }
            }
            getView<ImageTextView>(holder.itemView, R.id.sl_experlevelicon).apply {
                // The caption is "LV." plus rankExpLevel, for example "LV.3"; if getTextView
                // returns null, its white 9sp styling is skipped.
                setResource(data.expSmallImage,"LV.${data.rankExpLevel}")
                getTextView()?.apply {
                    setTextColor(ContextCompat.getColor(mContext,R.color.color_white))
                    textSize = 9f
                }
            }
            getView<TextView>(holder.itemView, R.id.sl_genderandage_pi).apply {
                // Seconds are multiplied by a Long 1000 to give milliseconds, so 2 becomes 2000
                // without Int overflow, before CalendarUtil turns the date into an age.
                val age = CalendarUtil.date2Age(Date(data.birthday*1000L)).toString()
                text = age
                visibility = View.VISIBLE
                // Only MALE selects the male icon and blue shape; all other values select the
                // female icon and pink shape.
                if (data.gender == CommonEnum.GenderType.MALE){
                    setCompoundDrawables(generateDrawable(R.mipmap.sl_genderman_icon),null,null,null)
                    background = ContextCompat.getDrawable(mContext, R.drawable.shape_ccf3ff_7)
                }else{
                    setCompoundDrawables(generateDrawable(R.mipmap.sl_genderfemale_icon),null,null,null)
                    background = ContextCompat.getDrawable(mContext, R.drawable.shape_ffccdf_7)
                }
            }
            // Refuse reports false with holder.itemData, read and cast to the row type when the
            // tap happens, not with the data passed to this bind.
            getView<TextView>(holder.itemView,R.id.refuse_tv).setOnClickListener {
                 listener.clickItemView(false,holder.itemData as Teacher.TeacherApplyListResponseDataList)
            }
            // Agree reports true with the same tap-time item, so the listener tells the two
            // buttons apart only by the boolean.
            getView<TextView>(holder.itemView,R.id.agree_tv).setOnClickListener {
                listener.clickItemView(true,holder.itemData as Teacher.TeacherApplyListResponseDataList)
            }
        }
    }


    /**
     * Sets the bounds to the drawable's minimum size so the gender icon is drawn by
     * setCompoundDrawables. A null drawable leaves the left slot empty.
     */
    private fun generateDrawable(resID: Int): Drawable? {
        return ContextCompat.getDrawable(mContext, resID)?.apply {
            setBounds(0, 0, minimumWidth, minimumHeight)
        }
    }
}
