/*
 * Binds one day cell of the sign-in calendar: the day number, a reward icon, and a background,
 * status cover and text colour chosen from the day's status and from how the day compares with
 * DailyTaskPageActivity.toDay. The cell for today also hands its data to the OnSigninListener so
 * the page can set its sign-in button. The cells reflect whatever value that shared field holds
 * when they bind.
 */
package com.pelmetra.core.task.adapter

import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.adapter.holder.BaseViewHolderManager
import com.pelmetra.core.R
import com.pelmetra.core.task.listener.OnSigninListener
import com.pelmetra.core.task.ui.DailyTaskPageActivity
import com.pelmetra.core.util.imageutil.GlideUtil
import com.pelmetra.core.widget.SquareLayout

import xuwu.solo.enums.Enum.CommonEnum.SignInStatus
import xuwu.solo.user.Task

//签到日期适配器
class SigninManager(var listener:OnSigninListener) : BaseViewHolderManager<Task.SignInfoResponseDataSignInfo? >() {
    override fun onBindViewHolder(holder: BaseViewHolder?, data: Task.SignInfoResponseDataSignInfo?) {
        holder?:return
        data ?: return

        //签到日期
        val daySimView = getView<TextView>(holder.itemView, R.id.sl_day_sim)!!.apply {
            text = "${data.day}"
        }

        //签到奖励图片
        getView<ImageView>(holder.itemView, R.id.sl_rewardicon_sim).let {
            GlideUtil.loadImageView(holder.itemView.context,it,data.icon)
        }

        val signinBg = getView<SquareLayout>(holder.itemView, R.id.sl_signinbg_sim)!!

        val signinStatusView= getView<ImageView>(holder.itemView, R.id.sl_signinstatus_sim)!!
        // Each branch sets background, cover and text colour together, because a reused cell would
        // otherwise keep another day's look; statuses outside these three leave the cell as it
        // was.
        when(data.status){
            SignInStatus.SIGN_IN_NOT  ->{
                // An unsigned past day, such as day 3 when toDay is 5, gets the orange background,
                // the unsigned cover and white text; today and later days get the pale background,
                // a transparent cover and blue text.
                if(data.day<DailyTaskPageActivity.toDay) {
                    signinBg.background = ContextCompat.getDrawable(holder.itemView.context,R.drawable.shape_ff996d_15)
                    signinStatusView.setImageResource(R.mipmap.sl_cover_unsignin)
                    daySimView.setTextColor(ContextCompat.getColor(holder.itemView.context,R.color.color_white))
                }
                else {
                    signinBg.background = ContextCompat.getDrawable(holder.itemView.context,R.drawable.shape_ebedfd_15)
                    signinStatusView.setImageResource(R.color.color_transparent)
                    daySimView.setTextColor(ContextCompat.getColor(holder.itemView.context,R.color.color_7F8EFF))
                }

            }
            // A repaired sign-in is drawn exactly like a normal one: blue background, white text
            // and the signed cover.
            SignInStatus.SIGN_IN_REPAIR ->{
                signinBg.background = ContextCompat.getDrawable(holder.itemView.context,R.drawable.shape_7f8eff_15)
                daySimView.setTextColor(ContextCompat.getColor(holder.itemView.context,R.color.color_white))
                signinStatusView.setImageResource(R.mipmap.sl_cover_sigin)
            }
            SignInStatus.SIGN_IN_YES ->{
                signinBg.background = ContextCompat.getDrawable(holder.itemView.context,R.drawable.shape_7f8eff_15)
                daySimView.setTextColor(ContextCompat.getColor(holder.itemView.context,R.color.color_white))
                signinStatusView.setImageResource(R.mipmap.sl_cover_sigin)

            }
            else ->{}
        }

        // Only the cell whose day equals toDay notifies the listener, and it does so each time
        // that cell binds, not just once.
        if(data.day== DailyTaskPageActivity.toDay)
            listener.notifySigninBtnStatus(data)
    }

    override fun getItemLayoutId(): Int {
        return R.layout.sl_item_signinmanager
    }
}
