/*
 * Shows a paged three-column grid of dress-up items loaded from the mall dress list endpoint,
 * filtered by the list, dress and active types given at construction. A pull-to-refresh clears the
 * list and page counter and requests page 0; each non-empty reply advances the page, and load-more
 * asks for the next page the same way. The current choice lives in the companion's lastChose,
 * shared by every instance, and is reported to the OnMallSelectListener on a tap, on resume in
 * my-dress mode, and after a my-dress refresh. initData's delayed refresh depends on the refresh
 * listeners and adapter wired in initView.
 */
package com.pelmetra.core.mall.ui.fragment

import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.solvimex.multiitem.adapter.BaseItemAdapter
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.listener.OnItemClickListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.pelmetra.core.R
import com.pelmetra.core.base.SLSimpleFragment
import com.pelmetra.core.databinding.SlFragmentDressupBinding
import com.pelmetra.core.mall.adapter.DressUpManager
import com.pelmetra.core.mall.listener.OnDressUpListener
import com.pelmetra.core.mall.listener.OnMallSelectListener
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.util.asArrayList
import com.pelmetra.core.util.channelbus.EventEntity
import com.pelmetra.core.util.channelbus.Events
import com.pelmetra.core.widget.ldialog.BaseLDialog
import com.pelmetra.core.widget.pagelayoutmanager.GridItemDecoration

import java.io.InputStream

import xuwu.solo.enums.Enum
import xuwu.solo.mall.Dress.DressListRequest
import xuwu.solo.mall.Dress.DressListResponse
import xuwu.solo.mall.Dress.DressListResponseData
import xuwu.solo.mall.Dress.DressListResponseDataList

class DressUpFragment : SLSimpleFragment<SlFragmentDressupBinding>,
    OnRefreshListener,
    OnLoadMoreListener,
    OnDressUpListener {
    var listener: OnMallSelectListener? = null
    /**
     * Index of the next page to request: reset to 0 on refresh and advanced only after a non-empty
     * page arrives.
     */
    private var dPage: Int = 0
    private var dressUpID: Int? = null
    var reqestType: Enum.MallEnum.ListType =
        Enum.MallEnum.ListType.MALL
    var dressType: Enum.MallEnum.DressType =
        Enum.MallEnum.DressType.HEAD
    var partType: Enum.MallEnum.ActiveType =
        Enum.MallEnum.ActiveType.UNSPECIFIED_ALL
    private val dressList: ArrayList<DressListResponseDataList> by lazy {
        arrayListOf()
    }
    private val dressUpAdapter: BaseItemAdapter by lazy {
        BaseItemAdapter()
    }
    var isMyDress = false
    /**
     * Adapter position of the last chosen item, used by onFragmentResume to pick the same entry
     * again.
     */
    private var lastPosition = 0

    constructor() : super()
    constructor(
        listener: OnMallSelectListener?,
        reqestType: Enum.MallEnum.ListType,
        dressType: Enum.MallEnum.DressType,
        partType: Enum.MallEnum.ActiveType,
        isMyDress: Boolean
    ) : super() {
        this.listener = listener
        this.reqestType = reqestType
        this.dressType = dressType
        this.partType = partType
        this.isMyDress = isMyDress
    }


    override fun initView() {
        binding.slRefreshlayout.setOnRefreshListener(this)
        binding.slRefreshlayout.setOnLoadMoreListener(this)
        // The MY list is shown from refresh alone, so paging is switched off for it.
        if (reqestType == Enum.MallEnum.ListType.MY) {
            binding.slRefreshlayout.setEnableLoadMore(false)
        }
        binding.slRefreshheader.setColorSchemeResources(
            R.color.color_272729,
            R.color.color_272729,
            R.color.color_272729,
        )
        binding.slRefreshrv.let {
            it.adapter = dressUpAdapter
            // Three columns; with the limit of 21 per request, a full page fills seven rows.
            it.layoutManager = GridLayoutManager(mContext, 3)
            it.addItemDecoration(
                GridItemDecoration(
                    BaseLDialog.dp2px(requireContext(), 12f)
                )
            )
        }
        // The manager gets this fragment as its OnDressUpListener, so taps it handles come back
        // through selectDressUp with a position.
        dressUpAdapter.register(DressListResponseDataList::class.java, DressUpManager(isMyDress, this@DressUpFragment))
    }

    override fun initData() {
        try {
            // The 500 ms delay lets the view settle before autoRefresh fires onRefresh; failures
            // here are only printed.
            binding.slRefreshlayout?.postDelayed(
                {
                binding.slRefreshlayout.autoRefresh()
            }, 500)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        dressUpAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(viewHolder: BaseViewHolder?) {
                if (viewHolder != null) {
                    // Saved so onFragmentResume can reselect this entry later.
                    lastPosition = viewHolder.absoluteAdapterPosition
                    val it = viewHolder.itemData as DressListResponseDataList
                    lastChose = it
                    listener?.selectDressUp(it)
                    // Rebinds every cell after the choice changes.
                    dressUpAdapter.notifyDataSetChanged()
                }
            }
        })
    }

    override fun onEventWithMain(it: EventEntity) {
        super.onEventWithMain(it)
        when (it.code) {
            Events.EVENT_SDK_REFRESH_DRESSUPSTATUS -> {
                it.data.let {
                    // Event data is read as a DressType; only the fragment showing that type
                    // reloads.
                    if (it as Enum.MallEnum.DressType == dressType) {
                        binding.slRefreshlayout.autoRefresh()
                    }
                }
            }

            Events.EVENT_REFRESH_MARRY_INFO -> {
                // Runs initData again, which schedules another delayed refresh and sets the click
                // listener anew.
                initData()
            }
            else -> {}
        }
    }

    override fun onFragmentResume() {
        super.onFragmentResume()
        // Because lastChose is shared, another instance may have replaced it, so my-dress mode
        // reports its own choice again on resume.
        if (isMyDress) {
            lastChose = null
            if (dressList.isNotEmpty()) {
                // coerceIn keeps the index in range if the list shrank, e.g. lastPosition 8 with 5
                // items picks index 4.
                val it = dressList[lastPosition.coerceIn(0, dressList.size - 1)]
                lastChose = it
                listener?.selectDressUp(it)
                dressUpAdapter.notifyDataSetChanged()
            } else {
                listener?.selectDressUp(null)
            }
        }

    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Selection, list and page are reset before the request so the reply rebuilds from page 0.
        lastChose = null
        dressList.clear()
        dPage = 0
        val request = DressListRequest.newBuilder().apply {
            listType = reqestType
            type = dressType
            activeType = partType
            page = dPage
            limit = 21
        }.build()
        NetWorkManager.instance.sentRequest(
            ApiUrl.MALL_DRESS_LIST,
            request.toByteArray(),
            { it: InputStream ->
                val response: DressListResponse =
                    DressListResponse.parseFrom(it)
                val dataBean: DressListResponseData = response.data
                SLLogger.kklog(
                    NetWorkManager.instance.jsonFormat(dataBean).toString()
                )
                try {
                    // If the fragment is no longer visible, the spinner is stopped and the reply
                    // is dropped without touching the list.
                    if (!isVisible) {
                        binding.slRefreshlayout.finishRefresh()
                        return@sentRequest
                    }
                    dressList.addAll(dataBean.listList?.asArrayList()!!)
                    // An empty first page shows the empty view and blocks load-more until the next
                    // refresh; in my-dress mode the listener is told nothing is chosen.
                    if (dressList?.isEmpty() == true) {
                        binding.slEmptyDu.visibility = View.VISIBLE
                        binding.slRefreshlayout.finishRefreshWithNoMoreData()
                        if (isMyDress)
                            listener?.selectDressUp(null)
                    } else {
                        binding.slEmptyDu.visibility = View.GONE
                        binding.slRefreshlayout.finishRefresh()
                        // After page 0 succeeds dPage becomes 1, so the next load-more asks for
                        // page 1.
                        dPage++
                        if (isMyDress) {
                            // If several items are marked worn, the last one in list order wins.
                            dressList.forEach {
                                if (it.isDress) {
                                    lastChose = it
                                    dressUpID = it.id
                                }
                            }
                            // Nothing worn yet: fall back to the first item
                            if (lastChose == null) {
                                // The list was cleared before addAll, so this is the same item as
                                // dressList[0].
                                lastChose = dataBean.getList(0)
                            }
                            listener?.selectDressUp(lastChose)
                        }
                    }
                    // Replaces the adapter contents with the whole refreshed list.
                    dressUpAdapter.setDataItems(dressList!!)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }) { _, _, _ ->
            try {
                // On a failed request the refresh ends and paging stays blocked until the next
                // refresh.
                binding.slRefreshlayout.finishRefreshWithNoMoreData()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Uses the same filters and page size as onRefresh, with the current dPage.
        val request = DressListRequest.newBuilder().apply {
            listType = reqestType
            type = dressType
            activeType = partType
            page = dPage
            limit = 21
        }.build()
        NetWorkManager.instance.sentRequest(
            ApiUrl.MALL_DRESS_LIST,
            request.toByteArray(),
            { it: InputStream ->
                val response: DressListResponse = DressListResponse.parseFrom(it)
                val dataBean: DressListResponseData = response.data
                try {
                    // An empty page marks the end of the list.
                    if (dataBean.listList.isEmpty()) {
                        binding.slRefreshlayout.finishLoadMoreWithNoMoreData()
                    } else {
                        binding.slRefreshlayout.finishLoadMore()
                        // New items go to the adapter only; dressList keeps just the first page,
                        // so onFragmentResume's lookup covers only that page.
                        dressUpAdapter.addDataItems( dataBean.listList.asArrayList())
                        dPage++
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }) { _, _, _ ->
            try {
                // Reports the load as failed; dPage is unchanged, so a retry asks for the same
                // page.
                binding.slRefreshlayout.finishLoadMore(false)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Callback from DressUpManager; it follows the same steps as the adapter's click listener.
     */
    override fun selectDressUp(data: DressListResponseDataList, position: Int) {
        lastPosition = position
        lastChose = data
        listener?.selectDressUp(data)
        dressUpAdapter.notifyDataSetChanged()
    }

    companion object {
        /**
         * Shared by all DressUpFragment instances; null means nothing is chosen.
         */
        var lastChose: DressListResponseDataList? = null
    }
}
