/*
 * Shows the user's interaction messages in a pull-to-refresh list and fetches them from the server
 * in pages of ten. A refresh resets the page counter and replaces the list. A load-more appends
 * the next page. Both go through getInteractList, which sends a protobuf request, updates the
 * adapter from the reply and then finishes the refresh layout's current action. Rows are bound by
 * InteractionManager, which is given this fragment as its OnInteractionListener. Those callbacks
 * log an analytics event and then open either a profile or a detail screen.
 */
package com.pelmetra.guagua.ui.familydynamic.fragment

import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.protobuf.Message
import com.solvimex.multiitem.adapter.BaseItemAdapter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.umeng.analytics.MobclickAgent
import com.pelmetra.core.base.SLSimpleFragment
import com.pelmetra.core.common.SLPreference
import com.pelmetra.core.common.adapter.EmptyItemState
import com.pelmetra.core.databinding.SlWidgetRefreshlayoutBinding
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.util.SLLogger
import com.pelmetra.guagua.R
import com.pelmetra.guagua.ui.familydynamic.adapter.InteractionManager
import com.pelmetra.guagua.ui.familydynamic.listener.OnInteractionListener
import com.pelmetra.guagua.ui.familydynamic.ui.FamilyDynamicInfoActivity
import java.io.InputStream
import xuwu.solo.dynamic.Dynamic
import xuwu.solo.im.Rc.IntTextMsg

class InteractionMsgFragment : SLSimpleFragment<SlWidgetRefreshlayoutBinding>(),
    OnRefreshListener, OnLoadMoreListener, OnInteractionListener {
    /**
     * Page index sent with the next request. The first request sends 0. It is reset on refresh and
     * incremented only after a page that had items.
     */
    private var fPage = 0
    private val interactAdapter by lazy {
        BaseItemAdapter()
    }

    override fun initView() {
        binding.apply {
            slRefreshlayout.setOnRefreshListener(this@InteractionMsgFragment)
            slRefreshlayout.setOnLoadMoreListener(this@InteractionMsgFragment)
            slRefreshheader.setColorSchemeResources(
                R.color.color_272729, R.color.color_272729, R.color.color_272729
            )
            slRefreshrv.run {
                adapter = interactAdapter
                layoutManager = LinearLayoutManager(mContext)
                interactAdapter.apply {
                    // Each IntTextMsg item is bound by InteractionManager, with this fragment
                    // passed in to receive its callbacks.
                    register(IntTextMsg::class.java,
                        InteractionManager(
                            this@InteractionMsgFragment
                        )
                    )
                    showStateViewHelper(binding.slRefreshrv, EmptyItemState())
                }

            }
        }
    }

    override fun initData() {
        // autoRefresh starts the refresh action, so the first page loads through onRefresh, the
        // same path as a manual pull.
        binding.slRefreshlayout.autoRefresh()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Resetting first makes a refresh ask for page 0 and replace the list instead of appending
        // to it.
        fPage = 0
        getInteractList(refreshLayout, false)
    }

    /**
     * isAdd chooses between append plus finishLoadMore and replace plus finishRefresh. For
     * example, after two non-empty pages fPage is 2, so the next load-more requests page 2. An
     * empty reply to it then marks no more data and leaves fPage at 2.
     */
    private fun getInteractList(refreshLayout: RefreshLayout, isAdd: Boolean) {
        val request: Dynamic.InteractRequest =
            Dynamic.InteractRequest.newBuilder()
                .setUserId(SLPreference.fetchUserID())
                .setPage(fPage)
                .setLimit(10)
                .build()
        NetWorkManager.instance.sentRequest(ApiUrl.DYNAMIC_INTERACT,
            request.toByteArray(),
            { input: InputStream ->
                val response: Dynamic.InteractResponse =
                    Dynamic.InteractResponse.parseFrom(input)
                val data = response.data
                SLLogger.kklog("getInteractList:" + NetWorkManager.instance.jsonFormat(data as Message))
                try {
                    val listList = data.listList
                    if (listList.isNotEmpty()) {
                        if (isAdd) {
                            interactAdapter.addDataItems(data.listList)
                            refreshLayout.finishLoadMore()
                        } else {
                            interactAdapter.setDataItems(data.listList)
                            refreshLayout.finishRefresh()
                        }
                        // The counter advances only here, so an empty or failed load leaves it
                        // unchanged and the same page is requested again.
                        fPage++
                    } else if (isAdd) {
                        refreshLayout.finishLoadMoreWithNoMoreData()
                    } else {
                        // A refresh that returns nothing still replaces the list with the empty
                        // one, so old items disappear. Load-more is then closed with no more data.
                        interactAdapter.setDataItems(listList)
                        refreshLayout.finishRefreshWithNoMoreData()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            },
            { _, _, _ ->
                try {
                    // A failed request finishes the layout as failed, so the user can retry.
                    if (isAdd) refreshLayout.finishLoadMore(false) else refreshLayout.finishRefresh(false)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            })
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        getInteractList(refreshLayout, true)
    }

    /**
     * Sends an analytics event with a type value for the avatar case, then opens the profile for
     * the message's userId.
     */
    override fun onCheckUserInfo(data: IntTextMsg) {
        MobclickAgent.onEventObject(
            mContext,
            "dynamic_message_action",
            hashMapOf<String, Any>("type" to "互动消息-头像")
        )
        SoloLive.instance.launcherPersonalInfoActivity(mContext, data.userId)
    }

    /**
     * position is not used here. The detail screen gets the message's contentId under the "id"
     * extra.
     */
    override fun onCheckInfo(position: Int, data: IntTextMsg) {
        MobclickAgent.onEventObject(
            mContext,
            "dynamic_message_action",
            hashMapOf<String, Any>("type" to "互动消息-内容")
        )
        val intent = Intent()
        intent.run {
            setClass(mContext, FamilyDynamicInfoActivity::class.java)
            putExtra("id", data.contentId)
            startActivity(this)
        }
    }
}
