/*
 * Shows a pull-to-refresh, paged list of room users from either the blacklist or the kick list,
 * chosen by isUserBlock, and lets each row send an UN_SET request for that user. Refresh resets
 * fPage to 0 and replaces the adapter's items, while load-more requests the current fPage and
 * appends. Both paths share fPage, which advances only after a non-empty page arrives. A
 * successful per-user request calls autoRefresh, so the list reloads from page 0.
 */
package com.pelmetra.core.room.ui.fragment

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.solvimex.multiitem.adapter.BaseItemAdapter
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.listener.OnItemClickListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.pelmetra.core.R
import com.pelmetra.core.base.SLSimpleFragment
import com.pelmetra.core.common.adapter.EmptyItemState
import com.pelmetra.core.databinding.SlWidgetRefreshlayoutBinding
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.room.adapter.ForbiddenListManager
import com.pelmetra.core.room.listener.OnForbiddenClickListener
import com.pelmetra.core.room.manager.RoomManager
import com.pelmetra.core.util.OnClickUtils
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.util.asArrayList
import xuwu.solo.enums.Enum
import xuwu.solo.room.Config

/**
 * isUserBlock picks both the list endpoint and the per-user action. It comes in through the
 * constructor, so a system-recreated instance starts with the default false until onCreate
 * restores the saved value.
 */
class ActiveRoomForbiddenFragment(var isUserBlock: Boolean = false) :
    SLSimpleFragment<SlWidgetRefreshlayoutBinding>(), OnRefreshListener, OnLoadMoreListener,
    OnForbiddenClickListener {
    private val forbiddenAdapter by lazy {
        BaseItemAdapter()
    }
    /**
     * Zero-based index of the next page to request. For example, a refresh fetches page 0 and, if
     * rows arrive, sets fPage to 1, so the following load-more asks for page 1.
     */
    private var fPage: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The current value is the fallback, so a bundle without the key leaves the constructor
        // value in place.
        savedInstanceState?.let { isUserBlock = it.getBoolean(KEY_IS_USER_BLOCK, isUserBlock) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(KEY_IS_USER_BLOCK, isUserBlock)
    }

    private companion object {
        const val KEY_IS_USER_BLOCK = "isUserBlock"
    }

    override fun initView() {
        binding.slRefreshlayout.setOnRefreshListener(this)
        binding.slRefreshlayout.setOnLoadMoreListener(this)
        binding.slRefreshheader.setColorSchemeResources(
            R.color.color_272729,
            R.color.color_272729,
            R.color.color_272729
        )
        binding.slRefreshrv.run {
            adapter = forbiddenAdapter
            layoutManager = LinearLayoutManager(mContext)
            // ForbiddenListManager receives this fragment as its OnForbiddenClickListener, so row
            // actions arrive in clickForbidden.
            forbiddenAdapter.register(
                Config.BlackListResponseDataUser::class.java,
                ForbiddenListManager(mContext, this@ActiveRoomForbiddenFragment)
            )
            // EmptyItemState is shown by the helper when the adapter has no items.
            forbiddenAdapter.showStateViewHelper(this, EmptyItemState())
            forbiddenAdapter.setOnItemClickListener(object : OnItemClickListener {
                override fun onItemClick(viewHolder: BaseViewHolder) {

                }

            })
        }
    }

    override fun initData() {
        // Starting with autoRefresh sends the first load through onRefresh, the same path a manual
        // pull uses.
        binding.slRefreshlayout.autoRefresh()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // The reset must happen before the builder reads fPage, so a refresh always requests page
        // 0.
        fPage = 0
        val request = Config.BlackListRequest.newBuilder().run {
            // A null room ID is sent as 0.
            roomId = RoomManager.getInstance(mContext).roomID ?: 0
            type = Enum.CommonEnum.SetType.UN_SET
            page = fPage
            // The page size is 10.
            limit = 10
            build()
        }
        NetWorkManager.getInstance().sentRequest(
            apiUrl = if (isUserBlock) ApiUrl.ROOMCONFIGBLACKLIST else ApiUrl.ROOMCONFIGKICKLIST,
            byteArray = request.toByteArray(),
            success = { inputStream ->
                val response = Config.BlackListResponse.parseFrom(inputStream)
                val data = response.data
                SLLogger.kklog(NetWorkManager.getInstance().jsonFormat(data).toString())
                forbiddenAdapter.setDataItems(data.listList.asArrayList())
                try {
                    // setDataItems has already replaced the list, even with an empty one. An empty
                    // first page ends the refresh with no-more-data, which blocks load-more until
                    // the next refresh.
                    if (data.listList.isNotEmpty()) {
                        refreshLayout.finishRefresh()
                        fPage++
                    } else {
                        refreshLayout.finishRefreshWithNoMoreData()
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            },
            error = { _, _, _ ->
                try {
                    // A failed refresh also marks no-more-data. Load-more stays off until a later
                    // refresh succeeds.
                    refreshLayout.finishRefreshWithNoMoreData()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        )
    }

    /**
     * fPage is not reset here, so this asks for the page after the last non-empty one.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        val request = Config.BlackListRequest.newBuilder().run {
            roomId = RoomManager.getInstance(mContext).roomID ?: 0
            type = Enum.CommonEnum.SetType.UN_SET
            page = fPage
            limit = 10
            build()
        }
        NetWorkManager.getInstance().sentRequest(
            apiUrl = if (isUserBlock) ApiUrl.ROOMCONFIGBLACKLIST else ApiUrl.ROOMCONFIGKICKLIST,
            byteArray = request.toByteArray(),
            success = { inputStream ->
                val response = Config.BlackListResponse.parseFrom(inputStream)
                val data = response.data
                try {
                    // An empty page neither appends nor advances fPage. The footer switches to
                    // no-more-data instead.
                    if (data.listList.isNotEmpty()) {
                        refreshLayout.finishLoadMore()
                        forbiddenAdapter.addDataItems(data.listList.asArrayList())
                        fPage++
                    } else {
                        refreshLayout.finishLoadMoreWithNoMoreData()
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            },
            error = { _, _, _ ->
                try {
                    // Passing false reports a failed load, and fPage is unchanged, so the next
                    // load-more retries the same page.
                    refreshLayout.finishLoadMore(false)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        )
    }

    override fun clickForbidden(adapterPosition: Int, userId: Int) {
        // The action runs only when doPreventDoubleClick returns true.
        if (OnClickUtils.doPreventDoubleClick()) {
            if (isUserBlock){
                doUserBlack(userID = userId)
            }else{
                doUserKick(userID = userId)
            }
        }
    }

    /**
     * Sends a BlackRequest with blackType UN_SET for the user. On success the list reloads through
     * autoRefresh, and errors are ignored.
     */
    private fun doUserBlack(userID: Int) {
        val blackRequest = Config.BlackRequest.newBuilder().run {
            roomId = RoomManager.getInstance(mContext)?.roomID ?: 0
            blackType = Enum.CommonEnum.SetType.UN_SET
            userId = userID
            build()
        }
        NetWorkManager.getInstance().sentRequest(
            apiUrl = ApiUrl.ROOMCONFIGBLACK,
            byteArray = blackRequest.toByteArray(),
            success = { inputStream ->
                binding.slRefreshlayout.autoRefresh()
            },
            error = { _, _, _ ->

            }
        )
    }

    /**
     * Sends a KickRequest with kickType UN_SET and the ONE_DAY expiry value. Success reloads the
     * list, and errors are ignored.
     */
    private fun doUserKick(userID: Int) {
        val kickRequest = Config.KickRequest.newBuilder().run {
            roomId = RoomManager.getInstance(mContext)?.roomID ?: 0
            kickType = Enum.CommonEnum.SetType.UN_SET
            second = Enum.CommonEnum.ExpireSecondType.ONE_DAY
            kickUserId = userID
            build()
        }
        NetWorkManager.getInstance().sentRequest(
            apiUrl = ApiUrl.ROOMCONFIGKICK,
            byteArray = kickRequest.toByteArray(),
            success = { inputStream ->
                binding.slRefreshlayout.autoRefresh()
            },
            error = { _, _, _ ->

            }
        )
    }
}
