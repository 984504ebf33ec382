/*
 * Shows one user's relation records as a paged list with pull-to-refresh and load-more, fetched
 * from the server as protobuf. A refresh sets the page counter to zero and replaces the list,
 * while load-more asks for the counter's page and appends it. Each non-empty page moves the
 * counter on by one, so it holds the next page to request. A bus event reruns the first
 * auto-refresh. Tapping an item by name opens that user's personal info screen.
 */
package com.pelmetra.guagua.ui.my.marry.fragment

import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager

import com.solvimex.multiitem.adapter.BaseItemAdapter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.pelmetra.core.base.SLSimpleFragment
import com.pelmetra.core.common.adapter.EmptyItemState
import com.pelmetra.core.common.listener.OnPlaymateListener
import com.pelmetra.core.databinding.SlWidgetRefreshlayoutBinding
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.util.asArrayList
import com.pelmetra.core.util.channelbus.EventEntity
import com.pelmetra.core.util.channelbus.Events
import com.pelmetra.core.util.dp2px
import com.pelmetra.guagua.R
import com.pelmetra.guagua.ui.my.marry.adapter.LoveRecordManager

import xuwu.solo.enums.Enum.CommonEnum
import xuwu.solo.relation.Lover

class MarryLoveRecordFragment(userID: Int = 0, mType: Int = 0) :
    SLSimpleFragment<SlWidgetRefreshlayoutBinding>(), OnRefreshListener, OnLoadMoreListener,
    OnPlaymateListener {

    // Kept in the arguments, so a fragment the system recreates gets them back.
    init { arguments = bundleOf("userID" to userID, "mType" to mType) }
    /**
     * These are read from the arguments on each access rather than cached, so they return what
     * init stored.
     */
    private val userID get() = requireArguments().getInt("userID")
    private val mType get() = requireArguments().getInt("mType")

    /**
     * Zero-based index of the page the next request asks for; onRefresh resets it, and it moves on
     * only after a non-empty page arrives.
     */
    private var fPage = 0

    private val loveRecordAdapter: BaseItemAdapter by lazy {
        BaseItemAdapter()
    }

    override fun initView() {
        binding.slRefreshlayout.setOnRefreshListener(this)
        binding.slRefreshlayout.setOnLoadMoreListener(this)
        binding.slRefreshheader.setColorSchemeResources(
            R.color.color_272729, R.color.color_272729, R.color.color_272729
        )
        // The list keeps a 100 dp bottom margin.
        binding.slRefreshrv.run {
            adapter = loveRecordAdapter
            layoutManager = LinearLayoutManager(mContext)
            (layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = mContext.dp2px(100f)
        }
        loveRecordAdapter.run {
            // Rows of RelaRecordListResponseData are drawn by LoveRecordManager, and
            // EmptyItemState is set as the list's empty-state view.
            register(Lover.RelaRecordListResponseData::class.java, LoveRecordManager(mContext))
            showStateViewHelper(binding.slRefreshrv, EmptyItemState())
        }
    }

    override fun initData() {
        // autoRefresh goes through the listener set in initView, so loading starts in onRefresh at
        // page 0.
        binding.slRefreshlayout.autoRefresh()
    }

    override fun onEventWithMain(it: EventEntity) {
        super.onEventWithMain(it)
        when (it.code) {
            // When another screen posts this event, the list reloads from the first page.
            Events.EVENT_REFRESH_MARRY_GIFT_LIST -> {
                initData()
            }
            else -> {
            }
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        fPage = 0
        getPlaymateList(refreshLayout,addFlag = false)
    }

    /**
     * addFlag picks append (load more) or replace (refresh) for the fetched page, and also which
     * finish call ends the layout's loading state.
     */
    private fun getPlaymateList(refreshLayout: RefreshLayout, addFlag:Boolean) {
        val request = Lover.RelaRecordRequest.newBuilder().run {
            page = fPage
            // Ten records per page.
            limit = 10
            userId =  userID
            // An mType of 0 asks for lover records; any other value asks for the ZHUFU record
            // type.
            type  = if(mType == 0) CommonEnum.RelationRecordType.RELATION_RECORD_LOVER
            else CommonEnum.RelationRecordType.RELATION_RECORD_ZHUFU
            build()
        }
        NetWorkManager.instance.sentRequest(ApiUrl.RELATION_RECORD,
            request.toByteArray(),
            {
                val loveRecordResponse = Lover.RelaRecordResponse.parseFrom(it)
                val loveRecordList = loveRecordResponse.dataList
                // The bytes are parsed a second time only to log the response as JSON.
                val joinRoomHost = NetWorkManager.instance.jsonFormat(
                    Lover.RelaRecordResponse.parseFrom(
                        it))
                SLLogger.kklog("$joinRoomHost")
                try {
                    if (loveRecordList.isNotEmpty()) {
                        if(addFlag){
                            loveRecordAdapter.addDataItems(loveRecordList.asArrayList())
                            refreshLayout.finishLoadMore()
                        }else{
                            loveRecordAdapter.setDataItems(loveRecordList.asArrayList())
                            refreshLayout.finishRefresh()
                        }
                        // Example: a refresh that gets page 0 sets fPage to 1, so the next
                        // load-more asks for page 1.
                        fPage += 1
                    } else {
                        // An empty page ends with finishRefreshWithNoMoreData for both refresh and
                        // load-more, and fPage is left as it was.
                        refreshLayout.finishRefreshWithNoMoreData()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }, { _, _, _ ->
                try {
                    // On a failed request the layout is told there is no more data.
                    refreshLayout.finishRefreshWithNoMoreData()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            })
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Unlike onRefresh, this does not reset fPage, so it fetches the page after the last
        // non-empty one.
        getPlaymateList(refreshLayout,addFlag = true)
    }

    override fun clickItemView(name: String, userId: Int) {
        // Opens the personal info screen for the tapped user id; the name is not used.
        SoloLive.instance.launcherPersonalInfoActivity(mContext,userId)
    }

    override fun clickItemView(data: Int, userId: Int) {

    }

    override fun clickItemView(name: String, userId: String) {

    }
}
