/*
 * Bottom-sheet dialog that lists cash amounts in a two-column grid, lets the user pick one and
 * submits a withdrawal request for it. Callers create it with init(fragmentManager) and fill it
 * with setParameter before its view is built, because convertView chooses the default amount from
 * that list. The chosen amount is kept in the companion's lastChoseData, which the item click, the
 * default choice and the submit button all read or write. On success the dialog posts a
 * balance-refresh event and closes. On failure it may show a toast and closes.
 */
package com.pelmetra.core.cash.ui

import android.annotation.SuppressLint
import android.view.Gravity
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solvimex.multiitem.adapter.BaseItemAdapter
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.listener.OnItemClickListener
import com.pelmetra.core.R
import com.pelmetra.core.cash.adapter.WithdrawalCashManager
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.util.dp2px
import com.pelmetra.core.util.isNotEmptyOrBlank
import com.pelmetra.core.util.toast
import com.pelmetra.core.util.channelbus.ChannelBus
import com.pelmetra.core.util.channelbus.EventEntity
import com.pelmetra.core.util.channelbus.Events
import com.pelmetra.core.widget.ldialog.BaseLDialog
import com.pelmetra.core.widget.ldialog.ViewHandlerListener
import com.pelmetra.core.widget.ldialog.ViewHolder
import com.pelmetra.core.widget.ldialog.setOnClickListener
import com.pelmetra.core.widget.pagelayoutmanager.GridItemDecoration
import xuwu.solo.common.CodeOuterClass
import xuwu.solo.finance.Pay

@SuppressLint("ValidFragment")
class CashWithdrawalDialog : BaseLDialog<CashWithdrawalDialog>() {

    /**
     * Stays null until convertView runs.
     */
    var slWithdrawalRv: RecyclerView? = null
    internal val withdrawalAdapter: BaseItemAdapter by lazy { BaseItemAdapter() }
    /**
     * A private copy of the caller's list, also handed to the adapter as its data.
     */
    internal val cashNumList: ArrayList<Int> by lazy { arrayListOf<Int>() }

    override fun layoutView(): View? {
        return null
    }

    override fun layoutRes() = R.layout.sl_dialog_cashwithdrawal

    override fun viewHandler(): ViewHandlerListener {
        return object : ViewHandlerListener() {

            override fun convertView(
                holder: ViewHolder,
                dialog: BaseLDialog<*>
            ) {
                slWithdrawalRv = holder.getView(R.id.sl_withdrawalrv_cw)
                slWithdrawalRv?.apply {
                    layoutManager = GridLayoutManager(mContext, 2)
                    adapter = withdrawalAdapter
                    // Leaves a 25dp gap between grid cells.
                    val spaceWidth = context.dp2px(25.0F)
                    addItemDecoration(GridItemDecoration(spaceWidth))
                }
                withdrawalAdapter.setOnItemClickListener(object : OnItemClickListener {
                    override fun onItemClick(viewHolder: BaseViewHolder?) {
                        // Item data are the Int amounts from cashNumList. Every item is redrawn
                        // after this so each row can rebind against the new choice.
                        lastChoseData=viewHolder?.itemData as Int
                        withdrawalAdapter.notifyDataSetChanged()
                    }
                })
                // Registered under the boxed Integer class because that is the runtime class of
                // the list elements.
                withdrawalAdapter.register(Integer::class.java, WithdrawalCashManager())
                // The first amount is the default. With an empty list, lastChoseData keeps the
                // value left by an earlier dialog, because it lives in the companion.
                if (cashNumList.isNotEmpty()) {
                    lastChoseData=cashNumList[0]
                }
                withdrawalAdapter.dataItems = cashNumList
                holder.setOnClickListener(R.id.sl_withdrawalbtn_ce) {
                    // The amount is read when the button is clicked, so the latest tap is what
                    // gets sent.
                    val withdrawalCashRequest = Pay.WithdrawalCashRequest.newBuilder()
                        .setCashNum(lastChoseData)
                        .build()
                    NetWorkManager.instance.sentRequest(ApiUrl.FINANCE_WITHDRAWAL_CASH, withdrawalCashRequest.toByteArray(), {
                        // CashExchangeWithdrawalActivity listens for this event and fetches the
                        // balance again.
                        ChannelBus.instance.send(EventEntity(Events.EVENT_SDK_REFRESH_CASHBALANCE))
                        dismiss()
                    }, { code: CodeOuterClass.Code.ErrorCode, msg: String, _: ByteArray ->
                        if(isNotEmptyOrBlank(msg)&&code!=CodeOuterClass.Code.ErrorCode.PHONE_NOT_EXIST) toast(mContext, msg)
                        // The dialog closes on failure too. A toast appears only for a non-blank
                        // message whose code is not PHONE_NOT_EXIST.
                        dismiss()
                    })
                }
            }
        }
    }

    /**
     * Copies the elements instead of keeping the caller's list, then returns this for chaining.
     */
    fun setParameter(cashNumList: ArrayList<Int>): CashWithdrawalDialog {
        this.cashNumList.clear()
        this.cashNumList.addAll(cashNumList)
        return this
    }

    companion object {
        /**
         * Shared by every instance and kept after the dialog is dismissed.
         */
        var lastChoseData=0
        fun init(fragmentManager: FragmentManager): CashWithdrawalDialog {
            val cashDetaiDialog = CashWithdrawalDialog()
            cashDetaiDialog.setFragmentManager(fragmentManager)
            return cashDetaiDialog
        }
    }

    init {
        // Set at construction: full-width, bottom-aligned, dimmed to 0.4, with the bottom slide
        // animation and a rounded white background.
        setDimAmount(0.4f)
        setWidthScale(1.0f)
        this.setKeepWidthScale(true)
        setGravity(Gravity.BOTTOM)
        setAnimStyle(R.style.LDialogBottomAnimation)
        this.setBackgroundDrawableRes(R.drawable.shape_white_t16)
    }

}
