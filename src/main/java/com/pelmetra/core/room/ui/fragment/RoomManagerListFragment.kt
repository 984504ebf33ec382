/*
 * Shows a paged list of room role entries for one room and lets the user set or remove a role on
 * each entry. Pull-to-refresh asks for page 0 and replaces the adapter data. Load-more asks for
 * the page held in mPage and appends it. Both send a RoleListRequest built from roomID, canSet and
 * a limit of 10. A successful role change removes that row and broadcasts EVENT_SDK_ROOMSET
 * carrying canSet, and instances with a different canSet respond by refreshing.
 */
package com.pelmetra.core.room.ui.fragment

import androidx.recyclerview.widget.LinearLayoutManager

import com.solvimex.multiitem.adapter.BaseItemAdapter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.pelmetra.core.R
import com.pelmetra.core.base.SLSimpleFragment
import com.pelmetra.core.common.adapter.EmptyItemState
import com.pelmetra.core.databinding.SlWidgetRefreshlayoutBinding
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.room.adapter.RoomRoleManager
import com.pelmetra.core.room.listener.OnRoomRoleListener
import com.pelmetra.core.util.asArrayList
import com.pelmetra.core.util.OnClickUtils
import com.pelmetra.core.util.toast
import com.pelmetra.core.util.channelbus.ChannelBus
import com.pelmetra.core.util.channelbus.EventEntity
import com.pelmetra.core.util.channelbus.Events

import xuwu.solo.enums.Enum
import xuwu.solo.room.Config

/**
 *<pre>
 * project  : 管理设置成员列表页
 *</pre>
 *@param roomID      房间ID
 *@param canSet      是否可以设置，用户传进来判断，所以这里用了不可空对象
 */
class RoomManagerListFragment(var roomID: Int=0, var canSet: Enum.CommonEnum.SetType= Enum.CommonEnum.SetType.TO_SET) : SLSimpleFragment<SlWidgetRefreshlayoutBinding>(), OnRefreshListener,
    OnLoadMoreListener, OnRoomRoleListener {
    /**
     * 页码
     */
    private var mPage = 0

    /**
     * Created on first access in initView and holds RoleListResponseDataList items, which are
     * rendered by RoomRoleManager.
     */
    private val roomManagerAdapter: BaseItemAdapter by lazy {
        BaseItemAdapter()
    }

    override fun initView() {
        binding.slRefreshlayout.setOnRefreshListener(this)
        binding.slRefreshlayout.setOnLoadMoreListener(this)
        binding.slRefreshheader.setColorSchemeResources(
            R.color.color_272729,
            R.color.color_272729,
            R.color.color_272729
        )
        binding.slRefreshrv.apply {
            adapter = roomManagerAdapter
            layoutManager = LinearLayoutManager(requireContext())
        }
        // Passing this as the listener means row actions inside RoomRoleManager come back to
        // setOrRemoveRoomRole.
        roomManagerAdapter.register(
            Config.RoleListResponseDataList::class.java,
            RoomRoleManager(canSet, this@RoomManagerListFragment)
        )
        // Shows EmptyItemState whenever the adapter holds no items.
        roomManagerAdapter.showStateViewHelper(binding.slRefreshrv, EmptyItemState())
    }

    override fun initData() {
        // autoRefresh ends up calling onRefresh, so the first page loads through the same path as
        // pull-to-refresh.
        binding.slRefreshlayout.autoRefresh()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Resetting to 0 makes the refresh ask for page 0. After it succeeds, mPage becomes 1, so
        // the next load-more asks for page 1.
        mPage = 0
        Config.RoleListRequest.newBuilder().apply {
            roomId = this@RoomManagerListFragment.roomID
            type = this@RoomManagerListFragment.canSet
            page = mPage
            limit = 10
        }.build().let {
            NetWorkManager.getInstance().sentRequest(
                ApiUrl.ROOMCONFIGROLELIST,
                it.toByteArray(),
                success = { data ->
                    try {
                        // Any exception from parsing or updating the UI is caught and only
                        // printed.
                        Config.RoleListResponse.parseFrom(data).let { response ->
                                roomManagerAdapter.setDataItems(response.data.listList.asArrayList())
                                binding.slRefreshlayout.finishRefresh()
                               // mPage is advanced only after the data has been applied, so a
                               // failed refresh leaves it at 0.
                               mPage++
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                },
                error = { code, msg, data ->
                    try {
                        // A failed request ends the refresh in the no-more-data state and leaves
                        // the items already shown in place.
                        binding.slRefreshlayout.finishRefreshWithNoMoreData()

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                },
            )

        }
    }


    /**
     * Reuses mPage without resetting it. For example, after pages 0 and 1 have loaded, mPage is 2
     * and this asks for page 2.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        Config.RoleListRequest.newBuilder().apply {
            roomId = this@RoomManagerListFragment.roomID
            type = this@RoomManagerListFragment.canSet
            page = mPage
            limit = 10
        }.build().let {
            NetWorkManager.getInstance().sentRequest(
                ApiUrl.ROOMCONFIGROLELIST,
                it.toByteArray(),
                success = { data ->
                    Config.RoleListResponse.parseFrom(data).let { response ->
                        if (response.data.listList.isNotEmpty()) {
                            roomManagerAdapter.addDataItems(response.data.listList.asArrayList())
                            binding.slRefreshlayout.finishLoadMore()
                            mPage++
                        }else{
                            // An empty page marks the end of the list and leaves mPage unchanged.
                            binding.slRefreshlayout.finishLoadMoreWithNoMoreData()
                        }
                    }

                },
                error = { code, msg, data ->
                    binding.slRefreshlayout.finishLoadMore(false)
                },
            )
        }
    }

    /**
     * itemPosition must still point at the row for config when the reply arrives, because the
     * success handler removes the row by that position. Repeated quick taps are filtered by
     * doPreventDoubleClick.
     */
    override fun setOrRemoveRoomRole(roleType: Enum.RoomUserEnum.UserRoles, config: Config.RoleListResponseDataList,itemPosition:Int) {
        if(OnClickUtils.doPreventDoubleClick()){
            Config.SetRoleRequest.newBuilder().apply {
                roomId = roomID
                userId = config.userId
                setType = canSet
                type = roleType
            }.build().let {
                // On success, the row is removed and canSet is broadcast so other lists can
                // reload. Errors are ignored.
                NetWorkManager.getInstance().sentRequest(
                    ApiUrl.ROOMCONFIGSETROLE,
                    it.toByteArray(),
                    success = {
                        roomManagerAdapter.removeDataItem(itemPosition)
                        ChannelBus.getInstance().send(EventEntity(Events.EVENT_SDK_ROOMSET,canSet))
                        context?.let {
                            // The message depends on canSet: one text for TO_SET and another for
                            // every other value.
                            toast(it,if (canSet== Enum.CommonEnum.SetType.TO_SET) getString(R.string.sl_tip_setbackground) else getString(R.string.sl_tip_removesuccess))
                        }

                    },
                    error = { code, msg, data->


                    },
                )
            }
        }
    }

    override fun onEventWithMain(events: EventEntity) {
        when(events.code){
            Events.EVENT_SDK_ROOMSET ->{
               var data= events.data as Enum.CommonEnum.SetType
                // The event this fragment sends carries its own canSet, so it does not reload
                // itself. A listener with a different SetType reloads its list.
                if(canSet!=data){
                    binding.slRefreshlayout.autoRefresh()
                }
            }
            else -> {
            }
        }
    }


}
