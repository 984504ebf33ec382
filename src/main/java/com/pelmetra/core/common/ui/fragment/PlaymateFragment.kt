/*
 * Shows a paged, pull-to-refresh list of playmate entries of one of two types, loaded from the
 * server as protobuf messages. initView hooks the refresh layout's callbacks into this fragment
 * and registers a row manager chosen by mType. initData then starts an automatic refresh, which
 * resets the page index and calls getPlaymateList. Each non-empty response either replaces or
 * appends rows and advances fPage, so the next load-more asks for the following page. Row clicks
 * come back through the listener methods, which open a task dialog, a profile screen or a private
 * chat.
 */
package com.pelmetra.core.common.ui.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import com.solvimex.multiitem.adapter.BaseItemAdapter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.pelmetra.core.R
import com.pelmetra.core.base.SLSimpleFragment
import com.pelmetra.core.common.adapter.EmptyItemState
import com.pelmetra.core.common.adapter.PlaymateListManager
import com.pelmetra.core.common.adapter.PlaymateListUnMatchingManager
import com.pelmetra.core.common.listener.OnPlaymateListener
import com.pelmetra.core.common.ui.dialog.PlaymateTaskDialog
import com.pelmetra.core.databinding.SlWidgetRefreshlayoutBinding
import com.pelmetra.core.im.manager.RongYunManager
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.util.asArrayList
import io.rong.imlib.model.Conversation
import xuwu.solo.enums.Enum.CommonEnum
import xuwu.solo.play.Play

/**
 * mType 0 registers the matched-row manager and 1 the unmatched one. Any other value registers no
 * manager yet still requests the MATCHING_NULL type.
 */
class PlaymateFragment(var mType: Int = 0) : SLSimpleFragment<SlWidgetRefreshlayoutBinding>(), OnRefreshListener, OnLoadMoreListener, OnPlaymateListener {


    /**
     * Zero-based index of the next page to fetch. onRefresh resets it, and it grows only after a
     * page with rows arrives.
     */
    private var fPage = 0
    private val playmateAdapter : BaseItemAdapter by lazy { BaseItemAdapter() }

    override fun initView() {
        binding.slRefreshlayout.setOnRefreshListener(this)
        binding.slRefreshlayout.setOnLoadMoreListener(this)
        binding.slRefreshheader.setColorSchemeResources(R.color.color_272729, R.color.color_272729, R.color.color_272729)
        binding.slRefreshrv.apply {
            adapter = playmateAdapter
            layoutManager = LinearLayoutManager(mContext)
            playmateAdapter.apply {
                when(mType){
                    0 ->
                        register(Play.PlayMyListResponseDataList::class.java, PlaymateListManager(mContext, this@PlaymateFragment))
                    1 ->
                        register(Play.PlayMyListResponseDataList::class.java, PlaymateListUnMatchingManager(mContext, this@PlaymateFragment))
                }
                showStateViewHelper(binding.slRefreshrv, EmptyItemState())
            }
        }
    }

    override fun initData() {
        binding.slRefreshlayout.autoRefresh()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Resetting before the request makes a refresh start again from page 0. For example, after
        // pages 0 to 2 are loaded, fPage goes from 3 back to 0.
        fPage = 0
        getPlaymateList(refreshLayout, false)
    }

    private fun getPlaymateList(refreshLayout: RefreshLayout, isAdd: Boolean) {
        val request = Play.PlayMyListRequest.newBuilder().apply {
            type = when(mType){
                0 -> CommonEnum.PlayMyListType.MATCHING_IS
                1 -> CommonEnum.PlayMyListType.MATCHING_NOT
                else -> CommonEnum.PlayMyListType.MATCHING_NULL
            }
            page = fPage
            // Ten rows per page. A short page still leaves load-more enabled; only an empty page
            // ends loading.
            limit = 10
        }.build()
        // The request is serialized to bytes, and the success lambda parses the reply bytes back
        // into a PlayMyListResponse.
        NetWorkManager.getInstance().sentRequest(ApiUrl.USER_PLAY_MYPLAY, request.toByteArray(), {
            val response = Play.PlayMyListResponse.parseFrom(it)
            val data = response.data
            SLLogger.kklog(NetWorkManager.getInstance().jsonFormat(data).toString())
            try {
                if (data.listList.isNotEmpty()){
                    if (isAdd){
                        playmateAdapter.addDataItems(data.listList.asArrayList())
                        refreshLayout.finishLoadMore()
                    }else{
                        playmateAdapter.setDataItems(data.listList.asArrayList())
                        refreshLayout.finishRefresh()
                    }
                    // Because this only runs on non-empty pages, an empty reply leaves the index
                    // where it was.
                    fPage++
                }else{
                    // An empty page ends loading with no-more-data for refresh and load-more
                    // alike, and an empty refresh also clears the rows shown.
                    if (!isAdd) playmateAdapter.setDataItems(data.listList.asArrayList())
                    refreshLayout.finishRefreshWithNoMoreData()
                }
            }catch (e: Exception){
                e.printStackTrace()
            }
        },{_, _, _ -> try {
            // On failure, whichever gesture started this request is finished with success set to
            // false, so its spinner stops.
            if (isAdd) refreshLayout.finishLoadMore(false) else refreshLayout.finishRefresh(false)
        }catch (e: Exception){
            e.printStackTrace()
        }})
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        getPlaymateList(refreshLayout, true)
    }

    /**
     * The data argument is unused. The dialog is keyed only by userId and hosted in
     * childFragmentManager.
     */
    override fun clickItemView(data: Int, userId: Int) {
        PlaymateTaskDialog
            .init(childFragmentManager)
            .setTargetId(userId)
            .show()
    }

    /**
     * This overload takes an Int userId and opens the profile screen. The String overload below
     * opens a chat instead.
     */
    override fun clickItemView(name: String, userId: Int) {
        SoloLive.getInstance().launcherPersonalInfoActivity(mContext, userId)
    }

    /**
     * A String userId is passed as the target of a private conversation, with name as its title.
     */
    override fun clickItemView(name: String, userId: String) {
        RongYunManager.getInstance().startConversation(mContext, userId, name, Conversation.ConversationType.PRIVATE)
    }

}
