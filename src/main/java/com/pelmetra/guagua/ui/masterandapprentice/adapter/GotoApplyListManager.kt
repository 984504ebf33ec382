/*
 * Fills one row of the shared apply-list layout from a GotoApplyEntity, reading profile fields
 * from its nested data and the row state from its isClick flag. As a BaseViewHolderManager, the
 * multi-item adapter asks getItemLayoutId for the layout and then calls onBindViewHolder for each
 * row. mType chooses which of two button captions an unsent row shows, and isClick switches the
 * button to the sent caption, with no diamond icon and half opacity. Taps go back through the
 * listener: the avatar passes nickname and userId, and the button passes the holder's position and
 * userId. generateDrawable gives each icon bounds so that setCompoundDrawables can draw it.
 */
package com.pelmetra.guagua.ui.masterandapprentice.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.adapter.holder.BaseViewHolderManager
import com.pelmetra.core.util.CalendarUtil
import com.pelmetra.core.util.OnClickUtils
import com.pelmetra.core.util.imageutil.GlideUtil
import com.pelmetra.core.widget.ImageTextView
import com.pelmetra.guagua.R
import com.pelmetra.guagua.ui.masterandapprentice.entity.GotoApplyEntity
import com.pelmetra.guagua.ui.masterandapprentice.listener.GotoApplyTeacherOrApprenticeListListener
import java.sql.Date
import xuwu.solo.enums.Enum.CommonEnum

/**
 * desc   : 邀请
 */
class GotoApplyListManager(var mType: Int, var mContext: Context, var listener: GotoApplyTeacherOrApprenticeListListener) : BaseViewHolderManager<GotoApplyEntity>() {
    /**
     * SearchApplyListManager inflates this same layout, so view ids changed here must stay valid
     * for both managers.
     */
    override fun getItemLayoutId(): Int  =R.layout.sl_item_goto_apply_teacher_list_layout
    /**
     * If either holder or data is null, nothing is bound and the row keeps whatever its views
     * already held.
     */
    override fun onBindViewHolder(holder: BaseViewHolder?, data: GotoApplyEntity?) {
        if (holder != null &&data != null) {
            getView<TextView>(holder.itemView, R.id.sl_teachername_tv).apply {
                text = data.data.nickname
            }
            getView<TextView>(holder.itemView, R.id.sl_info_tv).apply {
                // An empty introduction falls back to a placeholder chosen by gender: MALE gets
                // the 他 text, and every other gender value gets the 她 text.
                text = if (data.data.introduction.isNotEmpty()) {
                    data.data.introduction
                } else {
                    if (data.data.gender == CommonEnum.GenderType.MALE) {
                        "他还没有个性签名哦～"
                    } else {
                        "她还没有个性签名哦～"
                    }
                }
            }
            getView<ImageView>(holder.itemView, R.id.sl_avatar_img).apply {
                GlideUtil.loadAvatar(mContext,this,data.data.avatar)
                setOnClickListener {
                    // The callback runs only when doPreventDoubleClick returns true, so a tap can
                    // be dropped.
                    if (OnClickUtils.doPreventDoubleClick()){
                        listener.clickItemView(data.data.nickname,data.data.userId)
                    }
                }
            }
            getView<ImageTextView>(holder.itemView, R.id.sl_experlevelicon).apply {
                // The badge caption is "LV." followed by rankExpLevel, so level 12 shows "LV.12".
                setResource(data.data.expSmallImage,"LV.${data.data.rankExpLevel}")
                // getTextView can return null, and the white 9sp styling is then skipped; the
                // textSize setter takes scaled pixels.
                getTextView()?.apply {
                    setTextColor(ContextCompat.getColor(mContext,R.color.color_white))
                    textSize = 9f
                }
            }
            getView<TextView>(holder.itemView, R.id.sl_genderandage_pi).apply {
                // birthday is in seconds and Date wants milliseconds, so 1 becomes 1000. The Long
                // literal makes the product a Long, so the multiplication cannot wrap as an Int
                // product could.
                val age = CalendarUtil.date2Age(Date(data.data.birthday*1000L)).toString()
                text = age
                // Visibility is set on every bind, so the row shows the age no matter what the
                // layout or a recycled row set before.
                visibility = View.VISIBLE
                // Only MALE gets the male icon and blue background; any other value gets the
                // female pair.
                if (data.data.gender == CommonEnum.GenderType.MALE){
                    setCompoundDrawables(generateDrawable(R.mipmap.sl_genderman_icon),null,null,null)
                    background = ContextCompat.getDrawable(mContext, R.drawable.shape_ccf3ff_7)
                }else{
                    setCompoundDrawables(generateDrawable(R.mipmap.sl_genderfemale_icon),null,null,null)
                    background = ContextCompat.getDrawable(mContext, R.drawable.shape_ffccdf_7)
                }
            }
            getView<TextView>(holder.itemView,R.id.sl_goto_tv).apply {
                // Any nonzero mType gives "收徒200" and only 0 gives "拜师200"; in either case isClick
                // replaces the caption with "已发送".
                text = if (mType != 0) {
                    if (data.isClick) "已发送" else "收徒200"
                } else {
                    if (data.isClick) "已发送" else "拜师200"
                }
                // The fourth slot of setCompoundDrawables is the bottom, so the diamond goes to
                // the right of the text, and it is cleared once the row is sent.
                if (data.isClick) {
                    setCompoundDrawables(null,null,null,null)
                }else{
                    setCompoundDrawables(null,null,generateDrawable(R.mipmap.sl_currency_diamondicon_small),null)
                }
            }
            getView<ConstraintLayout>(holder.itemView,R.id.goto_bond_cl).apply {
                // Both branches assign alpha, so a recycled row never keeps a dim state from
                // another item.
                if (data.isClick) {
                    alpha = 0.5f
                }else{
                    alpha = 1f
                }
            }
            // This listener is not gated by doPreventDoubleClick and fires even when isClick is
            // true, so the listener must handle a row that was already sent.
            getView<ConstraintLayout>(holder.itemView,R.id.goto_bond_cl).apply {
                setOnClickListener {
                    // holder.itemPosition is read when the tap happens, not at bind time, so it
                    // reflects any later shifts in the list.
                    listener.clickItemView(holder.itemPosition,data.data.userId)
                }
            }
        }
    }


    /**
     * Loads a drawable and sets its bounds to its minimum size, because setCompoundDrawables draws
     * a drawable only within its bounds. A null result leaves that slot empty.
     */
    private fun generateDrawable(resID: Int): Drawable? {
        return ContextCompat.getDrawable(mContext, resID)?.apply {
            setBounds(0, 0, minimumWidth, minimumHeight)
        }
    }
}
