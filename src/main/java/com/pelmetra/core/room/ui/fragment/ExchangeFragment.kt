/*
 * Shows a two-column grid of counter items of goods type GIFT_BAG loaded from the server, and buys
 * one when a cell is tapped. initView sets up the refresh layout and registers ExchangeManager,
 * with this fragment as its listener, for the list items. initData starts a refresh, which reaches
 * getExchangeList through onRefresh. A tap arrives in onClick, which records an analytics event
 * and calls payGoods for the current user. A not-enough-balance error there leads to makeGuaCoins,
 * which shows GuaCoinsInfoDialog.
 */
package com.pelmetra.core.room.ui.fragment

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.solvimex.multiitem.adapter.BaseItemAdapter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.umeng.analytics.MobclickAgent
import com.pelmetra.core.R
import com.pelmetra.core.base.SLSimpleFragment
import com.pelmetra.core.common.SLPreference
import com.pelmetra.core.databinding.SlWidgetExchangeRefreshlayoutBinding
import com.pelmetra.core.mall.ui.dialog.GuaCoinsInfoDialog
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.net.neterror.ExceptionHandle
import com.pelmetra.core.room.adapter.ExchangeManager
import com.pelmetra.core.room.listener.OnExchangeListener
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.util.asArrayList
import com.pelmetra.core.util.channelbus.ChannelBus
import com.pelmetra.core.util.channelbus.EventEntity
import com.pelmetra.core.util.channelbus.Events
import xuwu.solo.common.CodeOuterClass
import xuwu.solo.gift.Counter

class ExchangeFragment :SLSimpleFragment<SlWidgetExchangeRefreshlayoutBinding>(), OnRefreshListener,
    OnLoadMoreListener, OnExchangeListener {

    /**
     * Created on first use and shared by the grid setup, the item registration and both network
     * callbacks, which read its dataList to set the empty view.
     */
    private val  exchangeRoomAdapter: BaseItemAdapter by lazy { BaseItemAdapter() }

    override fun initView() {
        binding.slRefreshlayout.apply {
            setOnRefreshListener(this@ExchangeFragment)
            setOnLoadMoreListener(this@ExchangeFragment)
            // With load-more off, pull-to-refresh is the only path that fetches, and each fetch
            // loads the whole list in one request.
            setEnableLoadMore(false)
        }
        binding.slRefreshheader.setColorSchemeResources(
            R.color.color_272729,
            R.color.color_272729,
            R.color.color_272729
        )
        binding.slRefreshrv.apply {
            adapter = exchangeRoomAdapter
            layoutManager = GridLayoutManager(mContext, 2)
        }
        // Rows of this protobuf type are drawn by ExchangeManager, and passing this fragment lets
        // taps on a cell reach onClick below.
        exchangeRoomAdapter.register(
            Counter.GiftCounterListResponseDataList::class.java,
            ExchangeManager(this)
        )
    }

    override fun initData() {
        // The refresh listener set in initView receives this, so the first load runs through
        // onRefresh and getExchangeList.
        binding.slRefreshlayout.autoRefresh()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        getExchangeList(refreshLayout)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
    }


    /**
     * Every successful response replaces the adapter's items, and every outcome, whether success,
     * parse failure or server error, ends with finishRefresh.
     */
    fun getExchangeList(refreshLayout: RefreshLayout) {
        val builder = Counter.GiftCounterListRequest
            .newBuilder()
        builder.goodsType = xuwu.solo.enums.Enum.GiftEnum.CounterGoodsType.GIFT_BAG
        NetWorkManager.instance.sentRequest(
            ApiUrl.GIFTCOUNTERLIST,
            builder.build().toByteArray(),
            { `is` ->
                if (isDetached) {
                    return@sentRequest
                }
                try {
                    val response = Counter.GiftCounterListResponse.parseFrom(`is`)
                    val data = response.data
                    SLLogger.kklog("gift:" + NetWorkManager.instance.jsonFormat(data))
                    exchangeRoomAdapter.setDataItems(data.listList.asArrayList())
                    refreshLayout.finishRefresh()
                    //数据为空
                    if (exchangeRoomAdapter.dataList.size > 0) {
                        binding.slEmpty.visibility = View.GONE
                    } else {
                        binding.slEmpty.visibility = View.VISIBLE
                    }

                } catch (e: Exception) {
                    // When parsing fails, the spinner stops but the earlier list and empty-view
                    // state stay as they were.
                    refreshLayout.finishRefresh()
                }
            },
            { code, message, `is` ->
                if (exchangeRoomAdapter.dataList.size > 0){
                    binding.slEmpty.visibility= View.GONE
                }else{
                    binding.slEmpty.visibility = View.VISIBLE
                }
                refreshLayout.finishRefresh()
            })
    }


    private fun payGoods(counterID: Int, userId: Int) {
        val builder = Counter.CounterBuyBagRequest.newBuilder()
        builder.counterId = counterID
        builder.toUserId = userId
        // Each purchase is for exactly one unit, priced in the GUA_CASH money type.
        builder.num = 1
        builder.priceType = xuwu.solo.enums.Enum.CommonEnum.MoneyType.GUA_CASH
        NetWorkManager.instance.sentRequest(ApiUrl.GIFT_COUNTER_BUY_BAG, builder.build().toByteArray(), { `is` ->
            ExceptionHandle.toast("购买成功，已放入背包")
            val response = Counter.CounterBuyBagResponse.parseFrom(`is`)
            val data = response.data
            // Subscribers to this ChannelBus event are told that a purchase succeeded.
            ChannelBus.instance.send(EventEntity(Events.EVENT_CHANGE_CHAT_ROOM_LEVEL_GUABI))
        }) { code, message, `is` ->
            if (code == CodeOuterClass.Code.ErrorCode.GUA_CASH_DIAMOND_NOT_ENOUGH) {
                ExceptionHandle.toast("呱币不足")
                makeGuaCoins()
            } else {
                ExceptionHandle.toast(message)
            }
        }
    }

    override fun onClick(data: Counter.GiftCounterListResponseDataList) {
        val map = HashMap<String, Any>()
        map["type"] = data.name.toString()
        MobclickAgent.onEventObject(mContext, "guabi_exchange", map)
        // The recipient is the signed-in user's own ID, read from SLPreference.
        payGoods(data.counterId, SLPreference.fetchUserID())
    }

    private fun makeGuaCoins(){
        val request= xuwu.solo.system.System.GuaRouteRequest.newBuilder()
        NetWorkManager.instance.sentRequest(ApiUrl.SYSTEM_GUA_ROUTE,request.build().toByteArray(),{ `is` ->
            val response = xuwu.solo.system.System.GuaRouteResponse.parseFrom(`is`)
            val data = response.data
            SLLogger.kklog("skill:" + NetWorkManager.instance.jsonFormat(data))
            // The dialog is attached through childFragmentManager, so it belongs to this fragment
            // rather than to the activity.
            GuaCoinsInfoDialog.init(childFragmentManager)
                .setParameter(data)
                .show()
        }){code,message,`is`->
            ExceptionHandle.toast(message)
        }
    }
}
