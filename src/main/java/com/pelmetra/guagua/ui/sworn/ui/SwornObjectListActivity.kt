/*
 * Shows a pull-to-refresh list of sworn-relation candidates and lets the user send a sworn request
 * to one of them. initData triggers an automatic refresh, which calls getSwornObjectList. That
 * method fetches the list over the network and replaces the adapter's items. Row callbacks arrive
 * through SwornObjectListener and either open a user profile or call applyToSworn, which sends the
 * request and marks that row.
 */
package com.pelmetra.guagua.ui.sworn.ui

import androidx.recyclerview.widget.LinearLayoutManager
import com.solvimex.multiitem.adapter.BaseItemAdapter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.pelmetra.core.base.SLSimpleActivity
import com.pelmetra.core.common.adapter.EmptyItemState
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.net.neterror.ExceptionHandle
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.util.SLLogger
import com.pelmetra.guagua.R
import com.pelmetra.guagua.databinding.ActivityProposalListBinding
import com.pelmetra.guagua.ui.sworn.adapter.SwornObjectManager
import com.pelmetra.guagua.ui.sworn.entity.SwornApplyEntity
import com.pelmetra.guagua.ui.sworn.listener.SwornObjectListener
import xuwu.solo.relation.Sworn
import xuwu.solo.user.User

class SwornObjectListActivity:SLSimpleActivity<ActivityProposalListBinding>(),OnRefreshListener,
    OnLoadMoreListener,SwornObjectListener  {
    private val swornObjectAdapter:BaseItemAdapter by lazy { BaseItemAdapter() }

    override fun initView() {
        binding.slRefresh.slRefreshlayout.setOnRefreshListener(this)
        binding.slRefresh.slRefreshlayout.setOnLoadMoreListener(this)
        binding.slRefresh.slRefreshheader.setColorSchemeResources(R.color.color_272729,R.color.color_272729,R.color.color_272729)

        with(binding.slRefresh.slRefreshrv){
            adapter = swornObjectAdapter
            layoutManager = LinearLayoutManager(this@SwornObjectListActivity)
        }
        // The activity is passed twice, so it serves both as the manager's first argument and as
        // the row listener that receives clickItemView and gotoProposal.
        swornObjectAdapter.register(SwornApplyEntity::class.java, SwornObjectManager(this,this))
        swornObjectAdapter.showStateViewHelper(binding.slRefresh.slRefreshrv, EmptyItemState())

    }

    override fun initData() {
        titleBar.titleView.text = getString(R.string.sl_sworn_object)
        // autoRefresh makes the layout call onRefresh, so the first load goes through the same
        // path as a manual pull.
        binding.slRefresh.slRefreshlayout.autoRefresh()
    }

    override fun titleBarID(): Int {
        return R.id.title_bar
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        getSwornObjectList(refreshLayout,false)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        getSwornObjectList(refreshLayout,true)

    }

    /**
     * isAdd only decides which finish call ends the loading indicator; the request and the list
     * handling are the same for refresh and load more.
     */
    private fun getSwornObjectList(refreshLayout: RefreshLayout,isAdd:Boolean){
        // The request is built with no fields set, so load more sends exactly the same request as
        // refresh.
        val request =
            Sworn.SwornApplyListRequest
                .newBuilder()
                .build()
        NetWorkManager.getInstance()
            .sentRequest(ApiUrl.RELATION_SWORN_APPLY_LIST, request.toByteArray(),
                {
                    val response = Sworn.SwornApplyListResponse.parseFrom(it)
                    val data = response.data
                    SLLogger.kklog("getSwornObjectList:"+NetWorkManager.getInstance().jsonFormat(data))
                    val list=ArrayList<SwornApplyEntity>()
                    for (item in data.listList) {
                        // Every fetched entry starts with its second constructor argument false;
                        // applyToSworn later sets isClick to true once a request succeeds.
                        list.add(SwornApplyEntity(item,false))
                    }
                    // The list is replaced, not appended, even on load more; three entries from
                    // the server mean three rows afterwards.
                    swornObjectAdapter.dataItems=list
                    if (isAdd) refreshLayout.finishLoadMore() else refreshLayout.finishRefresh()
                },{_, _, _ ->
                    if (isAdd) refreshLayout.finishLoadMore(false) else refreshLayout.finishRefreshWithNoMoreData()

                })
    }


    override fun clickItemView(name: String, uid: Int) {
        // Only uid is used to open the profile; name is ignored.
        SoloLive.getInstance().launcherPersonalInfoActivity(this,uid)
    }

    override fun gotoProposal(position: Int,data: User.RcInfoResponseData) {
        applyToSworn(position,data)
    }

    private fun applyToSworn(position: Int,data: User.RcInfoResponseData) {
        // position indexes the adapter's dataList, and the request is sent only when that row is a
        // SwornApplyEntity.
        val item = swornObjectAdapter.dataList.get(position)
        if(item is SwornApplyEntity){
            val builder = Sworn
                .SwornApplyRequest
                .newBuilder()
            // The target id comes from the passed user data, not from the list entry.
            builder.userId = data.userId
            val request = builder.build()
            NetWorkManager.getInstance().sentRequest(
                ApiUrl.RELATION_SWORN_APPLY,request.toByteArray(),
                {
                    ExceptionHandle.toast("请求已发送" )
                    // mark the entry as applied so its view shows the sent state
                    item.isClick = true
                    // Only the changed row is redrawn, so the rest of the list keeps its state.
                    swornObjectAdapter.notifyItemChanged(position)
                },
                {_, errorMsg, _ ->
                    ExceptionHandle.toast(errorMsg)

                }
            )
        }
    }
}
