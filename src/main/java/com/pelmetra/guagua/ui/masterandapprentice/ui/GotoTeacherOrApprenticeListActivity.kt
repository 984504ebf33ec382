/*
 * Shows a list of users the current user can apply to as teacher or apprentice, plus a keyword
 * search that swaps in search results. The type extra read at start picks the title and tips text
 * and the relation type in every request, and it is passed to both item managers. Pull-to-refresh
 * and load-more page through the can-apply endpoint using fPage. A search replaces the adapter's
 * items with one page of results and ends the refresh with no more data. Tapping an unclicked item
 * sends an apply request and marks the item clicked once the server accepts it.
 */
package com.pelmetra.guagua.ui.masterandapprentice.ui

import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.LinearLayoutManager
import com.solvimex.multiitem.adapter.BaseItemAdapter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.pelmetra.core.base.SLSimpleActivity
import com.pelmetra.core.common.adapter.EmptyItemState
import com.pelmetra.core.databinding.SlActivityGotoTeacherOrApprenticeBinding
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.net.neterror.ExceptionHandle
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.util.KeyboardUtil
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.util.isNullOrEmptyOrBlank
import com.pelmetra.core.util.toast
import com.pelmetra.guagua.R
import com.pelmetra.guagua.constants.Constants
import com.pelmetra.guagua.ui.masterandapprentice.adapter.GotoApplyListManager
import com.pelmetra.guagua.ui.masterandapprentice.adapter.SearchApplyListManager
import com.pelmetra.guagua.ui.masterandapprentice.entity.GotoApplyEntity
import com.pelmetra.guagua.ui.masterandapprentice.entity.GotoApplySearchEntity
import com.pelmetra.guagua.ui.masterandapprentice.listener.GotoApplyTeacherOrApprenticeListListener
import xuwu.solo.common.CodeOuterClass
import xuwu.solo.enums.Enum.CommonEnum
import xuwu.solo.relation.Teacher
import xuwu.solo.user.User

class GotoTeacherOrApprenticeListActivity :
    SLSimpleActivity<SlActivityGotoTeacherOrApprenticeBinding>(), OnRefreshListener,
    OnLoadMoreListener, GotoApplyTeacherOrApprenticeListListener {
    /**
     * Trimmed text from the search field at the last IME search action; stays null until the first
     * search.
     */
    private var searchContent: String? = null
    /**
     * Zero-based page index sent to the server. onRefresh and searchUser reset it to 0, and it is
     * incremented only after a successful can-apply page, so a failed load-more asks for the same
     * page again.
     */
    private var fPage = 0

    // 0: looking for a teacher, 1: recruiting apprentices
    private var mType = 0

    /**
     * Holds either GotoApplyEntity or GotoApplySearchEntity items, each drawn by the manager
     * registered for its class in initView.
     */
    private val applyAdapter: BaseItemAdapter by lazy {
        BaseItemAdapter()
    }

    /**
     * Backing list for can-apply results. A refresh clears and refills it, and load-more appends
     * to it.
     */
    private val dataList = mutableListOf<GotoApplyEntity>()

    override fun initView() {
        // A missing extra defaults to 0. Values other than 0 or 1 leave the title and tips unset,
        // but requests still use PUPIL because every non-zero type maps to it.
        mType = intent.getIntExtra(Constants.TYPE, 0)
        when (mType) {
            0 -> {
                titleBar.setTitle(getString(R.string.sl_goto_worship_teachers))
                binding.slTipsTv.text = getString(R.string.sl_goto_worship_teachers_tips)
            }
            1 -> {
                titleBar.setTitle(getString(R.string.sl_goto_recruit))
                binding.slTipsTv.text = getString(R.string.sl_goto_recruit_tips)
            }
        }
        // The activity itself handles refresh and load-more, so both gestures go through
        // getTeacherApprenticeApplyList.
        binding.slRefreshlayout.setOnRefreshListener(this)
        binding.slRefreshlayout.setOnLoadMoreListener(this)
        binding.slRefreshheader.setColorSchemeResources(
            R.color.color_272729,
            R.color.color_272729,
            R.color.color_272729
        )

        binding.slRefreshrv.isFocusable = false
        binding.slRefreshrv.adapter = applyAdapter
        binding.slRefreshrv.layoutManager = LinearLayoutManager(this)
        // Each manager gets the same mType and this activity, which receives its clickItemView
        // callbacks.
        applyAdapter.register(
            GotoApplyEntity::class.java,
            GotoApplyListManager(mType, this, this)
        )
        applyAdapter.register(
            GotoApplySearchEntity::class.java,
            SearchApplyListManager(mType, this, this)
        )

        applyAdapter.showStateViewHelper(binding.slRefreshrv, EmptyItemState())


        initListener()
    }


    private fun initListener() {
        // Every path returns false, so the editor action is never reported as consumed.
        binding.slSearchedtFp.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchContent = binding.slSearchedtFp.text.toString().trim()

                val getCodeEmpty = searchContent
                // toString() never yields null, so this check always runs. Blank or
                // whitespace-only input stops before any request is sent.
                getCodeEmpty?.let {
                    // Blank input only shows a hint, and no search is sent.
                    if (it.isNullOrEmptyOrBlank()) {
                        toast(this, getString(R.string.sl_content_emptytip))
                        return@setOnEditorActionListener false
                    }
                }
                // The search request goes out first, and then the keyboard is hidden.
                searchUser()
                KeyboardUtil.hideKeyboard(binding.slSearchedtFp)

            }
            return@setOnEditorActionListener false
        }
    }

    private fun searchUser() {
        // Search always asks for page 0, up to 30 users of any type. It shares fPage with the
        // can-apply paging.
        fPage = 0
        val request = User.SearchRequest.newBuilder()
            .setSearchName(searchContent ?: "")
            .setPage(fPage)
            .setLimit(30)
            .setType(CommonEnum.SearchUserType.SEARCH_ALL_USER)
            .build()
        NetWorkManager.getInstance().sentRequest(
            ApiUrl.USER_SEARCH, request.toByteArray(),
            { `in` ->
                val rsp = User.SearchResponse.parseFrom(`in`)
                val data = rsp.data
                SLLogger.kklog("searchUser:${NetWorkManager.getInstance().jsonFormat(data)}")

                val list = mutableListOf<GotoApplySearchEntity>()
                (data.listList).forEach {
                    list.add(GotoApplySearchEntity(it, false))
                }
                // Replaces the adapter's items with unclicked search entities. dataList is left
                // untouched, so the can-apply entries return only on the next refresh.
                applyAdapter.setDataItems(list)

                // Success and failure both end the refresh in the no-more-data state, so search
                // results are not paged further.
                binding.slRefreshlayout.finishRefreshWithNoMoreData()
            },
            { _, errorMsg, _ ->
                binding.slRefreshlayout.finishRefreshWithNoMoreData()
                ExceptionHandle.toast(errorMsg)
            })
    }

    override fun initData() {
        // Starting an automatic refresh fires onRefresh, which loads the first can-apply page.
        binding.slRefreshlayout.autoRefresh()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        fPage = 0
        getTeacherApprenticeApplyList(refreshLayout, false)
    }

    /**
     * Requests 10 users per page for the relation type set by mType. For example, a refresh loads
     * page 0 and fPage becomes 1. The next load-more requests page 1, and fPage becomes 2.
     */
    private fun getTeacherApprenticeApplyList(refreshLayout: RefreshLayout, isAdd: Boolean) {
        val request = Teacher.TeacherCanApplyRequest.newBuilder()
            .setType(if (mType == 0) CommonEnum.RelationType.TEACHER else CommonEnum.RelationType.PUPIL)
            .setPage(fPage)
            .setLimit(10)
            .build()
        NetWorkManager.getInstance().sentRequest(
            ApiUrl.RELATION_TEACHER_CAN_APPLY,
            request.toByteArray(),
            { `in` ->
                val rsp = Teacher.TeacherCanApplyResponse.parseFrom(`in`)
                val data = rsp.data
                SLLogger.kklog("getTeacherApprenticeApplyList:${NetWorkManager.getInstance().jsonFormat(data)}")
                if (isAdd) {
                    val list = mutableListOf<GotoApplyEntity>()
                    (data.listList).forEach {
                        list.add(GotoApplyEntity(it, false))
                    }
                    // Load-more does not call setDataItems; it appends to dataList and then
                    // notifies the whole adapter.
                    dataList.addAll(list)
                    applyAdapter.notifyDataSetChanged()
                    refreshLayout.finishLoadMore()

                } else {
                    // A refresh rebuilds dataList from scratch and hands it to the adapter as the
                    // full item set.
                    dataList.clear()
                    (data.listList).forEach {
                        dataList.add(GotoApplyEntity(it, false))
                    }
                    applyAdapter.setDataItems(dataList)
                    refreshLayout.finishRefresh()
                }

                fPage++
            },
            { _, _, _ ->
                if (isAdd) refreshLayout.finishLoadMore(false) else refreshLayout.finishRefresh(false)
            })
    }


    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Unlike onRefresh, fPage is not reset here, so the page after the last successful one is
        // fetched.
        getTeacherApprenticeApplyList(refreshLayout, true)
    }

    override fun clickItemView(position: Int, userID: Int) {
        // position indexes the adapter's current items, which may be can-apply or search entries
        // depending on the last action.
        val itemDate = applyAdapter.dataList[position]
        if (itemDate is GotoApplyEntity) {
            // isClick blocks repeat applications to the same user. It is set only on success, so a
            // failed request can be retried by tapping again.
            if (!itemDate.isClick) {
                val request =
                    Teacher.TeacherApplyRequest.newBuilder()
                        .setUserId(userID)
                        .setType(if (mType == 0) CommonEnum.RelationType.TEACHER else CommonEnum.RelationType.PUPIL)
                        .build()
                NetWorkManager.getInstance().sentRequest(
                    ApiUrl.RELATION_TEACHER_APPLY,
                    request.toByteArray(),
                    { `in` ->
                        ExceptionHandle.toast("请求已发送")
                        // Marks the item as applied and redraws only that row.
                        itemDate.isClick = true
                        applyAdapter.notifyItemChanged(position)
                    }
                ) { errorCode, errorMsg, _ ->
                    if (errorCode != CodeOuterClass.Code.ErrorCode.FINANCE_USER_DIAMOND_NOT_ENOUGH)
                        ExceptionHandle.toast(errorMsg)
                }
            }
        } else if (itemDate is GotoApplySearchEntity) {
            // Search results use the same apply request and the same success and error handling as
            // can-apply items.
            if (!itemDate.isClick) {
                val request =
                    Teacher.TeacherApplyRequest.newBuilder()
                        .setUserId(userID)
                        .setType(if (mType == 0) CommonEnum.RelationType.TEACHER else CommonEnum.RelationType.PUPIL)
                        .build()
                NetWorkManager.getInstance().sentRequest(
                    ApiUrl.RELATION_TEACHER_APPLY,
                    request.toByteArray(),
                    { `in` ->
                        ExceptionHandle.toast("请求已发送")
                        itemDate.isClick = true
                        applyAdapter.notifyItemChanged(position)
                    }
                ) { errorCode, errorMsg, _ ->
                    if (errorCode != CodeOuterClass.Code.ErrorCode.FINANCE_USER_DIAMOND_NOT_ENOUGH)
                        ExceptionHandle.toast(errorMsg)
                }
            }
        }

    }

    override fun clickItemView(name: String, userId: Int) {
        // This overload ignores name and opens the profile screen for userId.
        SoloLive.getInstance().launcherPersonalInfoActivity(this, userId)
    }

    override fun removeApprentice(name: String, userID: Int) {

    }

    /**
     * Returns the resource id of the title bar view to the base activity.
     */
    override fun titleBarID(): Int {
        return R.id.title_bar
    }


}
