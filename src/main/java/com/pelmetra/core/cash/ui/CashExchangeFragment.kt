/*
 * Lists exchange options in a three-column grid and submits the chosen one. initData fetches the
 * rules from FINANCE_JEWEL_EXCHANGE_RULE, preselects the first entry into lastChoseData, and gives
 * the list to the adapter. Tapping an item replaces lastChoseData and redraws the grid. The
 * exchange button sends that entry's num to FINANCE_JEWEL_EXCHANGE and, on success, broadcasts
 * EVENT_SDK_REFRESH_CASHBALANCE. The selection lives in the companion object, so every instance
 * shares it and it outlives any one fragment.
 */
package com.pelmetra.core.cash.ui

import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import com.solvimex.multiitem.adapter.BaseItemAdapter
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.listener.OnItemClickListener
import com.pelmetra.core.R
import com.pelmetra.core.base.SLSimpleFragment
import com.pelmetra.core.cash.adapter.CashExchangeAdapter
import com.pelmetra.core.databinding.SlFragmentCashexchangeBinding
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.util.asArrayList
import com.pelmetra.core.util.dp2px
import com.pelmetra.core.util.isNotEmptyOrBlank
import com.pelmetra.core.util.setViewClick
import com.pelmetra.core.util.toast
import com.pelmetra.core.util.channelbus.ChannelBus
import com.pelmetra.core.util.channelbus.EventEntity
import com.pelmetra.core.util.channelbus.Events
import com.pelmetra.core.widget.pagelayoutmanager.GridItemDecoration

import xuwu.solo.finance.Pay

class CashExchangeFragment : SLSimpleFragment<SlFragmentCashexchangeBinding>(),
    View.OnClickListener {

    companion object {
        /**
         * Current choice, shared across instances; it stays null until the rules load with at
         * least one entry or an item is tapped.
         */
        var lastChoseData: Pay.JewelExchangeResponseDataList? = null
    }

    private val exchangeAdapter by lazy { BaseItemAdapter() }

    override fun initView() {
        // The exchange button is routed to onClick only when the fragment has an activity at this
        // point.
        activity?.let { setViewClick(it, this, binding.slExchangebtnCe) }
        binding.slExchangervCe.apply {
            layoutManager = GridLayoutManager(mContext, 3)
            adapter = exchangeAdapter
            // 12 dp of grid spacing, converted to pixels for this device.
            addItemDecoration(GridItemDecoration(dp2px(context, 12f)))
            // Items of the JewelExchangeResponseDataList class are drawn by CashExchangeAdapter.
            exchangeAdapter.register(
                Pay.JewelExchangeResponseDataList::class.java,
                CashExchangeAdapter()
            )
            exchangeAdapter.setOnItemClickListener(object :
                OnItemClickListener {
                override fun onItemClick(viewHolder: BaseViewHolder?) {
                    lastChoseData = viewHolder?.itemData as Pay.JewelExchangeResponseDataList
                    // Redraws every cell after the choice changes, rather than only the tapped
                    // one.
                    exchangeAdapter.notifyDataSetChanged()
                }
            })
        }
    }

    override fun initData() {
        NetWorkManager.getInstance().sentRequest(
            ApiUrl.FINANCE_JEWEL_EXCHANGE_RULE,
            byteArrayOf(),
            { inputStream ->
                val jewelExchangeRuleResponse = Pay.JewelExchangeRuleResponse.parseFrom(inputStream)
                jewelExchangeRuleResponse.apply {
                    data.listList.let {
                        // An empty list leaves lastChoseData as it was, which can be a choice made
                        // in an earlier instance.
                        if (!it.isEmpty()) {
                            lastChoseData = data.getList(0)
                        }
                    }
                    // The failure callback does nothing, so if the rules request fails the grid
                    // gets no items and no message is shown.
                    exchangeAdapter.setDataItems(asArrayList(data.listList))
                }
            }, { _, _, _ -> })
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.sl_exchangebtn_ce -> {
                val jewelExchangeRequest = Pay.JewelExchangeRequest.newBuilder()
                    .setNum(lastChoseData?.num ?: 0).build()
                NetWorkManager.getInstance().sentRequest(
                    ApiUrl.FINANCE_JEWEL_EXCHANGE,
                    jewelExchangeRequest.toByteArray(),
                    { inputStream ->
                        ChannelBus.getInstance()
                            .send(EventEntity(Events.EVENT_SDK_REFRESH_CASHBALANCE))
                    }, { _, msg, _ ->
                        if (msg.isNotEmptyOrBlank()) {
                            // Shows the failure message only when it is non-blank.
                            toast(mContext, msg)
                        }
                    })
            }
        }
    }


}
