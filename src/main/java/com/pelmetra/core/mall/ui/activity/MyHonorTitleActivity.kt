/*
 * Lists the user's own light-type dress items in a three-column grid with pull-to-refresh and
 * load-more paging. initData starts an automatic refresh. onRefresh requests page 0 and replaces
 * the list, showing an empty view when nothing comes back. onLoadMore requests the page held in
 * tPage and appends the results. Both share tPage, which advances only after a non-empty response.
 * The right action opens HonorTitleActivity.
 */
package com.pelmetra.core.mall.ui.activity

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.solvimex.multiitem.adapter.BaseItemAdapter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.pelmetra.core.R
import com.pelmetra.core.base.SLSimpleActivity
import com.pelmetra.core.databinding.SlActivityMyhonortitleBinding
import com.pelmetra.core.mall.adapter.TitleListManager
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.util.LauncherHelper
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.util.asArrayList
import com.pelmetra.core.widget.ldialog.BaseLDialog
import com.pelmetra.core.widget.pagelayoutmanager.GridItemDecoration
import xuwu.solo.mall.Dress

class MyHonorTitleActivity : SLSimpleActivity<SlActivityMyhonortitleBinding>(),
    OnRefreshListener, OnLoadMoreListener {

    /**
     * Index of the next page to request. It is reset to 0 by onRefresh and incremented after every
     * non-empty response.
     */
    private var tPage = 0

    private val titleAdapter: BaseItemAdapter by lazy {
        BaseItemAdapter()
    }

    override fun titleBarID(): Int = R.id.sl_titlebar_mht

    /**
     * 初始化view
     */
    override fun initView() {
        binding.slRefresh.slRefreshlayout.setOnRefreshListener(this)
        binding.slRefresh.slRefreshlayout.setOnLoadMoreListener(this)
        // All three colors are the same, so the refresh header animates in a single color.
        binding.slRefresh.slRefreshheader.setColorSchemeResources(
            R.color.color_272729,
            R.color.color_272729,
            R.color.color_272729
        )
        binding.slRefresh.slRefreshrv.also {
            // Three items per row, with 12dp spacing converted to pixels for the decoration.
            it.layoutManager = GridLayoutManager(this, 3)
            it.adapter = titleAdapter
            it.addItemDecoration(
                GridItemDecoration(
                    BaseLDialog.dp2px(
                        this,
                        12f
                    )
                )
            )
        }
        // Items of the DressListResponseDataList class are drawn by TitleListManager; items of
        // other classes have no manager registered here.
        titleAdapter.register(
            Dress.DressListResponseDataList::class.java,
            TitleListManager()
        )
    }

    /**
     * 初始化数据
     */
    override fun initData() {
        // Starting the refresh animation invokes onRefresh through the listener set in initView,
        // so the first page loads as soon as the screen opens.
        binding.slRefresh.slRefreshlayout.autoRefresh()
    }

    /**
     * 右布局点击
     */
    override fun onRightClick(v: View?) {
        super.onRightClick(v)
        LauncherHelper.startActivity(
            this,
            HonorTitleActivity::class.java
        )
    }

    /**
     * 下拉刷新
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Paging restarts from the first page on every pull-down.
        tPage = 0
        xuwu.solo.mall.Dress.DressListRequest.newBuilder().apply {
            listType = xuwu.solo.enums.Enum.MallEnum.ListType.MY
            type = xuwu.solo.enums.Enum.MallEnum.DressType.LIGHT
            activeType = xuwu.solo.enums.Enum.MallEnum.ActiveType.UNSPECIFIED_ALL
            page = tPage
            limit = 20
        }.build().also {
            // On failure, the refresh is ended with no more data, which also blocks load-more
            // until the next successful refresh.
            NetWorkManager.getInstance().sentRequest(ApiUrl.MALL_DRESS_LIST, it.toByteArray(), success = { data ->
                Dress.DressListResponse.parseFrom(data).also { res ->
                    res.data.let { l ->
                        SLLogger.kklog(NetWorkManager.getInstance().jsonFormat(l).toString())
                        // The old list is replaced even when the new page is empty, so stale items
                        // are cleared.
                        titleAdapter.setDataItems(l.listList.asArrayList())
                        try {
                            if (l.listList.isEmpty()) {
                                binding.slEmptyMdu.visibility = View.VISIBLE
                                // An empty first page shows the empty view and disables further
                                // loading.
                                refreshLayout.finishRefreshWithNoMoreData()
                            } else {
                                binding.slEmptyMdu.visibility = View.GONE
                                // For example, a successful first page moves tPage from 0 to 1, so
                                // the next load-more asks for page 1.
                                tPage += 1
                                refreshLayout.finishRefresh()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }
                }
            }, error = { _, _, _ ->
                refreshLayout.finishRefreshWithNoMoreData()
            })
        }
    }

    /**
     * 上拉加载
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // tPage is not reset here; the request continues from wherever the last success left it.
        xuwu.solo.mall.Dress.DressListRequest.newBuilder().apply {
            listType = xuwu.solo.enums.Enum.MallEnum.ListType.MY
            type = xuwu.solo.enums.Enum.MallEnum.DressType.LIGHT
            activeType = xuwu.solo.enums.Enum.MallEnum.ActiveType.UNSPECIFIED_ALL
            page = tPage
            limit = 20
        }.build().also {
            // On failure, the load-more is finished as unsuccessful and tPage is unchanged, so a
            // retry asks for the same page.
            NetWorkManager.getInstance().sentRequest(ApiUrl.MALL_DRESS_LIST, it.toByteArray(), success = { data ->
                Dress.DressListResponse.parseFrom(data).also { res ->
                    res.data.let { l ->
                        if (l.listList.isEmpty()) {
                            // An empty page leaves the current items untouched and stops further
                            // load-more.
                            refreshLayout.finishLoadMoreWithNoMoreData()
                        } else {
                            // Advancing before appending means a following load-more asks for the
                            // next page, for example page 1 to page 2.
                            tPage += 1
                            titleAdapter.addDataItems(l.listList.asArrayList())
                            refreshLayout.finishLoadMore()
                        }
                    }
                }
            }, error = { _, _, _ ->
                refreshLayout.finishLoadMore(false)
            })
        }
    }

}
