/*
 * Shows a user's visit records as a paged list with pull-to-refresh. Each request sends userID,
 * the page index fPage and a limit of 10. A refresh resets fPage to 0 and replaces the items,
 * while load-more appends the next page. fPage advances only when a page comes back with items.
 * Taps on list items come back through VisitRecordListener, which either starts a visit through
 * the listeners or opens the user's personal info page.
 */
package com.pelmetra.guagua.ui.cornucopia.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import com.solvimex.multiitem.adapter.BaseItemAdapter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.umeng.analytics.MobclickAgent
import com.pelmetra.core.base.SLSimpleFragment
import com.pelmetra.core.common.adapter.EmptyItemState
import com.pelmetra.core.databinding.SlWidgetRefreshlayoutBinding
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.net.neterror.ExceptionHandle
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.util.asArrayList
import com.pelmetra.guagua.R
import com.pelmetra.guagua.ui.cornucopia.adapter.VisitRecordListManager
import com.pelmetra.guagua.ui.cornucopia.listener.CornucopiaBottomListener
import com.pelmetra.guagua.ui.cornucopia.listener.CornucopiaSeedBagListener
import com.pelmetra.guagua.ui.cornucopia.listener.VisitRecordListener
import xuwu.solo.BoxSeed.Box

class VisitRecordFragment(
    var userID: Int,
    var listener: CornucopiaBottomListener? = null,
    var activityListener: CornucopiaSeedBagListener? = null
) : SLSimpleFragment<SlWidgetRefreshlayoutBinding>(), OnRefreshListener, OnLoadMoreListener,
    VisitRecordListener {

    /**
     * Passes userID 0 and leaves both listeners null, so requests go out for user 0 and a visit
     * tap only logs the analytics event.
     */
    constructor() : this(0)

    private val visitRecordAdapter:BaseItemAdapter by lazy { BaseItemAdapter( ) }

    /**
     * Zero-based page index for the next request. It is reset by onRefresh and incremented after
     * each non-empty response.
     */
    private var fPage = 0
    override fun initView() {
        binding.slRefreshlayout.setOnRefreshListener(this)
        binding.slRefreshlayout.setOnLoadMoreListener(this)
        // Load-more stays off until the first non-empty refresh turns it on, so paging cannot
        // start before page 0 has loaded.
        binding.slRefreshlayout.setEnableLoadMore(false)
        binding.slRefreshheader.setColorSchemeResources(
            R.color.color_272729,
            R.color.color_272729,
            R.color.color_272729
        )
        binding.slRefreshrv.apply {
            adapter = visitRecordAdapter
            layoutManager = LinearLayoutManager(mContext)
            // The item manager gets this fragment as its VisitRecordListener, which is how row
            // taps reach the clickItemView overloads below.
            visitRecordAdapter.register(Box.BoxSeedVisitResponseDataList::class.java, VisitRecordListManager(mContext,this@VisitRecordFragment))
            visitRecordAdapter.showStateViewHelper(binding.slRefreshrv, EmptyItemState())

        }
    }

    override fun initData() {
        // autoRefresh fires onRefresh, so the first load follows the same page-0 path as a manual
        // pull.
        binding.slRefreshlayout.autoRefresh()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Restarting at 0 makes a refresh replace the list rather than continue from the last
        // loaded page.
        fPage = 0
        getVisitRecordList(refreshLayout,false)
    }

    private fun getVisitRecordList(refreshLayout: RefreshLayout,isAdd:Boolean){
        val builder = Box.BoxSeedVisitRequest.newBuilder()
        builder.userId = userID
        builder.page = fPage
        // Example: a refresh returns 10 items for page 0 and fPage becomes 1. The next load-more
        // asks for page 1 and appends its items.
        builder.limit = 10
        val request = builder.build()
        NetWorkManager.getInstance().sentRequest(
            ApiUrl.BOX_SEED_VISIT_RECORD,
            request.toByteArray(), {
                //网络请求成功
                val responseResult = Box.BoxSeedVisitResponse.parseFrom(it)
                val response = responseResult.data
                SLLogger.kklog(
                    "getVisitRecordList:" + NetWorkManager.getInstance()
                        .jsonFormat(response)
                )
                val listData: List<Box.BoxSeedVisitResponseDataList> = response.listList
                if (listData.isNotEmpty()) {
                    // isAdd is true only when called from onLoadMore, so new items are appended
                    // rather than replacing the list.
                    if (isAdd){
                        visitRecordAdapter.addDataItems(response.listList.asArrayList())
                        refreshLayout.finishLoadMore()
                    }else{
                        visitRecordAdapter.setDataItems(response.listList.asArrayList())
                        refreshLayout.finishRefresh()
                        refreshLayout.setEnableLoadMore(true)
                    }
                    // Advancing only on a non-empty page means an empty or failed page is
                    // requested again next time.
                    fPage++
                } else {
                    // An empty page leaves fPage unchanged and marks the layout as having no more
                    // data.
                    refreshLayout.finishRefreshWithNoMoreData()
                }
            }, { _, message, _ ->
                //网络请求错误
                refreshLayout.finishRefreshWithNoMoreData()
                // A failed request also leaves fPage unchanged and shows the error message as a
                // toast.
                ExceptionHandle.toast(message)
            })
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        getVisitRecordList(refreshLayout,true)
    }

    /**
     * Closes the hosting dialog, logs the analytics event, then hands the tapped userId to the
     * activity listener to perform the visit.
     */
    override fun clickItemView(data:Int,userId: Int) {
        listener?.closeDialog()
        MobclickAgent.onEventObject(
            mContext, "agate_record_vistor", hashMapOf<String, Any>(
                "type" to "记录-去拜访"
            )
        )
        activityListener?.doVisit(userId)
    }

    /**
     * Opens the personal info page of the tapped user directly, without closing the dialog.
     */
    override fun clickItemView(name: String, userId: Int) {
        SoloLive.getInstance().launcherPersonalInfoActivity(mContext, userId)
    }
}
