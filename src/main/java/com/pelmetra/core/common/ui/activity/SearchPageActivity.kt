/*
 * Runs a search screen with a user page and a family page in a ViewPager, plus a recommended
 * family list shown before any search. A search action stores the trimmed query in the companion
 * `searchContent`, refreshes every page and swaps the recommendation list for the refresh layout.
 * Pull-to-refresh and load-more go only to the page at the pager's current position. Tapping a
 * recommended family opens its detail screen. The apply button either joins the family's room or
 * sends a join request, depending on the user's role and family status.
 */
package com.pelmetra.core.common.ui.activity

import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.LinearLayoutManager
import com.solvimex.multiitem.adapter.BaseItemAdapter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.pelmetra.core.R
import com.pelmetra.core.base.SLSimpleActivity
import com.pelmetra.core.common.ui.fragment.RecyclerViewFragment
import com.pelmetra.core.common.ui.fragment.SearchUserListFragment
import com.pelmetra.core.common.user.UserManager
import com.pelmetra.core.databinding.SlActivitySearchpageBinding
import com.pelmetra.core.family.adapter.FamilyListManager
import com.pelmetra.core.family.listener.OnFamilyListListener
import com.pelmetra.core.family.ui.fragment.FamilyListFragment
import com.pelmetra.core.gift.adapter.BaseFragmentPagerAdapter
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.room.adapter.TopEmptyItemState
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.util.isNullOrEmptyOrBlank
import com.pelmetra.core.util.KeyboardUtil
import com.pelmetra.core.util.setViewClick
import com.pelmetra.core.util.toast
import com.pelmetra.core.widget.dialog.DialogManager
import xuwu.solo.common.CodeOuterClass
import xuwu.solo.enums.Enum as EnumS
import xuwu.solo.room.Family

class SearchPageActivity : SLSimpleActivity<SlActivitySearchpageBinding>(), View.OnClickListener,
    OnRefreshListener, OnLoadMoreListener, OnFamilyListListener {

    private val titles by lazy { arrayListOf(getString(R.string.sl_user),getString(R.string.sl_family)) }

    /**
     * Positions here must match the pager's positions, because `onRefresh` and `onLoadMore` index
     * this list with `currentItem`.
     */
    private val fragments by lazy { ArrayList<RecyclerViewFragment>() }

    private val familyAdapter by lazy { BaseItemAdapter() }

    override fun initView() {
        setViewClick(this, binding.slCancelbtnSp, binding.slClearbtnSp)
        binding.slRefreshlayoutSp.setOnRefreshListener(this)
        binding.slRefreshlayoutSp.setOnLoadMoreListener(this)
        binding.slRefrehheaderSp.setColorSchemeResources(
            R.color.color_272729,
            R.color.color_272729,
            R.color.color_272729
        )

        // The user page is added first and the family page second, matching the order of `titles`,
        // so each tab label lines up with its page.
        fragments.add(SearchUserListFragment())
        fragments.add(FamilyListFragment(EnumS.CommonEnum.FamilyListType.SEARCH_FAMILY))
        val adapter = BaseFragmentPagerAdapter(supportFragmentManager)
        binding.slVpSp.adapter = adapter
        binding.slTablayoutSp.setupWithViewPager(binding.slVpSp)
        adapter.upFragments(fragments, titles)

        binding.slFamilyrecommendrvSp.layoutManager = LinearLayoutManager(this)
        binding.slFamilyrecommendrvSp.adapter = familyAdapter
        // Rows of `FamilyListResponseDataList` are drawn by `FamilyListManager`, which also gets
        // the activity as its `OnFamilyListListener`, so row apply buttons end up in
        // `onClickApplyBtn`.
        familyAdapter.register(
            Family.FamilyListResponseDataList::class.java,
            FamilyListManager(this, this)
        )
        familyAdapter.showStateViewHelper(
            binding.slFamilyrecommendrvSp, TopEmptyItemState(
                R.mipmap.sl_list_empty_icon,
                getString(R.string.sl_tip_list_empty),
                null
            )
        )

        initListener()
    }

    private fun initListener() {
        binding.slSearchedtSp.setOnEditorActionListener { v, actionId, event ->

            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // The query is stored before the pages refresh, so it is already set when they
                // reload. For example, "  abc " is stored as "abc".
                searchContent = binding.slSearchedtSp.text.toString().trim()
                // For blank input, a toast is shown and the handler leaves early, so no page
                // refreshes and the recommendation list stays visible.
                if (searchContent.isNullOrEmptyOrBlank()) {
                    toast(this, getString(R.string.sl_content_emptytip))
                    return@setOnEditorActionListener false

                }
                // Both pages refresh, not only the visible one, so switching tabs shows results
                // for the same query.
                fragments.forEach {
                    it.onRefresh(binding.slRefreshlayoutSp)
                }
                binding.slRefreshlayoutSp.visibility = View.VISIBLE
                binding.slRecommendgroup.visibility = View.GONE
                KeyboardUtil.hideKeyboard(binding.slSearchedtSp)

            }


            // Every path returns false, so the editor action is never reported as consumed.
            return@setOnEditorActionListener false
        }

        familyAdapter.setOnItemClickListener {
            val familyInfo = it?.itemData as Family.FamilyListResponseDataList
            SoloLive.getInstance()
                .launcherFamilyDetailActivity(this, familyInfo.roomId, supportFragmentManager)
        }
    }

    override fun initData() {
        // Requests the recommended family list as a single page of up to 1000 entries. On success
        // the adapter's items are replaced; on failure the callback does nothing and the list
        // keeps its old contents.
        val req = Family.FamilyListRequest.newBuilder()
        req.page = 0
        req.limit = 1000
        req.type = EnumS.CommonEnum.FamilyListType.RECOMMEND
        NetWorkManager.getInstance()
            .sentRequest(ApiUrl.ROOM_FAMILY_LIST, req.build().toByteArray(), { byte ->
                val resp = Family.FamilyListResponse.parseFrom(byte)
                familyAdapter.setDataItems(resp.data.listList)
            }, { code, errorMsg, _ ->
            })
    }

    companion object {
        /**
         * A function named `getSearchContent()` would clash on the JVM with the property's default
         * getter. Renaming the getter to `searchContent` lets both exist.
         */
        @get:JvmName("searchContent")
        var searchContent: String = ""
        fun getSearchContent() = searchContent
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.sl_cancelbtn_sp -> {
                finish()
            }
            R.id.sl_clearbtn_sp -> {
                binding.slSearchedtSp.text.clear()
            }
            else -> {}
        }
    }

    /**
     * Only the page at the pager's current index is refreshed; the same indexing applies to
     * `onLoadMore`.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        fragments[binding.slVpSp.currentItem].onRefresh(refreshLayout)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        fragments[binding.slVpSp.currentItem].onLoadMore(refreshLayout)
    }

    override fun onClickApplyBtn(data: Family.FamilyListResponseDataList) {

        // When the user's `attr` is true (the anchor case), the room is joined directly, with no
        // family status check, and the join callback is ignored.
        if (UserManager.getUserInfo()?.attr == true) {
            //主播进入房间
            SoloLive.getInstance().joinRoom(this,data.roomId){_,_,_->}
        } else {
            //用户
            when (UserManager.familyStatus()) {
                // A user who has not joined sends an apply request. On success the recommended
                // list is reloaded through `initData`. The two listed error codes show the
                // server's message in a tip dialog; other errors are silent. The early return
                // skips joining the room.
                EnumS.RoomEnum.JoinFamilyStatus.STATUS_NOT_JOIN -> {
                    //未加入
                    val req = Family.ApplyJoinFamilyRequest.newBuilder()
                    req.roomId = data.roomId
                    NetWorkManager.getInstance()
                        .sentRequest(ApiUrl.ROOM_FAMILY_APPLY_JOIN, req.build().toByteArray(), {
                            initData()
                        }, { code, errorMsg, byte ->
                            if (code == CodeOuterClass.Code.ErrorCode.FAMILY_HAS_BEEN_DISSOLVED || code == CodeOuterClass.Code.ErrorCode.JOIN_FAMILY_ERROR) {
                                DialogManager.showSLTipDialog(
                                    errorMsg,
                                    getString(R.string.sl_i_know),
                                    supportFragmentManager
                                )
                            }
                        })
                    return
                }
                else -> {}

            }

            // For any other status the user enters the room. If they are already in a different
            // room, they leave it first, and the join runs inside the quit callback so it happens
            // only after leaving.
            if (SoloLive.getInstance().userIsInRoom(this)) {
                //已进入直播场
                if (SoloLive.getInstance().isCurrentRoom(this, data.roomId)) {
                    //进入同个房间
                    SoloLive.getInstance().joinRoom(this, data.roomId){_,_,_->}
                } else {
                    //先退出当前房间，再进入其他房间
                    SoloLive.getInstance().quiteRoom(this) {
                        SoloLive.getInstance().joinRoom(this, data.roomId){_,_,_->}
                    }

                }
            } else {

                SoloLive.getInstance().joinRoom(this, data.roomId){_,_,_->}
            }
        }


    }
}
