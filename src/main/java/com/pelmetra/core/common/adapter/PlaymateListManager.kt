/*
 * Binds one Play.PlayMyListResponseDataList entry into the sl_item_playmatelist row, showing
 * avatar, shortened nickname, a progress icon and label, an age badge styled by gender and a
 * contact button. The progress value drives the icon, the label text and color, and whether the
 * icon and label react to taps. Clicks go to the OnPlaymateListener, each only when
 * OnClickUtils.doPreventDoubleClick() returns true, and every bind replaces all listeners, so
 * recycled rows keep no earlier entry's handlers.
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
import com.umeng.analytics.MobclickAgent
import com.pelmetra.core.R
import com.pelmetra.core.common.listener.OnPlaymateListener
import com.pelmetra.core.util.CalendarUtil
import com.pelmetra.core.util.OnClickUtils
import com.pelmetra.core.util.imageutil.GlideUtil
import com.pelmetra.core.util.subString
import xuwu.solo.enums.Enum.CommonEnum
import xuwu.solo.play.Play
import java.sql.Date

class PlaymateListManager(
    var mContext: Context,
    var listener: OnPlaymateListener

) : BaseViewHolderManager<Play.PlayMyListResponseDataList>() {
    override fun onBindViewHolder(holder: BaseViewHolder?, data: Play.PlayMyListResponseDataList?) {
        if (holder == null || data == null) return

        val avatarIV = getView<ImageView>(holder.itemView, R.id.sl_avatar_fl)
        GlideUtil.loadAvatar(mContext, avatarIV, data.avatar)
        // Avatar taps report nickname and userId, while the contact button sends rcUid instead.
        avatarIV.setOnClickListener {
            if (OnClickUtils.doPreventDoubleClick()) {
                listener.clickItemView(data.nickname, data.userId)
            }
        }

        getView<TextView>(holder.itemView, R.id.sl_name_fl).text = data.nickname.subString(6)
        val playmateImgIV = getView<ImageView>(holder.itemView, R.id.sl_playmate_img)
        // Only PLAY_STATUS_ING gets the undone icon; DONE, INVALID and any other value fall to the
        // done icon.
        val statusDrawable = when(data.progress){
            CommonEnum.PlayStatus.PLAY_STATUS_ING ->{
                ContextCompat.getDrawable(mContext, R.mipmap.sl_playmatelist_task_undone_icon)

            }
            else ->{
                ContextCompat.getDrawable(mContext, R.mipmap.sl_playmatelist_task_done_icon)



            }
        }
        playmateImgIV.background = statusDrawable
        // Taps are forwarded only while in progress, with the row position instead of the
        // nickname; other states still get a listener that does nothing, which replaces one left
        // on a recycled in-progress row.
        playmateImgIV.setOnClickListener {
            if (OnClickUtils.doPreventDoubleClick()) {
                when(data.progress){
                    CommonEnum.PlayStatus.PLAY_STATUS_ING ->{
                        listener.clickItemView(holder.itemPosition,data.userId)
                    }
                    else -> {}

                }

            }
        }

        val playmateStatusTV = getView<TextView>(holder.itemView, R.id.sl_playmatestatus_fl)

        // Unknown progress values yield an empty label, so no stale text survives recycling.
        playmateStatusTV.text = when(data.progress){
            CommonEnum.PlayStatus.PLAY_STATUS_ING ->{
                "进行中"
            }
            CommonEnum.PlayStatus.PLAY_STATUS_DONE ->{
                "已完成"
            }
            CommonEnum.PlayStatus.PLAY_STATUS_INVALID ->{
                "已失效"
            }
            else ->{
                ""
            }

        }
        // Uses the same in-progress test as the icon, so DONE and INVALID share the second color.
        playmateStatusTV.setTextColor(if (data.progress == CommonEnum.PlayStatus.PLAY_STATUS_ING){
            ContextCompat.getColor(mContext, R.color.color_7F8EFF)
        }else{
            ContextCompat.getColor(mContext,R.color.color_B9BABB)

        })
        playmateStatusTV.setOnClickListener {
            if (OnClickUtils.doPreventDoubleClick()) {
                when(data.progress){
                    CommonEnum.PlayStatus.PLAY_STATUS_ING ->{
                        listener.clickItemView(holder.itemPosition,data.userId)
                    }
                    else -> {}

                }

            }
        }

        val genderTV = getView<TextView>(holder.itemView, R.id.sl_gender_fl)
        // birthday is multiplied by 1000L to give the milliseconds java.sql.Date takes, in Long
        // arithmetic so the product cannot overflow Int; for example 946684800 becomes
        // 946684800000. The badge text is the age, not a gender word.
        genderTV.text = CalendarUtil.date2Age(
            Date(data.birthday * 1000L)
        ).toString()
        genderTV.visibility = View.VISIBLE
        // Any value other than MALE, including unset ones, gets the female icon and background.
        if (data.gender == CommonEnum.GenderType.MALE) {
            genderTV.setCompoundDrawables(generateDrawable(R.mipmap.sl_genderman_icon), null, null, null)
            genderTV.background = ContextCompat.getDrawable(mContext, R.drawable.shape_ccf3ff_7)
        } else {
            genderTV.setCompoundDrawables(generateDrawable(R.mipmap.sl_genderfemale_icon), null, null, null)
            genderTV.background = ContextCompat.getDrawable(mContext, R.drawable.shape_ffccdf_7)
        }

        // Logs partner_match_contact with the matched type label before handing nickname and rcUid
        // to the listener.
        val contactBtnTV = getView<TextView>(holder.itemView, R.id.sl_contactbtn_fl)
        contactBtnTV.setOnClickListener {
            if (OnClickUtils.doPreventDoubleClick()) {
                var map = hashMapOf<String, Any>()
                map["type"] = "已匹配"
                MobclickAgent.onEventObject(mContext,"partner_match_contact",map)
                listener.clickItemView(data.nickname, data.rcUid)
            }
        }

    }

    override fun getItemLayoutId(): Int {
        return R.layout.sl_item_playmatelist
    }

    /**
     * setCompoundDrawables draws nothing without bounds, so they are set to the drawable's minimum
     * size; a null result leaves the badge without an icon.
     */
    private fun generateDrawable(resID: Int): Drawable? {
        return ContextCompat.getDrawable(mContext, resID)?.apply {
            val w = minimumWidth
            val h = minimumHeight
            setBounds(0, 0, w, h)
        }
    }
}
