/*
 * Searches the user's fans and follows by name and shows the matches in a paged pull-to-refresh
 * list. Pressing the keyboard's search key stores the trimmed query and starts an automatic
 * refresh. onRefresh then fetches page 0 and replaces the list, and onLoadMore fetches the page
 * held in sPage and appends it. Both handlers advance sPage only after a non-empty page, so it
 * names the next page to request. Tapping a row opens a private chat with that user, and
 * clickAvatar opens the profile for a non-null user id.
 */
package com.pelmetra.core.common.ui.activity

import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.LinearLayoutManager
import com.solvimex.multiitem.adapter.BaseItemAdapter
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.listener.OnItemClickListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.pelmetra.core.R
import com.pelmetra.core.base.SLSimpleActivity
import com.pelmetra.core.common.adapter.EmptyItemState
import com.pelmetra.core.common.adapter.SearchFriendsManager
import com.pelmetra.core.databinding.SlActivitySearchfriendspageBinding
import com.pelmetra.core.im.listener.OnFriendsContactListener
import com.pelmetra.core.im.listener.OnFriendsListClickListener
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.net.neterror.ExceptionHandle
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.util.KeyboardUtil
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.util.asArrayList
import com.pelmetra.core.util.isNullOrEmptyOrBlank
import com.pelmetra.core.util.setViewClick
import com.pelmetra.core.util.toast
import io.rong.imlib.model.Conversation
import xuwu.solo.enums.Enum.CommonEnum
import xuwu.solo.friend.Friend
import xuwu.solo.user.User

class SearchFriendsPageActivity :
    SLSimpleActivity<SlActivitySearchfriendspageBinding>(),
    View.OnClickListener,
    OnRefreshListener,
    OnLoadMoreListener,
    OnFriendsListClickListener,
    OnFriendsContactListener {

    /**
     * Created lazily and registered once in initView for SearchResponseDataList rows, with this
     * activity passed to SearchFriendsManager as both of its listeners.
     */
    private val friendsAdapter by lazy { BaseItemAdapter() }
    /**
     * Set only when the keyboard search action fires, and read by both refresh and load-more, so
     * typing without pressing search leaves the results unchanged.
     */
    private var searchContent: String? = null
    /**
     * Zero-based index of the next page to fetch. For example, after a refresh returns 20 rows it
     * is 1, so the next load-more asks for page 1.
     */
    private var sPage: Int = 0

    override fun initView() {
        setViewClick(this, binding.slCancelbtnSfp, binding.slClearbtnSfp)
        //下拉刷新
        binding.slRefreshSfp.slRefreshlayout.setOnRefreshListener(this)
        //上拉加载更多
        binding.slRefreshSfp.slRefreshlayout.setOnLoadMoreListener(this)
        binding.slRefreshSfp.slRefreshheader.setColorSchemeResources(
            R.color.color_272729,
            R.color.color_272729,
            R.color.color_272729
        )
        binding.slRefreshSfp.slRefreshrv.adapter = friendsAdapter
        binding.slRefreshSfp.slRefreshrv.layoutManager = LinearLayoutManager(this)
        friendsAdapter.register(
            User.SearchResponseDataList::class.java,
            SearchFriendsManager(this@SearchFriendsPageActivity,this@SearchFriendsPageActivity)
        )
        // Shows the EmptyItemState view in the list when the adapter holds no items.
        friendsAdapter.showStateViewHelper(binding.slRefreshSfp.slRefreshrv, EmptyItemState())
        initListener()
    }

    private fun initListener() {
        //监听键盘上的搜索按钮
        binding.slSearchedtSfp.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchContent = binding.slSearchedtSfp.text.toString().trim()
                // A blank query shows a toast and starts no request.
                if (searchContent?.isNullOrEmptyOrBlank() == true) {
                    toast(this, getString(R.string.sl_content_emptytip))
                    return@setOnEditorActionListener false
                }
                // Goes through autoRefresh, which shows the header and calls onRefresh through the
                // listener set in initView.
                binding.slRefreshSfp.slRefreshlayout.autoRefresh()
                KeyboardUtil.hideKeyboard(binding.slSearchedtSfp)
            }
            // Returning false reports the editor action as not consumed.
            false
        }
    }

    override fun initData() {
        friendsAdapter.onItemClickListener = object : OnItemClickListener {
            override fun onItemClick(viewHolder: BaseViewHolder?) {
                // The cast relies on SearchResponseDataList being the only row type registered on
                // this adapter.
                val itemData = viewHolder?.itemData as User.SearchResponseDataList
                SoloLive.getInstance().startConversation(
                    this@SearchFriendsPageActivity,
                    itemData.rcUid,
                    itemData.nickname,
                    Conversation.ConversationType.PRIVATE
                )
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.sl_cancelbtn_sfp -> {
                this@SearchFriendsPageActivity.finish()
            }

            R.id.sl_clearbtn_sfp -> {
                binding.slSearchedtSfp.text.clear()
            }
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Resets the page so a new search starts again from the first page.
        sPage = 0
        val request = User.SearchRequest.newBuilder().apply {
            searchName = searchContent ?: ""
            page = sPage
            // Page size of 20, the same value onLoadMore uses, so pages line up.
            limit = 20
            type = CommonEnum.SearchUserType.SEARCH_FANS_FOLLOW
        }.build()
        NetWorkManager.getInstance().apply {
            sentRequest(ApiUrl.USER_SEARCH, request.toByteArray(), { input ->
                val mData = User.SearchResponse.parseFrom(input)
                val pageInfo = mData.data
                SLLogger.kklog(jsonFormat(pageInfo).toString())
                friendsAdapter.setDataItems(pageInfo.listList.asArrayList())
                // An empty first page ends the refresh in the no-more-data state and leaves sPage
                // at 0. Otherwise the counter moves past the page just shown.
                if (pageInfo.listList.isEmpty()) {
                    refreshLayout.finishRefreshWithNoMoreData()
                } else {
                    refreshLayout.finishRefresh()
                    sPage += 1
                }
            }, { _, message, _ ->
                refreshLayout.finishRefreshWithNoMoreData()
                ExceptionHandle.toast(message)
            })
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        val request = User.SearchRequest.newBuilder().apply {
            searchName = searchContent ?: ""
            page = sPage
            limit = 20
            type = CommonEnum.SearchUserType.SEARCH_FANS_FOLLOW
        }.build()

        NetWorkManager.getInstance().apply {
            sentRequest(ApiUrl.USER_SEARCH, request.toByteArray(), { input ->
                val mData = User.SearchResponse.parseFrom(input)
                val pageInfo = mData.data
                // An empty page leaves the list untouched and marks the end of the results.
                if (pageInfo.listList.isEmpty()) {
                    refreshLayout.finishLoadMoreWithNoMoreData()
                } else {
                    friendsAdapter.addDataItems(pageInfo.listList.asArrayList())
                    refreshLayout.finishLoadMore()
                    sPage += 1
                }
            }, { _, message, _ ->
                refreshLayout.finishLoadMore(false)
                ExceptionHandle.toast(message)
            })
        }
    }

    /**
     * Required by the listener interfaces; these three do nothing in this screen.
     */
    override fun setOnItemClick(rcUid: String?, nickname: String?) {}

    override fun clickBtnView(index: Int, data: Friend.FollowListUserInfo) {
    }

    override fun clickAvatarView(data: Friend.FollowListUserInfo) {
    }

    override fun clickAvatar(userID: Int?) {
        // A null id is ignored, and no profile page opens.
        userID?.let { SoloLive.getInstance().launcherPersonalInfoActivity(this, it) }
    }

}
