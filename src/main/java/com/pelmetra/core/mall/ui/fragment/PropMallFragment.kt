/*
 * Lists props for sale in a three-column grid with pull-to-refresh, keeping only props priced in
 * one currency. initData starts an automatic refresh that calls onRefresh, which requests the prop
 * list, filters it, groups it by name and flattens it into a header entry followed by that group's
 * items. The adapter shows this flat list, and rows of view type 0 span the whole grid width.
 * Tapping an item opens a buy dialog for the same currency.
 */
package com.pelmetra.core.mall.ui.fragment

import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.pelmetra.core.R
import com.pelmetra.core.base.SLSimpleFragment
import com.pelmetra.core.databinding.SlFragmentPropmalllistBinding
import com.pelmetra.core.mall.adapter.PropMallAdapter
import com.pelmetra.core.mall.bean.PropEntity
import com.pelmetra.core.mall.listener.OnPropsMallListener
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.widget.dialog.DialogManager

import xuwu.solo.enums.Enum.CommonEnum.MoneyType
import xuwu.solo.mall.Prop

class PropMallFragment constructor() : SLSimpleFragment<SlFragmentPropmalllistBinding>(),
    OnRefreshListener, OnPropsMallListener {
    /**
     * Only JEWEL is checked specially by the filter; any other value, including this default,
     * keeps props with a nonzero yuanBao price.
     */
    var moneyType: MoneyType = MoneyType.PROP

    constructor(moneyType: MoneyType) : this() {
        this.moneyType = moneyType
    }

    private val propMallAdapter by lazy {
        PropMallAdapter(
            moneyType,
            this
        )
    }

    override fun initView() {
        //设置刷新
        binding.slRefreshlayout.setOnRefreshListener(this)
        // The whole list comes from one request, so there is no paging.
        binding.slRefreshlayout.setEnableLoadMore(false)
        binding.slRefreshheader.setColorSchemeResources(
            R.color.color_272729,
            R.color.color_272729,
            R.color.color_272729
        )
        binding.slRefreshrv.adapter = propMallAdapter
        //加载布局
        val gridlayoutManager = GridLayoutManager(mContext, 3)
        // Rows of view type 0 take all 3 spans and the rest take 1; for a group with two items,
        // the header fills one row and the two items share the next.
        gridlayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                if (propMallAdapter?.getItemViewType(position) == 0) {
                    return 3
                } else {
                    return 1
                }
            }
        }
        binding.slRefreshrv.layoutManager = gridlayoutManager
    }

    override fun initData() {
        binding.slRefreshlayout.autoRefresh()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // The shared list is emptied before each request so a refresh does not append to earlier
        // results.
        propList.clear()
        // The request body is an empty byte array.
        NetWorkManager.getInstance().sentRequest(
            ApiUrl.MALL_PROP_LIST,
            ByteArray(0),
            { data ->
                run {
                    val data__ = Prop.PropListResponse.parseFrom(data)
                    val _data = data__.data
                    SLLogger.kklog("data:" + NetWorkManager.getInstance().jsonFormat(_data))
                    // For JEWEL, a prop with jewel == 0 is dropped, so each prop appears only
                    // under a currency it has a price in.
                    val group = _data.listList.filter {
                        if (moneyType == MoneyType.JEWEL) {
                            it.jewel != 0
                        } else {
                            it.yuanBao != 0
                        }
                    }.groupBy { it.name }
                    group.forEach { (_, u) ->
                        propList.add(PropEntity(true, u[0].name, null))
                        u.forEach {
                            propList.add(PropEntity(false, it.name, it))
                        }
                    }
                    propMallAdapter?.setData(propList)
                    try {
                        // Tested on the filtered list, so a list with no prop in this currency
                        // shows the empty layout.
                        if (group.isEmpty()) {
                            //获取所有数据后执行
                            refreshLayout.finishRefreshWithNoMoreData()
                            binding.slEmpty.slEmptylayout.visibility = View.VISIBLE
                        } else {
                            //关闭空布局
                            binding.slEmpty.slEmptylayout.visibility = View.GONE
                            refreshLayout.finishRefresh()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
            },
            { _, _, _ ->
                try {
                    // On failure the refresh ends without giving the adapter new data or changing
                    // the empty layout.
                    refreshLayout.finishRefreshWithNoMoreData()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        )
    }

    private val propList by lazy { ArrayList<PropEntity>() }
    /**
     * The dialog gets the tapped prop and this page's currency, so the purchase uses the price
     * shown here.
     */
    override fun clickItemView(data: Prop.PropListResponseDataList?) {
        DialogManager.showBuyPropsDialog(
            data,
            moneyType,
            childFragmentManager
        )
    }
}
