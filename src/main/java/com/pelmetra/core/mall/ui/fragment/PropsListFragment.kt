/*
 * Shows the user's props in a three-column grid with pull-to-refresh, loading the list from the
 * gift package endpoint and showing the empty layout when nothing comes back. initData starts the
 * first load with autoRefresh, which calls onRefresh through the listener that initView registers,
 * so initView must run first. Tapping an item opens a goods dialog chosen by prop type. For
 * TWO_PROP items this fragment is passed to the dialog, so its use callback sends a prop-used
 * request and, on success, reloads the list through the same refresh path.
 */
package com.pelmetra.core.mall.ui.fragment

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.solvimex.multiitem.adapter.BaseItemAdapter
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.listener.OnItemClickListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.umeng.analytics.MobclickAgent
import com.pelmetra.core.R
import com.pelmetra.core.base.SLSimpleFragment
import com.pelmetra.core.databinding.SlFragmentPropmalllistBinding
import com.pelmetra.core.mall.adapter.PropListManager
import com.pelmetra.core.mall.listener.OnMallSelectListener
import com.pelmetra.core.mall.listener.OnPropsGoodsUseDialogListener
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.net.neterror.ExceptionHandle
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.util.asArrayList
import com.pelmetra.core.widget.dialog.DialogManager
import xuwu.solo.enums.Enum
import xuwu.solo.gift.Counter.GiftCounterListResponseDataList
import xuwu.solo.gift.Gift

/**
 * 道具列表
 **/
class PropsListFragment(var listener: OnMallSelectListener? = null) :
    SLSimpleFragment<SlFragmentPropmalllistBinding>(), OnRefreshListener,
    OnPropsGoodsUseDialogListener {

    private val propListAdapter by lazy { BaseItemAdapter() }

    override fun initView() {
        // The empty layout stays visible from the start until a response with a non-empty list
        // hides it.
        binding.slEmpty.slEmptylayout.visibility = View.VISIBLE
        binding.slRefreshlayout.setOnRefreshListener(this)
        // Paging is off: each refresh replaces the whole list.
        binding.slRefreshlayout.setEnableLoadMore(false)
        binding.slRefreshheader.setColorSchemeResources(
            R.color.color_272729,
            R.color.color_272729,
            R.color.color_272729
        )
        binding.slRefreshrv.adapter = propListAdapter
        binding.slRefreshrv.layoutManager = GridLayoutManager(requireContext(), 3)
        // Binds GiftCounterListResponseDataList items to PropListManager, which is the item type
        // that onRefresh hands to setDataItems.
        propListAdapter.register(
            GiftCounterListResponseDataList::class.java,
            PropListManager()
        )

        propListAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(viewHolder: BaseViewHolder?) {
                // A null holder or null item data returns without doing anything.
                val itemData =
                    viewHolder?.itemData as GiftCounterListResponseDataList? ?: return

                // ONE_PROP opens the dialog without a use listener, so use() is not wired for it.
                // TWO_PROP passes this fragment so the dialog can call use(). Any other type does
                // nothing.
                when (itemData.propType) {
                    Enum.PackageEnum.PropType.ONE_PROP -> {
                        DialogManager.showPropsGoodsOneDialog(
                            itemData,
                            childFragmentManager
                        )
                    }
                    Enum.PackageEnum.PropType.TWO_PROP -> {
                        DialogManager.showPropsGoodsOneDialog(
                            itemData,
                            childFragmentManager,
                            this@PropsListFragment
                        )
                    }
                    else -> {}
                }
            }
        })
    }

    override fun onFragmentResume() {
        super.onFragmentResume()
        // Calls the listener with null on every resume, the same call made after each successful
        // refresh.
        listener?.selectDressUp(null)
    }

    override fun initData() {
        binding?.slRefreshlayout?.autoRefresh()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        val request = Gift.GiftPackageListRequest.newBuilder()
            .setGoodType(Enum.PackageEnum.GoodType.UNSPECIFIED).build()

        // On failure the refresh ends in the no-more-data state, and the list and empty view keep
        // their previous state.
        NetWorkManager.getInstance().sentRequest(
            ApiUrl.GIFT_PACKAGE_LIST,
            request.toByteArray(),
            { ins ->
                val response = Gift.GiftPackageListResponse.parseFrom(ins)
                val data = response.data

                SLLogger.kklog("skill:${NetWorkManager.getInstance().jsonFormat(data)}")

                // The adapter data is replaced before the refresh state and empty view are
                // updated.
                propListAdapter.setDataItems(data.listList.asArrayList())


                // Any exception from finishing the refresh or touching the binding is printed and
                // swallowed, so the listener below is still called.
                try {
                    if (data.listList.isNotEmpty()) {
                        refreshLayout.finishRefresh()
                        binding.slEmpty.slEmptylayout.visibility = View.GONE
                    }else{
                        // An empty list ends the refresh in the no-more-data state and shows the
                        // empty layout again.
                        refreshLayout.finishRefreshWithNoMoreData()
                        binding.slEmpty.slEmptylayout.visibility = View.VISIBLE
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                listener?.selectDressUp(null)

            },
            { code, msg, action -> refreshLayout.finishRefreshWithNoMoreData() })

    }

    override fun use(selectNum: Int, goodsID: Int, name: String) {

        val event = HashMap<String, Any>()
        event["type"] = name
        // Logs an analytics event "prop_use" whose "type" is the prop name passed in by the
        // dialog.
        MobclickAgent.onEventObject(mContext, "prop_use", event)

        val request = Gift.GiftPropUsedRequest.newBuilder()
            .setNum(selectNum)
            .setGoodId(goodsID)
            .build()

        NetWorkManager.getInstance().sentRequest(
            ApiUrl.GIFT_PROP_USED,
            request.toByteArray(),
            { ins ->

                ExceptionHandle.toast("使用成功")
                // After a successful use, the list is reloaded through onRefresh so it shows the
                // updated props. The failure callback does nothing.
                binding?.slRefreshlayout?.autoRefresh()

            },
            { code, msg, action -> })
    }
}
