/*
 * Shows paged user search results for the text in SearchPageActivity.searchContent, 20 per
 * request. A refresh resets the page counter and replaces the list. A load-more asks for the page
 * the counter names and appends it, so both callbacks share sPage. A scroll listener records the
 * first visible row and its top, and that spot is restored after each append. Tapping a row opens
 * that user's personal info screen by userId.
 */
package com.pelmetra.core.common.ui.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solvimex.multiitem.adapter.BaseItemAdapter
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.listener.OnItemClickListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.pelmetra.core.R
import com.pelmetra.core.common.adapter.SearchUserManager
import com.pelmetra.core.common.ui.activity.SearchPageActivity
import com.pelmetra.core.databinding.SlWidgetRecycleviewBinding
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.room.adapter.TopEmptyItemState
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.util.asArrayList
import xuwu.solo.user.User

class SearchUserListFragment : RecyclerViewFragment() {
    /**
     * Index of the next page to request. A successful refresh gets page 0 and leaves it at 1, and
     * each non-empty load-more adds one, so the next load asks for page 2, then 3.
     */
    private var sPage: Int = 0
    private val userAdapter: BaseItemAdapter by lazy { BaseItemAdapter() }
    private val linearLayoutManager: LinearLayoutManager by lazy { LinearLayoutManager(mContext) }

    /**
     * Both stay null until the first scroll state change, and become null again if no child is
     * attached at that moment.
     */
    private var lastPosition: Int? = null
    private var lastOffset: Int? = null

    override fun initView() {
        binding.slRecyclerview.run {
            adapter = userAdapter
            layoutManager = linearLayoutManager
            userAdapter.register(User.SearchResponseDataList::class.java,
                SearchUserManager(mContext))
            userAdapter.showStateViewHelper(
                this,
                TopEmptyItemState(
                    R.mipmap.sl_list_empty_icon,
                    getString(R.string.sl_tip_list_empty),
                    null
                )
            )
        }
        // Remember the first visible item so the list can be restored after loading more
        binding.slRecyclerview.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Child 0 is the first attached row, and its top is negative when it is partly
                // scrolled off. The values are taken on each scroll state change, not on every
                // scrolled pixel.
                val view = linearLayoutManager.getChildAt(0)
                val top = view?.top
                lastOffset = top
                val position = view?.let { linearLayoutManager.getPosition(it) }
                lastPosition = position
            }
        })
    }

    override fun initData() {
        userAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(viewHolder: BaseViewHolder?) {
                (viewHolder?.itemData as User.SearchResponseDataList).also {
                    SoloLive.getInstance()
                        .launcherPersonalInfoActivity(mContext, it.userId)
                }
            }
        })
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Reset before the request is built, so the first page, 0, is fetched again.
        sPage = 0
        val buildSearchRequest = User.SearchRequest.newBuilder().run {
            setSearchName(SearchPageActivity.searchContent)
            setPage(sPage)
            // Load-more uses the same limit, so pages line up with the items already shown.
            setLimit(20)
            build()
        }
        NetWorkManager.getInstance().sentRequest(
            ApiUrl.USER_SEARCH,
            buildSearchRequest.toByteArray(), {
                User.SearchResponse.parseFrom(it).data.also { searchResponse ->
                    userAdapter.setDataItems(searchResponse.listList.asArrayList())
                }
                // Advanced only after the data is replaced. On failure sPage stays 0, and the
                // refresh indicator is closed either way.
                sPage++
                refreshLayout.finishRefresh()
            }) { _, _, _ ->
            refreshLayout.finishRefresh()
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {

        val buildSearchRequest = User.SearchRequest.newBuilder().run {
            setSearchName(SearchPageActivity.searchContent)
            setPage(sPage)
            setLimit(20)
            build()
        }
        NetWorkManager.getInstance().sentRequest(
            ApiUrl.USER_SEARCH,
            buildSearchRequest.toByteArray(), {
                // An empty page ends paging without advancing sPage; a failed request ends only
                // this load, so the same page is asked for again.
                User.SearchResponse.parseFrom(it).data.also { searchResponse ->
                    if (searchResponse.listList.isEmpty()) {
                        refreshLayout.finishLoadMoreWithNoMoreData()
                    } else {
                        sPage++
                        userAdapter.addDataItems(searchResponse.listList.asArrayList())
                        refreshLayout.finishLoadMore()
                        // The append can move the list, so it is returned to the row and offset
                        // the scroll listener saved.
                        scrollToPositionWithOffset()
                    }
                }
            }) { _, _, _ ->
            refreshLayout.finishLoadMore(false)
        }
    }

    /**
     * Does nothing if either saved value is null, for example when the list has not been scrolled
     * yet.
     */
    private fun scrollToPositionWithOffset() {
        val firstPosition = lastPosition
        val offset = lastOffset
        if (offset != null && firstPosition != null) {
            linearLayoutManager.scrollToPositionWithOffset(firstPosition, offset)
        }
    }

}
