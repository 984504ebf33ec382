/*
 * Shows a paged list of fan-group members for one host inside a pull-to-refresh layout whose
 * refresh and load-more callbacks this activity implements. initView reads the host id from the
 * intent bundle and wires the RecyclerView, adapter and empty-state view; initData starts an
 * automatic refresh, which lands in onRefresh. Both callbacks send a FANSLIST request for 10 items
 * at page fPage: refresh resets fPage to 0 and replaces the items, while load-more appends. fPage
 * is shared between them and advanced only after a successful response, so it holds the index of
 * the next page to ask for.
 */
package com.pelmetra.core.fangroup.ui.activity

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solvimex.multiitem.adapter.BaseItemAdapter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.pelmetra.core.R
import com.pelmetra.core.base.SLSimpleActivity
import com.pelmetra.core.common.adapter.EmptyItemState
import com.pelmetra.core.databinding.SlActivityFangroupmemberlistBinding
import com.pelmetra.core.fangroup.adapter.MyFansListManager
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.util.asArrayList
import com.pelmetra.core.util.dp2px
import com.pelmetra.core.widget.pagelayoutmanager.ListItemDecoration
import xuwu.solo.fans.Fans

class FangroupMemberListActivity : SLSimpleActivity<SlActivityFangroupmemberlistBinding>(),
  OnRefreshListener, OnLoadMoreListener {

  /*房间号*/
  private var hostID: Int? = null

  /**
   * Next page to request: 0 before the first successful refresh, then one past the last page
   * loaded, e.g. 2 after a refresh and one load-more.
   */
  private var fPage: Int = 0

  /**
   * Created on first access, which happens in initView when it is attached to the RecyclerView.
   */
  private val fansAdapter by lazy {
    BaseItemAdapter()
  }

  override fun titleBarID(): Int {
    return R.id.sl_titlebar_fgml
  }


  override fun initView() {
    val bs = intent.getBundleExtra("bundle")
    // Without the "bundle" extra hostID stays null and both callbacks return before sending
    // anything; a bundle lacking "bundle_id" gives 0 instead.
    hostID = bs?.getInt("bundle_id")




    // The activity itself answers both the pull-down and the pull-up gestures.
    binding.slRefresh.slRefreshlayout.setOnRefreshListener(this)
    binding.slRefresh.slRefreshlayout.setOnLoadMoreListener(this)
    binding.slRefresh.slRefreshheader.setColorSchemeResources(
      R.color.color_272729,
      R.color.color_272729, R.color.color_272729
    )
    binding.slRefresh.slRefreshrv.apply {
      adapter = fansAdapter
      layoutManager = LinearLayoutManager(this@FangroupMemberListActivity)
      val context = context
      // Separates rows with 15dp of transparent space.
      addItemDecoration(ListItemDecoration(context, RecyclerView.VERTICAL, dp2px(context,
        15f), R.color.color_transparent))
    }


    //注册粉丝条目
    fansAdapter.run {
      // Rows whose data is a FansUserInfoModel are rendered by MyFansListManager.
      register(Fans.FansUserInfoModel::class.java, MyFansListManager())
      // Attaches EmptyItemState as the adapter's state view over this RecyclerView.
      showStateViewHelper(
        this@FangroupMemberListActivity.binding.slRefresh.slRefreshrv,
        EmptyItemState()
      )
    }


  }

  override fun initData() {
    // Triggers onRefresh, so the first page is loaded without a user gesture.
    binding.slRefresh.slRefreshlayout.autoRefresh()
  }

  override fun onRefresh(refreshLayout: RefreshLayout) {
    hostID ?: return
    // Reset before building the request so a refresh always asks for page 0.
    fPage = 0


    val request = Fans.FansListRequest.newBuilder().apply {
      page = fPage
      limit = 10
      // hostID was checked for null just above.
      roomUserId = hostID!!
    }.build()

    // On success the list is replaced and fPage becomes 1; on failure the layout is marked as
    // having no more data, which ends this refresh.
    NetWorkManager.getInstance()
      .sentRequest(
        ApiUrl.FANSLIST,
        request.toByteArray(),
        success = {
          val fansListResponse = Fans.FansListResponse.parseFrom(it)

          val fansListData = fansListResponse.data

          SLLogger.kklog("${NetWorkManager.getInstance().jsonFormat(fansListData).toString()}")

          fansAdapter.setDataItems(fansListData.listList.asArrayList())
          fPage++
          binding.slRefresh.slRefreshlayout.finishRefresh()
        },
        error = { code, msg, data ->
          binding.slRefresh.slRefreshlayout.finishRefreshWithNoMoreData()
        })


  }

  override fun onLoadMore(refreshLayout: RefreshLayout) {

    // Same guard as in onRefresh: no host id means no request.
    hostID ?: return


    val request = Fans.FansListRequest.newBuilder().apply {
      page = fPage
      limit = 10
      roomUserId = hostID!!
    }.build()

    // Logs the request as JSON before it is sent.
    SLLogger.kklog("request:${NetWorkManager.getInstance().jsonFormat(request)}")

    // New items are appended after the existing ones and fPage moves to the following page; a
    // failure only ends this load, so a later load-more can try the page again.
    NetWorkManager.getInstance().sentRequest(ApiUrl.FANSLIST, request.toByteArray(),
      success = {
        val fansListResponse = Fans.FansListResponse.parseFrom(it)

        val fansListData = fansListResponse.data

        fansAdapter.addDataItems(fansListData.listList.asArrayList())

        fPage++

        binding.slRefresh.slRefreshlayout.finishLoadMore()


      },
      error = { code, msg, data ->
        binding.slRefresh.slRefreshlayout.finishLoadMore(false)
      })

  }


}
