/*
 * Shows a centered dialog offering a repair sign-in. It displays DailyTaskPageActivity.signJewel
 * and notSignDay in the cost and title texts, the repair price from system config, and a
 * horizontal list of reward items. Callers create it with init and call setParameter before it is
 * shown, because convertView reads datas and isFirst when the view is bound. The receive button
 * logs an analytics event and sends a repair request, and the dialog dismisses itself on both
 * success and failure.
 */
package com.pelmetra.core.task.ui

import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solvimex.multiitem.adapter.BaseItemAdapter
import com.umeng.analytics.MobclickAgent
import com.pelmetra.core.R
import com.pelmetra.core.common.SLConstant
import com.pelmetra.core.common.SLPreference
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.task.adapter.SigninRewardManager
import com.pelmetra.core.util.isNotEmptyOrBlank
import com.pelmetra.core.util.toast
import com.pelmetra.core.util.channelbus.ChannelBus
import com.pelmetra.core.util.channelbus.EventEntity
import com.pelmetra.core.util.channelbus.Events
import com.pelmetra.core.widget.ldialog.BaseLDialog
import com.pelmetra.core.widget.ldialog.ViewHandlerListener
import com.pelmetra.core.widget.ldialog.ViewHolder
import com.pelmetra.core.widget.ldialog.setOnClickListener
import xuwu.solo.common.CodeOuterClass
import xuwu.solo.user.Task
import java.util.HashMap

class SupplementarySigninDialog : BaseLDialog<SupplementarySigninDialog>() {

    companion object {

        /**
         * Attaches the fragment manager used to show the dialog and returns the new instance, so
         * setParameter can be chained.
         */
        fun init(fragmentmanager: FragmentManager): SupplementarySigninDialog {
            val dialog = SupplementarySigninDialog()
            dialog.setFragmentManager(fragmentmanager)
            return dialog
        }
    }

    /**
     * Stays null until setParameter is called; while null, the reward list is left empty.
     */
    private var datas: ArrayList<Task.SignRewardResponseDataReward>? = null

    /**
     * When true, the tip and free sign-in labels are VISIBLE; when false, both are GONE.
     */
    private var isFirst = false

    /**
     * Created once per dialog, so the same adapter is reattached if convertView runs again.
     */
    private val signinRewardAdapter: BaseItemAdapter by lazy {
        BaseItemAdapter()
    }

    /**
     * Stores the caller's list reference as given; returns this so it can be chained after init.
     */
    fun setParameter(datas: ArrayList<Task.SignRewardResponseDataReward>, isFirst: Boolean): SupplementarySigninDialog {
        this.datas = datas
        this.isFirst = isFirst
        return this
    }

    init {
        setDimAmount(0.4f)
        setWidthScale(0.8f)
        setKeepWidthScale(true) //设置是否以比例适配屏幕宽度
        setGravity(Gravity.CENTER)
        setAnimStyle(R.style.LDialogBottomAnimation)
        setBackgroundDrawableRes(R.color.color_transparent)
    }

    override fun layoutRes(): Int {
        return R.layout.sl_dialog_supplementarysignin
    }

    override fun layoutView(): View? {
        return null
    }

    override fun viewHandler(): ViewHandlerListener {
        return object : ViewHandlerListener(), View.OnClickListener {
            override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                // A single listener serves both buttons, and onClick tells them apart by view id.
                setOnClickListener(holder, this , R.id.sl_receivebtn_ssi
                    , R.id.sl_closebtn_ssi)

                val signindiamond = holder.getView<TextView>(R.id.sl_signindiamond_ssi)
                signindiamond.text = String.format(getString(R.string.sl_diamond_supplementarysignin), DailyTaskPageActivity.signJewel)

                val title = holder.getView<TextView>(R.id.sl_title_ssi)
                title.text = String.format(getString(R.string.sl_supplementary_sign_in_xday), DailyTaskPageActivity.notSignDay)

                val stip = holder.getView<TextView>(R.id.sl_tip_ssi)
                val freeSignin = holder.getView<TextView>(R.id.free_signin)
                // If sysConfigData is null, the safe call passes null into String.format, which
                // prints it as the text "null".
                stip.text = String.format(getString(R.string.sl_supplementary_sign_in_tip), SLConstant.sysConfigData?.repairSignJewel)
                if (isFirst) {
                    stip.visibility = View.VISIBLE
                    freeSignin.visibility = View.VISIBLE
                } else {
                    stip.visibility = View.GONE
                    freeSignin.visibility = View.GONE
                }

                val rv = holder.getView<RecyclerView>(R.id.sl_rewardrv_ssi)
                val manager = LinearLayoutManager(mContext).apply {
                    orientation = LinearLayoutManager.HORIZONTAL
                }

                rv.run {
                    layoutManager = manager
                    adapter = signinRewardAdapter
                }

                // Registration runs on every bind and maps the reward type to SigninRewardManager
                // before any items are set.
                signinRewardAdapter.register(Task.SignRewardResponseDataReward::class.java, SigninRewardManager())

                datas?.let {
                    signinRewardAdapter.setDataItems(it)
                }

            }

            override fun onClick(v: View?) {
                when (v?.id) {
                    R.id.sl_receivebtn_ssi -> {
                        val map = HashMap<String, Any>()
                        // The analytics event task_sign carries a type attribute marking this as
                        // the repair sign-in.
                        map["type"] = "补签"
                        MobclickAgent.onEventObject(context, "task_sign", map)
                        Task.SignInRepairRequest.newBuilder().setUserId(SLPreference.fetchUserID()).build().apply {
                            // The request body is the serialized protobuf holding only the stored
                            // user id.
                            NetWorkManager.getInstance().sentRequest(ApiUrl.USER_SIGN_IN_REPAIR, this.toByteArray(), {
                                toast(mContext, getString(R.string.sl_signinrepair_success))
                                // On success, the event tells listeners to reload sign-in info
                                // before the dialog closes.
                                ChannelBus.getInstance().send(EventEntity(Events.EVENT_SDK_REFRESH_SIGNININFO))
                                dismiss()
                            }, { errorCode, errorMsg, _ ->
                                if (errorCode != CodeOuterClass.Code.ErrorCode.FINANCE_USER_DIAMOND_NOT_ENOUGH && isNotEmptyOrBlank(errorMsg)) {
                                    toast(mContext, errorMsg)
                                }
                                dismiss()
                            })
                        }
                    }
                    // Closes the dialog without sending any request.
                    R.id.sl_closebtn_ssi -> {
                        dismiss()
                    }
                }
            }
        }
    }

}
