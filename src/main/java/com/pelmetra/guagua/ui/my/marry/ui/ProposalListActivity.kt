/*
 * Shows a paged list of user entries for the user in the "user_id" extra, fetched with a protobuf
 * request to RELATION_APPLY_LOVE_LIST and drawn by ProposalListManager. Pull-to-refresh and
 * load-more both go through getProposalList and share the fPage counter: a refresh resets it to 0
 * and replaces the items, while a load-more appends. The activity is also the row listener, so a
 * tap on a row opens a profile and the proposal action either opens ProposalActivity or shows a
 * toast.
 */
package com.pelmetra.guagua.ui.my.marry.ui

import android.content.Intent

import androidx.recyclerview.widget.LinearLayoutManager

import com.solvimex.multiitem.adapter.BaseItemAdapter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.pelmetra.core.base.SLSimpleActivity
import com.pelmetra.core.common.adapter.EmptyItemState
import com.pelmetra.core.common.ui.activity.ProposalActivity
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.net.neterror.ExceptionHandle
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.util.asArrayList
import com.pelmetra.guagua.R
import com.pelmetra.guagua.databinding.ActivityProposalListBinding
import com.pelmetra.guagua.ui.my.marry.adapter.ProposalListManager
import com.pelmetra.guagua.ui.my.marry.listener.ProposalObjectListener

import xuwu.solo.relation.Lover
import xuwu.solo.user.User

/**
 * @Description 求婚列表
 *
 */
class ProposalListActivity : SLSimpleActivity<ActivityProposalListBinding>(), OnRefreshListener,
    OnLoadMoreListener, ProposalObjectListener {
    /**
     * Page index for the next request; it advances only after a non-empty page arrives, so an
     * empty or failed fetch asks for the same page again.
     */
    private var fPage: Int = 0

    /**
     * Target user of the list, read from the intent in initData and 0 when the extra is missing.
     */
    private var userID: Int = 0

    private val proposalAdapter by lazy {
        BaseItemAdapter()
    }

    override fun titleBarID(): Int {
        return R.id.title_bar
    }

    override fun initView() {
        binding.slRefresh.slRefreshlayout.setOnRefreshListener(this)
        binding.slRefresh.slRefreshlayout.setOnLoadMoreListener(this)
        binding.slRefresh.slRefreshheader.setColorSchemeResources(
            R.color.color_272729,
            R.color.color_272729,
            R.color.color_272729
        )
        binding.slRefresh.slRefreshrv.adapter = proposalAdapter
        binding.slRefresh.slRefreshrv.layoutManager = LinearLayoutManager(this)

        // Rows of type User.RcInfoResponseData are bound by ProposalListManager, which reports
        // clicks back to this activity through ProposalObjectListener.
        proposalAdapter.register(
            User.RcInfoResponseData::class.java,
            ProposalListManager(this, this)
        )
        proposalAdapter.showStateViewHelper(
            binding.slRefresh.slRefreshrv,
            EmptyItemState()
        )
    }

    override fun initData() {
        userID = intent.getIntExtra("user_id", 0)
        // autoRefresh ends up in onRefresh, so the first page loads through the same path as a
        // pull-to-refresh; userID has to be read before this call.
        binding.slRefresh.slRefreshlayout.autoRefresh()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        fPage = 0
        getProposalList(refreshLayout, false)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        getProposalList(refreshLayout, true)
    }

    /**
     * Requests 10 items of page fPage, and isAdd chooses append or replace. Example: after two
     * non-empty pages fPage is 2, so the next load-more asks for page 2. On failure the matching
     * finish call gets false and fPage stays unchanged.
     */
    private fun getProposalList(refreshLayout: RefreshLayout, isAdd: Boolean) {
        Lover.ApplyLoveListInfoRequest.newBuilder()
            .setPage(fPage)
            .setLimit(10)
            .setUserId(userID)
            .build().run {
                NetWorkManager.getInstance().sentRequest(
                    ApiUrl.RELATION_APPLY_LOVE_LIST, toByteArray(),
                    { inputStream ->
                        val data = Lover.ApplyLoveListInfoResponse.parseFrom(inputStream).data
                        SLLogger.kklog("getProposalList:" + NetWorkManager.getInstance()
                            .jsonFormat(data))
                        // An empty page, from either refresh or load-more, ends with no-more-data
                        // and leaves the shown items and fPage as they were.
                        if (data.listList.isNotEmpty()) {
                            if (isAdd) {
                                proposalAdapter.addDataItems(data.listList.asArrayList())
                                refreshLayout.finishLoadMore()
                            } else {
                                proposalAdapter.setDataItems(data.listList.asArrayList())
                                refreshLayout.finishRefresh()
                            }
                            fPage++
                        } else {
                            refreshLayout.finishRefreshWithNoMoreData()
                        }
                    },
                    { _, _, _ ->
                        if (isAdd) refreshLayout.finishLoadMore(false) else refreshLayout.finishRefresh(false)
                    }
                )
            }
    }

    /**
     * The name argument is ignored; only uid is used to open that user's profile.
     */
    override fun clickItemView(name: String, uid: Int) {
        SoloLive.getInstance()
            .launcherPersonalInfoActivity(this, uid)
    }

    override fun gotoProposal(data: User.RcInfoResponseData) {
        // Only users flagged isCanLover go on: their id and avatar are passed to ProposalActivity
        // and this screen closes, so back does not return here. Other users only see a toast.
        if (data.isCanLover) {
            val intent = Intent()
            intent.putExtra("user_id", data.userId)
            intent.putExtra("user_avatar", data.avatar)
            intent.setClass(this@ProposalListActivity, ProposalActivity::class.java)
            startActivity(intent)
            finish()
        } else {
            ExceptionHandle.toast("快去送TA礼物提升亲密度吧~")
        }
    }
}
