/*
 * Shows the conditions a user must meet before withdrawing cash, as a list with one action per
 * row, and opens the withdrawal dialog once every condition is met. initView sets up the list and
 * a dimmed withdraw button. initData fetches the user's profile, rebuilds the four condition rows
 * and decides whether the button is active. Row taps reach clickBtnView, which binds or unbinds
 * the Alipay account or jumps to another page. Unbinding, or a bind-status refresh event, calls
 * initData again so the rows and button match the server.
 */
package com.pelmetra.core.cash.ui

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.solvimex.multiitem.adapter.BaseItemAdapter
import com.pelmetra.core.R
import com.pelmetra.core.base.SLSimpleFragment
import com.pelmetra.core.cash.adapter.CashWithdrawalAdapter
import com.pelmetra.core.cash.bean.WithdrawalConditionEntity
import com.pelmetra.core.cash.bean.WithdrawalType
import com.pelmetra.core.cash.listener.OnCashWithdrawalListener
import com.pelmetra.core.common.user.UserManager
import com.pelmetra.core.databinding.SlFragmentCashexchangeBinding
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.solosdk.JumpPageType
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.util.asArrayList
import com.pelmetra.core.util.isNotEmptyOrBlank
import com.pelmetra.core.util.setViewClick
import com.pelmetra.core.util.toast
import com.pelmetra.core.util.channelbus.EventEntity
import com.pelmetra.core.util.channelbus.Events
import com.pelmetra.core.widget.dialog.DialogManager
import xuwu.solo.finance.Pay
import xuwu.solo.user.User
import xuwu.solo.user.UserAttr

class CashWithdrawalFragment : SLSimpleFragment<SlFragmentCashexchangeBinding>(),
    View.OnClickListener, OnCashWithdrawalListener {

    /**
     * One adapter instance serves the whole view lifetime; each refresh replaces its data instead
     * of creating a new adapter.
     */
    private val withdrawalAdapter by lazy { BaseItemAdapter() }
    /**
     * Reused by every initData call, so it must be cleared before new rows are added.
     */
    private val conditionList by lazy { ArrayList<WithdrawalConditionEntity>() }

    override fun initView() {
        // The button starts dimmed and unclickable, so it cannot be used before the conditions
        // have been fetched and checked.
        binding.slExchangebtnCe.run {
            text = getString(R.string.sl_withdrawal)
            alpha = 0.5f
            isClickable = false
            activity?.setViewClick(this@CashWithdrawalFragment, binding.slExchangebtnCe)
        }
        withdrawalAdapter.apply {
            // The fragment is passed in as the OnCashWithdrawalListener, which is how a tap on a
            // row's button reaches clickBtnView.
            register(WithdrawalConditionEntity::class.java, CashWithdrawalAdapter(this@CashWithdrawalFragment))
        }
        binding.slExchangervCe.run {
            layoutManager = LinearLayoutManager(mContext)
            adapter = withdrawalAdapter
        }
    }

    override fun initData() {
        try {
            // Without this clear, each refresh after an unbind or a refresh event would append
            // another four rows.
            conditionList.clear()
            UserManager.fetchUserInfo4Net { info ->
                binding.slWithdrawalCw.run {
                    visibility = View.VISIBLE
                    // Fills the remaining withdrawal count into the format string; the label stays
                    // hidden until the first fetch succeeds.
                    text = String.format(getString(R.string.sl_enablewithdrawal_num), info.withdrawalNum)
                }
                // Row order here is the order shown on screen. The fifth argument is the row's
                // isSatisfy flag, which picks between the two label strings before it.
                conditionList.add(WithdrawalConditionEntity(R.mipmap.sl_withdrawal_zfb, getString(R.string.sl_withdrawal_zfb),
                    getString(R.string.sl_cancel_bind), getString(R.string.sl_go_bind), info.isBandAlipay, WithdrawalType.ZFB))
                // Rank level 20 or higher counts as met; for example, level 19 gives false and the
                // row offers the upgrade action.
                conditionList.add(WithdrawalConditionEntity(R.mipmap.sl_withdrawal_level, getString(R.string.sl_withdrawal_level),
                    getString(R.string.sl_arrived), getString(R.string.sl_go_upgrade), info.attrList.rankExpLevel >= 20, WithdrawalType.EXPLEVEL))
                // This row is always built as satisfied, so it never keeps the withdraw button
                // dimmed.
                conditionList.add(WithdrawalConditionEntity(R.mipmap.sl_withdrawal_bindmobile, getString(R.string.sl_withdrawal_bindmobile),
                    getString(R.string.sl_had_bind), getString(R.string.sl_go_bind), true, WithdrawalType.BINDMOBILE))
                conditionList.add(WithdrawalConditionEntity(R.mipmap.sl_withdrawal_realname, getString(R.string.sl_withdrawal_realname),
                    getString(R.string.sl_authenticationed), getString(R.string.sl_go_authentication), info.isReal, WithdrawalType.REALNAME))
                // The adapter only gets the list after all four rows are added, so it never shows
                // a partial set.
                withdrawalAdapter.setDataItems(conditionList)
                binding.slExchangebtnCe.run {
                    text = getString(R.string.sl_withdrawal)
                    // Withdrawal is only enabled with remaining attempts and every condition met
                    if (info.withdrawalNum > 0 && conditionList.all { it.isSatisfy }) {
                        // For example, withdrawalNum 3 with all four rows satisfied enables the
                        // button. withdrawalNum 0 keeps it dimmed even when every row is met.
                        this@run.alpha = 1f
                        this@run.isClickable = true
                    } else {
                        this@run.alpha = 0.5f
                        this@run.isClickable = false
                    }
                }
            }
        } catch (e: Exception) {
            // Exceptions thrown while starting the fetch are only printed, and the button keeps
            // its previous state.
            e.printStackTrace()
        }
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.sl_exchangebtn_ce) {
            // The request body is empty. On success, the response's list of cash amounts is passed
            // to the withdrawal dialog.
            NetWorkManager.getInstance().sentRequest(ApiUrl.FINANCE_WITHDRAWAL_RULE, byteArrayOf(), { byteStr ->
                val data = Pay.WithdrawalRuleResponse.parseFrom(byteStr).data
                DialogManager.showCashWithdrawalDialog(data.cashNumList.asArrayList(), childFragmentManager)
            }) { _, msg, _ ->
                if (msg.isNotEmptyOrBlank()) {
                    toast(mContext, msg)
                }
            }
        }
    }

    override fun clickBtnView(data: WithdrawalConditionEntity?) {
        // A null row falls through to the empty else branch.
        when(data?.type) {
            WithdrawalType.ZFB -> {
                // For Alipay, a satisfied row means an account is already bound, so tapping it
                // offers to unbind instead of to bind.
                if (data.isSatisfy) {
                    DialogManager.showSLConfirmDialog(
                        titleResid = null, contentResid = getString(R.string.sl_unbindzfb_tip),
                        confrimResid = getString(R.string.sl_sure),
                        cancelResid = getString(R.string.sl_cancel),
                        listener = object : DialogManager.OnDialogListener{
                            override fun onConfirm() {
                                val request = UserAttr.BindPayAccountRequest.newBuilder()
                                // A status of false asks the server to unbind. The success
                                // callback then reruns initData so the row and button state
                                // refresh.
                                request.status = false
                                NetWorkManager.getInstance()
                                    .sentRequest(ApiUrl.USER_BAND_PAY_ACCOUNT, request.build().toByteArray(),
                                        { _ -> initData() },
                                        { _, msg, _ ->
                                            if (msg.isNotEmptyOrBlank()) {
                                                toast(mContext, msg)
                                            }
                                        })
                            }
                        }, fragmentManager = childFragmentManager)
                } else {
                    // Binding first needs real-name verification, so the auth info is fetched
                    // first. Errors from this request are ignored without any message.
                    NetWorkManager.getInstance().sentRequest(ApiUrl.USERAUTHINFO, byteArrayOf(), { byteStr ->
                        val authInfo =  User.AuthInfoResponse.parseFrom(byteStr).data
                        if (authInfo.isReal) {
                            DialogManager.showBindZFBDialog(authInfo, childFragmentManager)
                        } else {
                            DialogManager.showSLConfirmDialog(
                                titleResid = null, contentResid = getString(R.string.sl_please_realname_authentication),
                                confrimResid = getString(R.string.sl_go_realname_authentication),
                                cancelResid = getString(R.string.sl_cancel),
                                listener = object : DialogManager.OnDialogListener{
                                    override fun onConfirm() {
                                        super.onConfirm()
                                        SoloLive.getInstance().soloEventHandler?.doJump2Page(JumpPageType.REALNAME)
                                    }
                                }, fragmentManager = childFragmentManager)
                        }
                    }) { _, _, _ -> }
                }
            }

            WithdrawalType.EXPLEVEL -> {
                // Both this branch and the ones below leave the screen without refreshing; results
                // come back through onEventWithMain.
                SoloLive.getInstance().launcherMyLevelActivity(mContext)
            }

            WithdrawalType.BINDMOBILE -> {
                SoloLive.getInstance().soloEventHandler?.doJump2Page(JumpPageType.BIND_MOBILE)
            }

            WithdrawalType.REALNAME -> {
                SoloLive.getInstance().soloEventHandler?.doJump2Page(JumpPageType.REALNAME)
            }

            else -> {}
        }
    }

    override fun onEventWithMain(it: EventEntity) {
        super.onEventWithMain(it)
        when (it.code) {
            // After a bind change made elsewhere, this rebuilds the conditions and rechecks
            // whether the button is active.
            Events.EVENT_SDK_REFRESH_BINDSTATUS -> {
                initData()
            }
            else -> {}
        }
    }

}
