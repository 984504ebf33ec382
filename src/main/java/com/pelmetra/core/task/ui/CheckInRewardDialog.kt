/*
 * Shows a centered dialog for the consecutive check-in reward, with the rewards in a horizontal
 * list and buttons for a normal or a double claim. A caller creates it through the companion init
 * and passes the day count and reward response through setParameter before the view is built,
 * because convertView reads both fields to fill the title, the list and the button states. A click
 * on either claim button posts a receive request that carries the day count and a diamond amount.
 * The dialog closes after both success and failure, and a success also sends a sign-in refresh
 * event over the channel bus.
 */
package com.pelmetra.core.task.ui

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ImageSpan
import android.view.Gravity
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.solvimex.multiitem.adapter.BaseItemAdapter
import com.pelmetra.core.R
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.task.adapter.SigninRewardManager
import com.pelmetra.core.util.asArrayList
import com.pelmetra.core.util.toast
import com.pelmetra.core.util.channelbus.ChannelBus
import com.pelmetra.core.util.channelbus.EventEntity
import com.pelmetra.core.util.channelbus.Events
import com.pelmetra.core.widget.CenterAlignImageSpan
import com.pelmetra.core.widget.ldialog.BaseLDialog
import com.pelmetra.core.widget.ldialog.ViewHandlerListener
import com.pelmetra.core.widget.ldialog.ViewHolder
import com.pelmetra.core.widget.ldialog.setOnClickListener

import xuwu.solo.common.CodeOuterClass
import xuwu.solo.user.Task

/**
 * 签到奖励弹窗
 * dayNum 为连续签到天数; 31为满月
 */
class CheckInRewardDialog : BaseLDialog<CheckInRewardDialog>(), View.OnClickListener {

    /**
     * Consecutive day count from setParameter; it appears in the title and is sent back with the
     * claim request.
     */
    private var dayNum: Int = 0
    private var data: Task.SignRewardResponseData? = null
    /**
     * Diamond amount for the double claim. It is copied from the response only when the reward is
     * still unclaimed and otherwise stays 0.
     */
    private var doubleJewel = 0
    private val signinRewardAdapter by lazy { BaseItemAdapter() }

    init {
        // Fixed look for every instance: 0.4 dim, a kept width scale of 0.85, centered, with the
        // bottom animation style and a transparent window background.
        setDimAmount(0.4f).setWidthScale(0.85f).setKeepWidthScale(true).setGravity(Gravity.CENTER)
            .setAnimStyle(R.style.LDialogBottomAnimation).setBackgroundDrawableRes(R.color.color_transparent)
    }

    override fun layoutRes(): Int {
        return R.layout.sl_dialog_checkinreward
    }

    override fun layoutView(): View? {
        return null
    }

    override fun viewHandler(): ViewHandlerListener {
        return object : ViewHandlerListener() {
            override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                with(holder) {

                    setOnClickListener(this@CheckInRewardDialog, R.id.sl_closebtn_cir, R.id.sl_doublebtn_cir, R.id.sl_receivebtn_cir)

                    val doubleBtn = getView(R.id.sl_doublebtn_cir) as TextView
                    val receiveBtn = getView(R.id.sl_receivebtn_cir) as TextView

                    val rewardRv = getView(R.id.sl_rewardrv_cir) as RecyclerView
                    // The title gets the full-month label for 31 and otherwise the count followed
                    // by 天; for example, dayNum 7 formats as 7天.
                    getView<View>(R.id.sl_title_cir).let { titleView ->

                        (titleView as TextView).text = String.format(
                            getString(R.string.sl_reward_consecutive_checkin), if (dayNum == 31) "满月" else "${dayNum}天"
                        )
                    }

                    // Rewards scroll horizontally in a single row.
                    rewardRv.layoutManager = LinearLayoutManager(mContext).apply { orientation = LinearLayoutManager.HORIZONTAL }
                    rewardRv.adapter = signinRewardAdapter
                    signinRewardAdapter.register(Task.SignRewardResponseDataReward::class.java, SigninRewardManager())
                    // With no data set, the list stays empty and the buttons keep their layout
                    // defaults.
                    data?.also {
                        signinRewardAdapter.dataItems = it.rewardList.asArrayList()
                        // The reward is already claimed: the receive button is faded to 0.5 alpha
                        // and made unclickable, and the double option is hidden.
                        if (it.isReceive) {
                            receiveBtn.background = ContextCompat.getDrawable(mContext, R.drawable.shape_7f8eff_12)
                            receiveBtn.text = getString(R.string.sl_had_received)
                            receiveBtn.setTextColor(ContextCompat.getColor(mContext, R.color.color_white))
                            receiveBtn.isClickable = false
                            receiveBtn.alpha = 0.5f
                            doubleBtn.visibility = View.GONE
                        } else {
                            receiveBtn.text = getString(R.string.sl_received)
                            receiveBtn.setTextColor(ContextCompat.getColor(mContext, R.color.color_7F8EFF))
                            doubleJewel = it.doubleJewel
                            // A double amount of zero means there is no double offer, so the
                            // button is hidden.
                            if (it.doubleJewel == 0) {
                                doubleBtn.visibility = View.GONE
                            } else {
                                // 领取双倍（[icon]100）
                                SpannableStringBuilder(" 领双倍（[icon] ").apply {
                                    // The 16dp-square diamond drawable covers characters 5 to 10,
                                    // the "[icon]" placeholder, because the span end of 11 is
                                    // exclusive. The amount is appended after it, so 100 renders
                                    // as the icon followed by " 100）". If the drawable is null,
                                    // the placeholder text shows as it is.
                                    ContextCompat.getDrawable(mContext, R.mipmap.sl_currency_diamondicon)?.run {
                                        setBounds(0, 0, dp2px(mContext, 16f), dp2px(mContext, 16f))
                                        setSpan(CenterAlignImageSpan(this, ImageSpan.ALIGN_BASELINE), 5, 11, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                                    }
                                    append("${it.doubleJewel}）")
                                }.apply {
                                    doubleBtn.text = this
                                    doubleBtn.setTextColor(ContextCompat.getColor(mContext, R.color.color_white))
                                }
                            }

                            // When the reward has not been reached yet, both buttons keep their
                            // shapes but are faded and made unclickable.
                            if (it.isArrive) {
                                // 按钮可点击
                                receiveBtn.background =
                                    ContextCompat.getDrawable(mContext, R.drawable.shape_7f8eff_12_storke7f8eff_1)
                                doubleBtn.background = ContextCompat.getDrawable(mContext, R.drawable.shape_7f8eff_12)
                            } else {
                                receiveBtn.background =
                                    ContextCompat.getDrawable(mContext, R.drawable.shape_7f8eff_12_storke7f8eff_1)
                                receiveBtn.isClickable = false
                                receiveBtn.alpha = 0.5f
                                doubleBtn.background = ContextCompat.getDrawable(mContext, R.drawable.shape_7f8eff_12)
                                doubleBtn.isClickable = false
                                doubleBtn.alpha = 0.5f
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Call this before the view is built, because convertView reads these fields. It returns this
     * so calls can be chained.
     */
    fun setParameter(dayNum: Int, data: Task.SignRewardResponseData): CheckInRewardDialog {
        this.dayNum = dayNum
        this.data = data
        return this
    }

    companion object {
        /**
         * Creates a dialog bound to the given fragment manager; it is not shown here.
         */
        fun init(fragmentmanager: FragmentManager): CheckInRewardDialog {
            return CheckInRewardDialog().also { it.setFragmentManager(fragmentmanager) }
        }
    }

    override fun onClick(v: View?) {

        when (v?.id) {
            R.id.sl_closebtn_cir -> dismiss()
            // The double button claims with the stored diamond amount, and the normal button sends
            // 0.
            R.id.sl_doublebtn_cir -> doReceive(dayNum, doubleJewel)
            R.id.sl_receivebtn_cir -> doReceive(dayNum, 0)
        }
    }

    /**
     * 领取签到奖励
     */
    private fun doReceive(day: Int, jewel: Int) {
        // On success it shows a toast, sends a sign-in refresh event over the channel bus, then
        // closes.
        NetWorkManager.getInstance().sentRequest(
            ApiUrl.USER_RECEIVE_SIGN_REWARD,
            Task.ReceiveSignRewardRequest.newBuilder().run {
                // Inside run these names resolve to the request builder's fields, not to the
                // dialog's own dayNum and doubleJewel properties.
                dayNum = day
                doubleJewel = jewel
                build()
            }.toByteArray(),
            success = {
                toast(mContext, mContext.getString(R.string.sl_receive_success))
                ChannelBus.getInstance().send(EventEntity(Events.EVENT_SDK_REFRESH_SIGNININFO))
                dismiss()
            },
            error = { errorCode, errorMessage, _ ->
                if (errorCode != CodeOuterClass.Code.ErrorCode.FINANCE_USER_DIAMOND_NOT_ENOUGH) {
                    // No toast is shown when the user has too few diamonds; any other error shows
                    // the server message. The dialog closes in both cases.
                    toast(mContext, errorMessage)
                }
                dismiss()
            })
    }

}
