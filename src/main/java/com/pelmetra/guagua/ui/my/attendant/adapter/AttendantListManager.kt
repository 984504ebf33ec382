/*
 * Binds one AttendantEntity row, with mType choosing between two modes. In mode 0 the action
 * button shows whether the attendant is working, and if idle it sends them to work through
 * listener.gotoWork. Any other mode turns the button into a grab action that logs a Umeng event
 * and calls listener.clickItemView with the user id. In every mode, tapping the avatar passes the
 * nickname and id to listener.clickItemView. The reward strip at the bottom is filled from the
 * row's reward list.
 */
package com.pelmetra.guagua.ui.my.attendant.adapter

import android.content.Context
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.adapter.holder.BaseViewHolderManager
import com.umeng.analytics.MobclickAgent
import com.pelmetra.core.util.OnClickUtils
import com.pelmetra.core.util.asArrayList
import com.pelmetra.core.util.imageutil.GlideUtil
import com.pelmetra.core.widget.NiceImageView
import com.pelmetra.core.widget.TaskRewardView
import com.pelmetra.guagua.R
import com.pelmetra.guagua.ui.my.attendant.entity.AttendantEntity
import com.pelmetra.guagua.ui.my.attendant.listener.AttendantListListener
import java.util.HashMap
import xuwu.solo.enums.Enum.CommonEnum

/**
 * mType is read on every bind, so changing it only affects rows bound after the change.
 */
class AttendantListManager(var mType: Int, var mContext: Context, var listener:AttendantListListener) :
    BaseViewHolderManager<AttendantEntity>() {

    override fun getItemLayoutId(): Int {
        return R.layout.sl_item_attendant_layout
    }

    override fun onBindViewHolder(holder: BaseViewHolder?, data: AttendantEntity?) {
        // A null holder or null data returns before any view is touched, so the recycled view
        // keeps the previous row's content.
        if (holder == null)return
        if (data == null)return
        //昵称
        getView<TextView>(holder.itemView, R.id.sl_nickname_tv).text = data.data.nickname
        //time
        getView<TextView>(holder.itemView, R.id.sl_time_tv).text = data.timeStr

        //头像
        getView<NiceImageView>(holder.itemView, R.id.sl_avatar_img).apply {
            GlideUtil.loadAvatar(mContext, this, data.data.avatar)
            this.setOnClickListener {
                // Each listener forwards the click only when doPreventDoubleClick returns true.
                if (OnClickUtils.doPreventDoubleClick()) {
                    listener.clickItemView(data.data.nickname,data.data.userId)
                }
            }
            // Only MALE gets the 7F8EFF border, and every other gender value gets FF9CC1.
            this.borderColor = if (data.data.gender == CommonEnum.GenderType.MALE){
                ContextCompat.getColor(mContext, R.color.color_7F8EFF)
            }else{
                ContextCompat.getColor(mContext, R.color.color_FF9CC1)
            }

        }
        //quit
        getView<TextView>(holder.itemView, R.id.sl_quit_tv).apply {
            // The label, text colour and background blocks must agree. Mode 0 with a working
            // attendant gives the working label, 7F8EFF text and no background. Mode 0 with an
            // idle attendant gives the send-to-work label with white text on shape_7f8eff_15. Any
            // other mode gives the grab label, white, on the same shape.
            this.text = if (mType == 0){
                if (data.data.isWorking){
                    mContext.getString(R.string.sl_working)
                } else{
                    mContext.getString(R.string.sl_send_to_working)
                }
            }else{
                mContext.getString(R.string.sl_rob_people)
            }
            this.setTextColor(if (mType == 0){
                if (data.data.isWorking){
                    ContextCompat.getColor(mContext, R.color.color_7F8EFF)
                } else{
                    ContextCompat.getColor(mContext, R.color.colorWhite)
                }
            }else{
                ContextCompat.getColor(mContext, R.color.colorWhite)
            })
            // The background is set on every bind, including to null, so a recycled row never
            // keeps a stale filled shape.
            this.background = if (mType == 0){
                if (data.data.isWorking){
                    null
                } else{
                    ContextCompat.getDrawable(mContext, R.drawable.shape_7f8eff_15)
                }
            }else{
                ContextCompat.getDrawable(mContext, R.drawable.shape_7f8eff_15)
            }
            this.setOnClickListener{
                if (OnClickUtils.doPreventDoubleClick()){
                    if (mType == 0){
                        // Tapping a working attendant does nothing. Only idle ones pass their data
                        // and holder.itemPosition to gotoWork.
                        if (!data.data.isWorking){
                            listener.gotoWork(data.data,holder.itemPosition)
                        }
                    }else{
                        // The event is "followman_action" with a single "type" attribute that
                        // marks the grab action.
                        val map = HashMap<String, Any>()
                        map["type"] = "抢人"
                        MobclickAgent.onEventObject(mContext, "followman_action", map)
                        listener.clickItemView(data.data.userId)
                    }
                }
            }
        }
        //task list
        getView<TaskRewardView>(holder.itemView, R.id.sl_rewardrv_dt).apply {
            // The reward list is converted with asArrayList before it is handed to updateView.
            this.updateView(data.data.rewardListList.asArrayList())
        }
    }
}
