/*
 * Shows the fan groups the user has joined as a paged list fetched from the FANSJOINLIST endpoint,
 * ten items per request. Pull-to-refresh resets the page counter and replaces the adapter's data,
 * while load-more requests the page held in fPage and appends to it. Each successful page advances
 * fPage, so it always names the next page to fetch. Row actions come back through
 * OnFanGroupListener: quitting asks for confirmation, then calls FANSQUIT and refreshes, and a row
 * tap either switches live room or opens the member list. initData's autoRefresh relies on the
 * listeners and adapter set up in initView.
 */
package com.pelmetra.core.fangroup.ui.fragment

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.solvimex.multiitem.adapter.BaseItemAdapter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.pelmetra.core.R
import com.pelmetra.core.base.SLSimpleFragment
import com.pelmetra.core.common.adapter.EmptyItemState
import com.pelmetra.core.databinding.SlFragmentMyjoinfangroupBinding
import com.pelmetra.core.fangroup.adapter.FanGroupManager
import com.pelmetra.core.fangroup.listener.OnFanGroupListener
import com.pelmetra.core.fangroup.ui.activity.FangroupMemberListActivity
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.room.manager.RoomManager
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.util.LauncherHelper
import com.pelmetra.core.util.OnClickUtils
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.util.asArrayList
import com.pelmetra.core.util.dp2px
import com.pelmetra.core.util.toast
import com.pelmetra.core.widget.SwipeItemLayout
import com.pelmetra.core.widget.dialog.DialogManager
import com.pelmetra.core.widget.pagelayoutmanager.ListItemDecoration
import xuwu.solo.fans.Fans

/**
 * 描述: 粉丝团 - 我加入的粉丝团列表 Fragment
 */
class MyJoinFangroupFragment : SLSimpleFragment<SlFragmentMyjoinfangroupBinding>(),
    OnRefreshListener, OnLoadMoreListener, OnFanGroupListener {

    /** 分页：下拉刷新调用  我加入的粉=丝团请求 */
    private var fPage = 0

    /**
     * Shared by refresh and load-more; refresh replaces its items and load-more appends to them.
     */
    private val fangroupAdapter: BaseItemAdapter by lazy { BaseItemAdapter() }

    override fun initView() {
        binding.slRefresh.slRefreshlayout.apply {
            // The fragment itself handles both gestures, so onRefresh and onLoadMore below share
            // fPage and the adapter.
            setOnRefreshListener(this@MyJoinFangroupFragment)
            setOnLoadMoreListener(this@MyJoinFangroupFragment)
        }
        binding.slRefresh.slRefreshheader.setColorSchemeResources(
            R.color.color_272729,
            R.color.color_272729,
            R.color.color_272729
        )

        binding.slRefresh.slRefreshrv.apply {
            adapter = fangroupAdapter
            layoutManager = LinearLayoutManager(requireContext())
            // Adds 15dp transparent spacing between rows.
            addItemDecoration(
                ListItemDecoration(
                    context,
                    1,
                    context.dp2px(15f),
                    R.color.color_transparent
                )
            )
        }
        fangroupAdapter.apply {
            // Binds Fans.FansUserInfoModel items to FanGroupManager, which gets this fragment as
            // its OnFanGroupListener, so row actions land in the overrides below.
            register(Fans.FansUserInfoModel::class.java, FanGroupManager(this@MyJoinFangroupFragment))
            // Attaches an empty-state helper to the list, built with EmptyItemState.
            showStateViewHelper(binding.slRefresh.slRefreshrv, EmptyItemState())
        }

        binding.slRefresh.slRefreshrv.addOnItemTouchListener(
            SwipeItemLayout.OnSwipeItemTouchListener(
                context
            )
        )
    }

    override fun initData() {
        // Starts a refresh programmatically, which calls onRefresh and loads page 0.
        binding.slRefresh.slRefreshlayout.autoRefresh()
    }

    /** 下拉刷新 */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        // A refresh always restarts from page 0, whatever load-more has reached.
        fPage = 0
        Fans.FansJoinListRequest.newBuilder().also { beginner ->
            beginner.page = fPage
            beginner.limit = 10
            // Worked example: refresh sends page 0 and on success sets fPage to 1; the next
            // load-more sends page 1 and, if it returns items, sets fPage to 2.
            NetWorkManager.instance.sentRequest(ApiUrl.FANSJOINLIST, beginner.build().toByteArray(), success = {
                val response = Fans.FansJoinListResponse.parseFrom(it)
                val data = response.data
                SLLogger.kklog(NetWorkManager.instance.jsonFormat(data).toString())
                try {
                    // If replacing the data throws, fPage++ and finishRefresh are skipped and the
                    // exception is only printed.
                    fangroupAdapter.setDataItems(data.listList.asArrayList())
                    fPage++
                    binding.slRefresh.slRefreshlayout.finishRefresh()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }, error = { code, errorMsg, byteArray ->
                try {
                    // On a failed refresh the header is closed and the layout is put into its
                    // no-more-data state.
                    binding.slRefresh.slRefreshlayout.finishRefreshWithNoMoreData()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            })
        }
    }

    /** 上拉加载 */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Unlike refresh, load-more does not reset fPage, so it fetches the page after the last
        // successful load.
        Fans.FansJoinListRequest.newBuilder().also { beginner ->
            beginner.page = fPage
            beginner.limit = 10
            NetWorkManager.instance.sentRequest(ApiUrl.FANSJOINLIST, beginner.build().toByteArray(), success = {
                val response = Fans.FansJoinListResponse.parseFrom(it)
                response.data.apply {
                    // An empty page ends paging: fPage is left unchanged and the footer switches
                    // to no-more-data.
                    if (listList.isNotEmpty()) {
                        fangroupAdapter.addDataItems(listList.asArrayList())
                        fPage++
                        binding.slRefresh.slRefreshlayout.finishLoadMore()
                    } else {
                        binding.slRefresh.slRefreshlayout.finishLoadMoreWithNoMoreData()
                    }
                }
            }, error = { code, errorMsg, byteArray ->
                binding.slRefresh.slRefreshlayout.finishLoadMore(false)
            })
        }
    }

    /** 退出粉丝团 */
    override fun onQuiteFanGroup(fansID: Int) {
        // The confirm dialog is shown only when the double-click guard returns true.
        if (OnClickUtils.doPreventDoubleClick()) {
            DialogManager.showSLConfirmDialog(
                getString(R.string.sl_tip),
                getString(R.string.sl_quitfangroup),
                getString(R.string.sl_quit),
                getString(R.string.sl_cancel),
                object : DialogManager.OnDialogListener {
                    override fun onConfirm() {
                        super.onConfirm()
                        Fans.FansQuitRequest.newBuilder().also { beginner ->
                            beginner.fansId = fansID
                            // On success the list is reloaded from page 0 through autoRefresh; on
                            // failure the server's error message is shown as a toast.
                            NetWorkManager.instance.sentRequest(ApiUrl.FANSQUIT, beginner.build().toByteArray(), success = {
                                toast(requireContext(), getString(R.string.sl_quit_fangroup_success))
                                binding.slRefresh.slRefreshlayout.autoRefresh()
                            }, error = { code, errorMsg, byteArray ->
                                toast(requireContext(), errorMsg)
                            })
                        }
                    }
                },
                childFragmentManager
            )
        }
    }

    /** 跳转到粉丝团成员列表 */
    override fun onJumpFangroupMemberList(data: Fans.FansUserInfoModel) {
        // Opens the member list, passing the row's roomUserId under the key "bundle_id".
        LauncherHelper.startActivity(
            requireContext(),
            FangroupMemberListActivity::class.java,
            Bundle().apply { putInt("bundle_id", data.roomUserId) }
        )
    }

    /** 跳转直播间 */
    override fun onChangeRoom(data: Fans.FansUserInfoModel) {
        // A broadcaster may not switch rooms, so a toast is shown and nothing else happens.
        if (RoomManager.getInstance(requireContext()).isBroadcaster) {
            toast(requireContext(), getString(R.string.sl_liveing_cannot_leave))
            return
        }
        // Switching rooms is done in sequence: joinRoom runs only inside the callback of
        // quiteRoom, after the current room has been left.
        if (!SoloLive.getInstance().isCurrentRoom(requireContext(), data.curRoomId)) {
            //先退出当前房间
            SoloLive.getInstance().quiteRoom(requireContext()) {
                //在进入新房间
                SoloLive.getInstance()
                    .joinRoom(requireContext(), data.curRoomId) { code, message, count ->
                    }
            }
        } else {
            // When the row's room is already the current one, tapping opens its member list
            // instead.
            onJumpFangroupMemberList(data)
        }
    }
}
