/*
 * Shows a centered dialog that lists the rewards of one daily vitality tier and lets the user
 * claim them. Callers build it with init, pass the tier through setParameter, and the base dialog
 * inflates the layout and calls viewHandler's convertView to bind the views. The claim button's
 * text, alpha and clickability come from the tier's isReceive and isArrive flags. Clicking it
 * sends a reward request with the user ID and the tier's vitality number. On success it shows a
 * toast, sends a refresh event on ChannelBus and dismisses; on failure it only dismisses.
 */
package com.pelmetra.core.task.ui

import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solvimex.multiitem.adapter.BaseItemAdapter
import com.pelmetra.core.R
import com.pelmetra.core.common.SLPreference
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.task.adapter.SigninRewardManager
import com.pelmetra.core.util.asArrayList
import com.pelmetra.core.util.toast
import com.pelmetra.core.util.channelbus.ChannelBus
import com.pelmetra.core.util.channelbus.EventEntity
import com.pelmetra.core.util.channelbus.Events
import com.pelmetra.core.widget.ldialog.BaseLDialog
import com.pelmetra.core.widget.ldialog.ViewHandlerListener
import com.pelmetra.core.widget.ldialog.ViewHolder
import com.pelmetra.core.widget.ldialog.setOnClickListener
import xuwu.solo.user.Task

/**
 * des:活跃奖励弹窗
 */
class TaskActiveRewardDialog : BaseLDialog<TaskActiveRewardDialog>(),View.OnClickListener {

    /**
     * Tier set by setParameter. If it is still null when the views are bound, the reward list
     * stays empty and the claim button keeps its layout defaults.
     */
    private var data:Task.DailyVitalityInfoResponseDataList?=null


    init {
        // Window styling set at construction, so it is in place before any show: background dim
        // 0.4, width scale 0.85, centered, bottom animation style, transparent background.
        dimAmount = 0.4f
        widthScale = 0.85f
        setKeepWidthScale(true)
        gravity = Gravity.CENTER
        animStyle = R.style.LDialogBottomAnimation
        setBackgroundDrawableRes(R.color.color_transparent)
    }

    companion object {
        /**
         * Attaches the FragmentManager the base dialog uses; setParameter should be called before
         * showing so that convertView sees the tier.
         */
        fun init(fragmentmanager: FragmentManager): TaskActiveRewardDialog {
            val taskActiveRewardDialog = TaskActiveRewardDialog()
            taskActiveRewardDialog.setFragmentManager((fragmentmanager));
            return taskActiveRewardDialog
        }
    }

    /**
     * Created once per dialog, so every bind reuses the same adapter instance.
     */
    private val signinRewardAdapter by lazy{
        BaseItemAdapter()
    }

    override fun layoutView(): View? = null

    override fun layoutRes(): Int {
        return R.layout.sl_dialog_checkinreward
    }

    override fun viewHandler(): ViewHandlerListener {
        return object :ViewHandlerListener(){
            override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                holder.setOnClickListener(this@TaskActiveRewardDialog,
                    R.id.sl_closebtn_cir,
                    R.id.sl_doublebtn_cir,
                    R.id.sl_receivebtn_cir)
                val doublebtn:TextView=holder.getView(R.id.sl_doublebtn_cir)
                val receivebtn:TextView=holder.getView(R.id.sl_receivebtn_cir)
                val rewardrv:RecyclerView=holder.getView(R.id.sl_rewardrv_cir)

                // The double-reward button is always hidden here, whatever the tier's state.
                doublebtn.setVisibility(View.GONE)
                // A detached fragment can't resolve strings or its context, so the dialog closes
                // before any resource lookup.
                if (this@TaskActiveRewardDialog.isDetached()) {
                    dismiss()
                    return
                }

                val title:TextView=holder.getView(R.id.sl_title_cir)
                title.setText(getString(R.string.sl_activereward))

                val linearLayoutManagerHor =
                    LinearLayoutManager(mContext)
                // Rewards are laid out in a single horizontal row.
                linearLayoutManagerHor.orientation = LinearLayoutManager.HORIZONTAL
                rewardrv.layoutManager = linearLayoutManagerHor
                rewardrv.adapter = signinRewardAdapter
                // Items in the list must be SignRewardResponseDataReward instances, which
                // SigninRewardManager renders.
                signinRewardAdapter.register(Task.SignRewardResponseDataReward::class.java,
                    SigninRewardManager()
                )
                data?.let {
                    val list = it.rewardListList
                    signinRewardAdapter.setDataItems(list.asArrayList())

                    // Three states are possible. If claimed, the button reads "had received",
                    // can't be clicked and is drawn at half alpha. If unclaimed and isArrive is
                    // true, it is clickable at full alpha. If unclaimed and not arrived, it can't
                    // be clicked and is drawn at half alpha. A null flag counts as false. Every
                    // state uses the same background drawable.
                    if(it.isReceive == true){
                        //已领取
                        receivebtn?.background = ContextCompat.getDrawable(mContext,R.drawable.shape_7f8eff_12)
                        receivebtn?.text = getString(R.string.sl_had_received)
                        receivebtn?.setTextColor(ContextCompat.getColor(mContext,R.color.color_white))
                        receivebtn?.setClickable(false)
                        receivebtn?.setAlpha(0.5f)
                    }else{
                        receivebtn?.text = getString(R.string.sl_received)
                        receivebtn?.setTextColor(ContextCompat.getColor(mContext,R.color.color_white))
                        if(it.isArrive == true){
                            receivebtn?.background = ContextCompat.getDrawable(mContext,R.drawable.shape_7f8eff_12)
                            receivebtn?.setClickable(true)
                            receivebtn?.setAlpha(1f)
                        }else{
                            receivebtn?.background = ContextCompat.getDrawable(mContext,R.drawable.shape_7f8eff_12)
                            receivebtn?.setClickable(false)
                            receivebtn?.setAlpha(0.5f)
                        }
                    }
                }
            }
        }//返回
    }

    /**
     * Returns the dialog itself so calls can chain, e.g. init(fm).setParameter(tier).
     */
    fun setParameter(data: Task.DailyVitalityInfoResponseDataList):TaskActiveRewardDialog{
        this.data = data
        return this
    }

    override fun onClick(v: View?) {
        val id = v?.id
        // The double button is registered for clicks but has no branch, so its clicks do nothing.
        when(id){
            R.id.sl_closebtn_cir->{
                dismiss()
            }
            R.id.sl_receivebtn_cir->{
                // The vitality number falls back to 0 when no tier was set.
                var request = Task.DailyVitalityRewardRequest.newBuilder()
                    .setUserId(SLPreference.fetchUserID())
                    .setVitalityNum(data?.vitality ?: 0)
                    .build()
                // The first callback handles success and never reads the response stream; the
                // second handles any failure and only closes the dialog.
                NetWorkManager.getInstance()
                    .sentRequest(ApiUrl.USER_DAILY_VITALITY_REWARD, request.toByteArray(), { inputStream ->
                        if (!this@TaskActiveRewardDialog.isAdded) {
                            return@sentRequest
                        }
                        toast(mContext,getString(R.string.sl_receive_success))
                        // Tells listeners to reload task activity info so the claimed state shows
                        // up outside the dialog.
                        ChannelBus.getInstance().send(EventEntity(Events.EVENT_SDK_REFRESH_TASKACTIVEINFO))
                        dismiss()
                    }, { _, _, _ ->
                        dismiss()
                    })
            }
        }
    }
}
