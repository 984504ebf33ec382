/*
 * Shows a bottom sheet listing a room's online users as a paged list with pull-to-refresh and
 * load-more. setParameter supplies the room id, and once the content view is bound the refresh
 * layout starts an automatic refresh. onRefresh fetches page 0 of twenty users and replaces the
 * adapter's items, while onLoadMore fetches the page held in fPage and appends it. Each non-empty
 * reply advances fPage. A scroll listener records the first visible row and its top offset, which
 * scrollToPositionWithOffset restores after an append, and tapping a row opens that user's info
 * card for the room and closes this dialog.
 */
package com.pelmetra.core.room.ui.dialog

import android.view.Gravity
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solvimex.multiitem.adapter.BaseItemAdapter
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.listener.OnItemClickListener
import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.pelmetra.core.R
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.room.adapter.FamilyOnlineUserManager
import com.pelmetra.core.util.asArrayList
import com.pelmetra.core.widget.dialog.DialogManager
import com.pelmetra.core.widget.ldialog.BaseLDialog
import com.pelmetra.core.widget.ldialog.ViewHandlerListener
import com.pelmetra.core.widget.ldialog.ViewHolder
import xuwu.solo.room.RoomUser

//公会在线用户列表
class FamilyOnlineUserDialog : BaseLDialog<FamilyOnlineUserDialog>(), OnRefreshListener, OnLoadMoreListener {

    internal var refreshlayout: SmartRefreshLayout? = null
    internal var refreshheader: MaterialHeader? = null
    internal var refreshrv: RecyclerView? = null
    internal var linearLayoutManager: LinearLayoutManager? = null
    internal val userListAdapter: BaseItemAdapter by lazy {
        BaseItemAdapter()
    }

    /**
     * Next page index to request. A refresh resets it to 0 and each non-empty page raises it by
     * one, so after a first page with users a load-more asks for page 1.
     */
    private var fPage = 0
    /**
     * Room whose users are listed; while null, both onRefresh and onLoadMore return before sending
     * any request.
     */
    private var roomID : Int? = null
    /**
     * Top offset in pixels and adapter position of the first visible row, captured on scroll state
     * changes and null until the first one; scrollToPositionWithOffset uses them together.
     */
    internal var lastOffset: Int? = null
    internal var lastPosition: Int? = null

    companion object {
        /**
         * Builds the dialog bound to the given fragment manager; configuration such as
         * setParameter is chained on the returned instance.
         */
        fun init(fragmentManager: FragmentManager): FamilyOnlineUserDialog {
            val dialog = FamilyOnlineUserDialog()
            dialog.setFragmentManager(fragmentManager)
            return dialog
        }
    }

    init {
        // No dimming behind, full screen width and pinned to the bottom, so the list sits as a
        // sheet over the room.
        setDimAmount(0f)
        setWidthScale(1f)
        setKeepWidthScale(true)
        setGravity(Gravity.BOTTOM)
        setAnimStyle(R.style.LDialogBottomAnimation)
        setBackgroundDrawableRes(R.drawable.shape_white_t16)
    }

    override fun layoutRes(): Int {
        return R.layout.sl_dialog_familyonlineuser
    }

    override fun viewHandler(): ViewHandlerListener {
        return object : ViewHandlerListener() {
            override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {

                refreshlayout = holder.getView(R.id.sl_refreshlayout)
                refreshheader = holder.getView(R.id.sl_refreshheader)
                refreshrv = holder.getView(R.id.sl_refreshrv)

                refreshheader?.setColorSchemeResources(
                    R.color.color_272729,
                    R.color.color_272729,
                    R.color.color_272729
                )

                // Kept in a field so the scroll listener and scrollToPositionWithOffset work on
                // the same layout manager the RecyclerView uses.
                linearLayoutManager = LinearLayoutManager(mContext)
                linearLayoutManager?.orientation = RecyclerView.VERTICAL

                userListAdapter.register(
                    RoomUser.RoomUserListResponseDataList::class.java,
                    FamilyOnlineUserManager()
                )

                refreshrv?.apply {
                    adapter = userListAdapter
                    layoutManager = linearLayoutManager
                }

                // Recording happens on each scroll state change rather than on every scrolled
                // pixel.
                refreshrv?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)
                        //记录RecyclerView滚动的位置
                        val topView = linearLayoutManager?.getChildAt(0)//获取可视的第一个view
                        lastOffset = topView?.top//获取与该view的顶部的偏移量
                        lastPosition =
                            topView?.let { linearLayoutManager?.getPosition(it) }//得到该View的数组位置
                    }
                })

                refreshlayout?.apply {
                    setOnRefreshListener(this@FamilyOnlineUserDialog)
                    setOnLoadMoreListener(this@FamilyOnlineUserDialog)
                    // Registers this dialog for both gestures, then triggers the first load
                    // through onRefresh.
                    autoRefresh()
                }

                userListAdapter.setOnItemClickListener(object : OnItemClickListener {
                    override fun onItemClick(viewHolder: BaseViewHolder?) {
                        // The cast relies on RoomUserListResponseDataList being the only item type
                        // registered with the adapter above.
                        val item =
                            viewHolder?.itemData as RoomUser.RoomUserListResponseDataList
                        val fragmentManager = activity?.supportFragmentManager
                        // Without a host activity the tap is ignored and the dialog stays open.
                        val unitFragmentManager = fragmentManager ?: return
                        item.userId.let {
                            DialogManager.showUserInfoCardDialogByFamily(
                                it,
                                roomID,
                                unitFragmentManager
                            )
                            // Closes this list once the card dialog has been requested.
                            dismiss()
                        }
                    }
                })
            }
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {

        val roomId = roomID ?: return

        // A refresh always starts over at the first page.
        fPage = 0

        val roomUserListRequest =
            RoomUser.RoomUserListRequest.newBuilder().apply {
                page = fPage
                limit = 20
                this.roomId = roomId
            }.build()

        NetWorkManager.instance.sentRequest(
            ApiUrl.ROOM_USER_LIST,
            roomUserListRequest.toByteArray(),
            { inputStream ->
                val roomUserListResponse = RoomUser.RoomUserListResponse.parseFrom(inputStream)
                val roomUserListResponseData = roomUserListResponse.data
                // The adapter contents are replaced before the empty check, so an empty reply
                // clears rows shown earlier.
                userListAdapter.setDataItems(roomUserListResponseData.listList.asArrayList())

                // An empty first page is marked as having no more data; otherwise fPage moves to 1
                // for the next load-more.
                if (roomUserListResponseData.listList.isEmpty()) {
                    refreshLayout?.finishRefreshWithNoMoreData()
                } else {
                    fPage += 1
                    refreshLayout?.finishRefresh()
                }

            },
            { _, _, _ ->
                refreshLayout.finishRefresh(false)
            },
        )
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {

        // Unlike onRefresh, fPage is not reset here, so the request continues from the page after
        // the last one that returned users.
        val roomId = roomID ?: return

        val roomUserListRequest =
            RoomUser.RoomUserListRequest.newBuilder().apply {
                page = fPage
                limit = 20
                this.roomId = roomId
            }.build()

        NetWorkManager.instance.sentRequest(
            ApiUrl.ROOM_USER_LIST,
            roomUserListRequest.toByteArray(),
            { inputStream ->
                val roomUserListResponse = RoomUser.RoomUserListResponse.parseFrom(inputStream)
                val roomUserListResponseData = roomUserListResponse.data

                // An empty page leaves the list unchanged and marks the end of the data.
                if (roomUserListResponseData.listList.isEmpty()) {
                    refreshLayout?.finishLoadMoreWithNoMoreData()
                } else {
                    userListAdapter.addDataItems(roomUserListResponseData.listList.asArrayList())
                    fPage += 1
                    refreshLayout?.finishLoadMore()
                    // Jumps back to the row recorded by the scroll listener, so the view stays
                    // where the user was before the append.
                    scrollToPositionWithOffset()
                }
            },
            { _, _, _ ->
                refreshLayout.finishLoadMore(false)
            }
        )

    }

    /**
     * Does nothing until the scroll listener has recorded both values. For example, position 12
     * with offset -30 puts row 12 thirty pixels above the top of the list.
     */
    private fun scrollToPositionWithOffset() {
        val unitTopOne = lastOffset ?: return
        val unitTopTwo = lastPosition ?: return
        linearLayoutManager?.scrollToPositionWithOffset(unitTopTwo, unitTopOne)
    }

    /**
     * Returns this so it can be chained after init; both loaders read roomID when they run, so it
     * has to be set before the list loads.
     */
    fun setParameter(roomID: Int?): FamilyOnlineUserDialog {
        this.roomID = roomID
        return this
    }

    override fun layoutView(): View? {
        return null
    }
}
