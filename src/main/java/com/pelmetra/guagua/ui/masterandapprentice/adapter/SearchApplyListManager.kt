/*
 * Fills one row of search results in the shared apply-list layout from a GotoApplySearchEntity,
 * using its nested data for the profile and isClick for the button state. Unlike
 * GotoApplyListManager, it reads the signature from intro and hides the level badge instead of
 * filling it. The adapter calls getItemLayoutId and onBindViewHolder for each row; mType picks the
 * unsent caption, and isClick gives the sent caption, no icon and half opacity. Avatar taps send
 * nickname and userId to the listener, and button taps send the holder's position and userId.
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
import com.pelmetra.guagua.ui.masterandapprentice.entity.GotoApplySearchEntity
import com.pelmetra.guagua.ui.masterandapprentice.listener.GotoApplyTeacherOrApprenticeListListener
import java.sql.Date
import xuwu.solo.enums.Enum.CommonEnum

/**
 * desc   : 邀请
 */
class SearchApplyListManager(var mType: Int ,var mContext: Context, var listener: GotoApplyTeacherOrApprenticeListListener) : BaseViewHolderManager<GotoApplySearchEntity>() {
    /**
     * This layout is shared with GotoApplyListManager, which fills the badge that this manager
     * hides.
     */
    override fun getItemLayoutId(): Int  =R.layout.sl_item_goto_apply_teacher_list_layout
    override fun onBindViewHolder(holder: BaseViewHolder?, data: GotoApplySearchEntity?) {
        // Nothing is bound unless both holder and data are non-null.
        if (holder != null &&data != null) {
            getView<TextView>(holder.itemView, R.id.sl_teachername_tv).apply {
                text = data.data.nickname
            }
            getView<TextView>(holder.itemView, R.id.sl_info_tv).apply {
                // A blank intro shows a placeholder: 他 wording for MALE, 她 wording for any other
                // gender value.
                text = if (data.data.intro.isNotEmpty()) {
                    data.data.intro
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
                    // The avatar callback fires only when doPreventDoubleClick returns true.
                    if (OnClickUtils.doPreventDoubleClick()){
                        listener.clickItemView(data.data.nickname,data.data.userId)
                    }
                }
            }
            // The level badge is set GONE on every bind, so search rows never show a level even in
            // views recycled from elsewhere.
            getView<ImageTextView>(holder.itemView, R.id.sl_experlevelicon).visibility = View.GONE
            getView<TextView>(holder.itemView, R.id.sl_genderandage_pi).apply {
                // Seconds are turned into milliseconds with a Long factor, so 5 becomes 5000 and
                // the product cannot overflow Int.
                val age = CalendarUtil.date2Age(Date(data.data.birthday*1000L)).toString()
                text = age
                visibility = View.VISIBLE
                // MALE gets the male icon and blue background, and every other value gets the
                // female icon and pink background.
                if (data.data.gender == CommonEnum.GenderType.MALE){
                    setCompoundDrawables(generateDrawable(R.mipmap.sl_genderman_icon),null,null,null)
                    background = ContextCompat.getDrawable(mContext, R.drawable.shape_ccf3ff_7)
                }else{
                    setCompoundDrawables(generateDrawable(R.mipmap.sl_genderfemale_icon),null,null,null)
                    background = ContextCompat.getDrawable(mContext, R.drawable.shape_ffccdf_7)
                }
            }
            getView<TextView>(holder.itemView,R.id.sl_goto_tv).apply {
                // A nonzero mType yields "收徒200" and a zero yields "拜师200", unless isClick is
                // true, in which case both yield "已发送".
                text = if (mType != 0){
                    if (data.isClick) "已发送" else "收徒200"
                }else {
                    if (data.isClick) "已发送" else "拜师200"
                }
                // A sent row drops its icon; an unsent row shows the diamond in the right-hand
                // slot.
                if (data.isClick) {
                    setCompoundDrawables(null,null,null,null)
                }else{
                    setCompoundDrawables(null,null,generateDrawable(R.mipmap.sl_currency_diamondicon_small),null)
                }
            }
            getView<ConstraintLayout>(holder.itemView,R.id.goto_bond_cl).apply {
                // Alpha is set in both branches so a recycled row does not keep the dimmed look of
                // another item.
                if (data.isClick) {
                    alpha = 0.5f
                }else{
                    alpha = 1f
                }
            }
            // The click is not gated by doPreventDoubleClick or by isClick, so the listener also
            // receives taps on rows already marked sent.
            getView<ConstraintLayout>(holder.itemView,R.id.goto_bond_cl).apply {
                setOnClickListener {
                    // holder.itemPosition is read at tap time, so it is the row's position then,
                    // not at bind time.
                    listener.clickItemView(holder.itemPosition,data.data.userId)
                }
            }
        }
    }


    /**
     * Without bounds, setCompoundDrawables would draw the icon with empty size, so bounds are set
     * from the drawable's minimum size. A null drawable leaves the slot empty.
     */
    private fun generateDrawable(resID: Int): Drawable? {
        return ContextCompat.getDrawable(mContext, resID)?.apply {
            setBounds(0, 0, minimumWidth, minimumHeight)
        }
    }
}
