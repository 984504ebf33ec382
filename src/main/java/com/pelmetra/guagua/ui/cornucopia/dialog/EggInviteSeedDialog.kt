/*
 * Shows a dialog for an egg reward earned by inviting users: it requests the egg detail for one
 * user ID and fills the countdown, reward icons and counts, tip text, invite grid and action
 * button from the reply. The view handler binds the views and registers the grid's item managers,
 * then calls getEggInfo, so the request starts only once the views exist. The reply seeds the
 * shared `time` field, and the main-thread handler counts it down once a second until dismissal
 * clears it. The action button either asks the listener to invite or hands it the reward list, and
 * then closes the dialog.
 */
package com.pelmetra.guagua.ui.cornucopia.dialog

import android.content.DialogInterface
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solvimex.multiitem.adapter.BaseItemAdapter
import com.umeng.analytics.MobclickAgent
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.util.CalendarUtil
import com.pelmetra.core.util.asArrayList
import com.pelmetra.core.util.getFromHtml
import com.pelmetra.core.util.imageutil.GlideUtil
import com.pelmetra.core.widget.ldialog.BaseLDialog
import com.pelmetra.core.widget.ldialog.ViewHandlerListener
import com.pelmetra.core.widget.ldialog.ViewHolder
import com.pelmetra.guagua.R
import com.pelmetra.guagua.ui.cornucopia.adapter.EggInviteLEmptyManager
import com.pelmetra.guagua.ui.cornucopia.adapter.EggInviteListManager
import com.pelmetra.guagua.ui.cornucopia.bean.InviteEmptyBean
import com.pelmetra.guagua.ui.cornucopia.listener.CornucopiaSeedBagListener
import java.util.HashMap
import xuwu.solo.friend.Friend

/**
 * 邀请种子弹窗
 */
class EggInviteSeedDialog : BaseLDialog<EggInviteSeedDialog>() {
    /**
     * Read when the view is converted, because the empty-slot manager gets it at registration, so
     * setOnDialogListener must be called before the dialog is shown.
     */
    internal var listener: CornucopiaSeedBagListener? = null
    /**
     * Sent as the request's user ID; it stays 0 unless setUserId runs before the view is built.
     */
    private var userID = 0
    init {
        setDimAmount(0.5f)
        setWidthScale(1f)
        setKeepWidthScale(true)
        setKeepHeightScale(true)
        setGravity(Gravity.CENTER)
        setAnimStyle(R.style.LDialogScaleAnimation)
        setBackgroundDrawableRes(R.color.color_transparent)
    }
    override fun layoutRes(): Int {
        return R.layout.sl_dialog_egg_invite
    }

    override fun layoutView(): View? {
        return null
    }

    /**
     * 邀请用户列表
     */
    internal val inviteAdapter: BaseItemAdapter by lazy {
        BaseItemAdapter()
    }
    /**
     * 邀请或领取奖励
     */
    internal var slSureImg: ImageView? = null
    internal var slNum1Tv: TextView? = null
    internal var slNum2Tv: TextView? = null
    internal var slNum3Tv: TextView? = null
    internal var slTipsTv: TextView? = null
    internal var slReward1Img: ImageView? = null
    internal var slReward2Img: ImageView? = null
    private var slReward3Img: ImageView? = null
    /**
     * 蛋倒计时
     */
    internal var slEggTimeTv: TextView?=null
    override fun viewHandler(): ViewHandlerListener? {
        return object : ViewHandlerListener() {
            override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                val slInviteListRv = holder.getView(R.id.sl_invitelist_rv) as RecyclerView
                // Four columns match the four invite slots that getEggInfo always fills, with real
                // users or empty placeholders.
                slInviteListRv.layoutManager = GridLayoutManager(mContext,4)
                slInviteListRv.adapter = inviteAdapter
                slEggTimeTv = holder.getView(R.id.sl_seed_num_tv) as TextView?
                slNum1Tv = holder.getView(R.id.sl_num1_tv) as TextView?
                slNum2Tv = holder.getView(R.id.sl_num2_tv) as TextView?
                slNum3Tv = holder.getView(R.id.sl_num3_tv) as TextView?
                slTipsTv = holder.getView(R.id.sl_tips_tv) as TextView?
                slReward1Img = holder.getView(R.id.sl_reward1_img) as ImageView?
                slReward2Img = holder.getView(R.id.sl_reward2_img) as ImageView?
                slReward3Img = holder.getView(R.id.sl_reward3_img) as ImageView?
                slSureImg = holder.getView(R.id.sl_sure_img) as ImageView?
                inviteAdapter.apply {
                    // The adapter picks a manager by item class: real invited users and
                    // InviteEmptyBean placeholders render differently.
                    register(Friend.BrowseListResponseDataList::class.java, EggInviteListManager(mContext))
                    register(InviteEmptyBean::class.java, EggInviteLEmptyManager(mContext,listener))
                }
                getEggInfo()

            }
        }
    }
    /**
     * Returns the dialog itself so it can be chained after init.
     */
    fun setOnDialogListener(listener: CornucopiaSeedBagListener):EggInviteSeedDialog{
        this.listener = listener
        return this
    }

    /**
     * Returns the dialog itself for chaining, like setOnDialogListener.
     */
    fun setUserId(userId:Int):EggInviteSeedDialog{
        this.userID = userId
        return this
    }
    /**
     * 获取彩蛋详情
     */
    private fun getEggInfo()= xuwu.solo.BoxSeed.Box.BoxSeedEggDetailRequest.newBuilder().apply {
        this.userId = userID
    }.build().let {
        NetWorkManager.getInstance().sentRequest(ApiUrl.BOX_SEED_EGG_DETAIL, it.toByteArray(),
                {success ->
                    val eggDetailData = xuwu.solo.BoxSeed.Box.BoxSeedEggDetailResponse.parseFrom(success).data
                    // Shows the remaining time once right away, before the handler's first tick.
                    CalendarUtil.formatOnLineTime(eggDetailData.time) { time, bool ->
                        slEggTimeTv?.let {
                            it.text = "倒计时：\n${time}"
                        }
                    }
                    // Hands the seconds to the handler, which decrements this shared field on each
                    // tick.
                    time = eggDetailData.time
                    // Up to two reward images and three counts are shown: the first two counts get
                    // an "x" prefix and the third is shown as a yuan amount, so counts 5, 2, 10
                    // read "x5", "x2", "10元". Each index is guarded by rewardListCount.
                    if (eggDetailData.rewardListCount>0){
                        GlideUtil.loadImageView(mContext, slReward1Img, eggDetailData.rewardListList[0].image)
                        if (eggDetailData.rewardListCount>1) GlideUtil.loadImageView(mContext, slReward2Img, eggDetailData.rewardListList[1].image)
                        slNum1Tv?.let {
                            it.text = "x"+eggDetailData.rewardListList[0].newNum
                        }
                        slNum2Tv?.let {
                            if (eggDetailData.rewardListCount>1) it.text = "x"+eggDetailData.rewardListList[1].newNum
                        }
                        slNum3Tv?.let {
                            if (eggDetailData.rewardListCount>2) it.text = "${eggDetailData.rewardListList[2].newNum}元"
                        }
                    }
                    // Wraps the bind-invite-code phrase in a red font tag before HTML parsing;
                    // other descriptions are parsed unchanged.
                    if (eggDetailData.desc.contains("新用户需绑定邀请码")){
                        val desc = eggDetailData.desc.replace("新用户需绑定邀请码","<font color=#FF1D1D>新用户需绑定邀请码</font>")
                        slTipsTv?.let {
                            it.text = getFromHtml(desc)
                        }

                    }else{
                        slTipsTv?.let {
                            it.text = getFromHtml(eggDetailData.desc)
                        }
                    }
                    // Pads the grid to four cells: with 1 invited user, 4 - 1 = 3 empty beans are
                    // added; with 4 or more users none are added.
                    val tempList = ArrayList<InviteEmptyBean>()
                    if (eggDetailData.userListCount<4){
                        for (index:Int in 0 until 4-eggDetailData.userListCount){
                            tempList.add(InviteEmptyBean(true))
                        }
                    }
                    // The users replace the adapter's data, then the placeholders are appended
                    // after them, and a single notify redraws the grid.
                    inviteAdapter.setDataItems(eggDetailData.userListList.asArrayList())
                    inviteAdapter.dataList.addAll(tempList)
                    inviteAdapter.notifyDataSetChanged()
                    // Starts the countdown while the dialog is still showing. The first tick runs
                    // without delay and takes one second off at once, so a `time` of 10 shows 10
                    // and then 9 straight away.
                    if (dialog?.isShowing == true) hanlder.sendEmptyMessage(HANDLER_TIME_REFRESH)
                    // Fewer than four invited users means the button shows the invite icon; four
                    // or more shows the receive icon.
                    slSureImg?.let {
                        if (eggDetailData.userListCount < 4) {
                            it.background = ContextCompat.getDrawable(mContext, R.mipmap.sl_egg_invite_icon)
                        } else {
                            it.background = ContextCompat.getDrawable(mContext, R.mipmap.sl_egg_receive_icon)
                        }
                        // Each click logs the same analytics event with a type value that tells
                        // invite from receive, calls the matching listener method, and then closes
                        // the dialog.
                        it.setOnClickListener {
                            if (eggDetailData.userListCount < 4) {
                                val map: MutableMap<String, Any> = HashMap()
                                map["type"] = "彩蛋-邀请"
                                MobclickAgent.onEventObject(mContext, "agate_egg_action", map)
                                listener?.invite()
                            } else {
                                val map: MutableMap<String, Any> = HashMap()
                                map["type"] = "彩蛋-领取"
                                MobclickAgent.onEventObject(mContext, "agate_egg_action", map)
                                listener?.getInviteReward(eggDetailData.rewardListList)
                            }
                            dismiss()
                        }
                    }
                }, { _, _, _ -> })
    }
    /**
     * 倒计时剩余秒数
     */
    internal var time = 0
    /**
     * 一天时间
     */
    private val oneDayTime = 86400
    /**
     * Message code used both to schedule and to remove countdown ticks.
     */
    internal val HANDLER_TIME_REFRESH = 1544
    /**
     * Bound to the main looper so its ticks can update the countdown TextView directly.
     */
    private var hanlder = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                HANDLER_TIME_REFRESH -> {
                    // Each tick subtracts one and reschedules itself a second later while time
                    // stays positive: from 2 it shows 1 and schedules again, and the next tick
                    // reaches 0, clamps there, stops and shows 0.
                    time--
                    if (time <= 0) {
                        time = 0
                        removeMessages(HANDLER_TIME_REFRESH)
                    } else {
                        sendEmptyMessageDelayed(HANDLER_TIME_REFRESH, 1000)
                    }
                    time.let {
                        CalendarUtil.formatOnLineTime(it) { time, bool ->
                            slEggTimeTv?.let {
                                it.text = "倒计时：\n${time}"
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Drops any pending tick so the countdown stops updating once the dialog is dismissed.
        hanlder.removeCallbacksAndMessages(null)
    }
    companion object {
        /**
         * 初始化弹窗
         */
        fun init(fragmentManager: FragmentManager): EggInviteSeedDialog {
            val fragment = EggInviteSeedDialog()
            fragment.setFragmentManager(fragmentManager)
            return fragment
        }
    }
}
