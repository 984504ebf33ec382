/*
 * Shows a bottom sheet listing one room's gift records, fetched ten at a time with pull-to-refresh
 * and load-more paging. Callers get an instance from init with a FragmentManager and must call
 * setRoomID before the view is bound: convertView starts autoRefresh, and the request is built
 * from roomID. onRefresh and onLoadMore share gPage, the next page to ask for, and one adapter; a
 * refresh replaces the adapter's items and a load-more appends to them. When a row reports a user
 * through viewUserInformation, the dialog opens that user's info card for this room and closes
 * itself.
 */
package com.pelmetra.core.gift.ui.dialog

import android.view.Gravity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solvimex.multiitem.adapter.BaseItemAdapter
import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.pelmetra.core.R
import com.pelmetra.core.common.adapter.EmptyItemState
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.room.adapter.RoomGiftRecordManager
import com.pelmetra.core.room.listener.OnClickAvatarListener
import com.pelmetra.core.util.asArrayList
import com.pelmetra.core.widget.dialog.DialogManager
import com.pelmetra.core.widget.ldialog.BaseLDialog
import com.pelmetra.core.widget.ldialog.ViewHandlerListener
import com.pelmetra.core.widget.ldialog.ViewHolder
import xuwu.solo.enums.Enum.GiftEnum.SendRoomGiftType
import xuwu.solo.gift.Gift
import xuwu.solo.rank.Rank

class RoomGiftRecordListDialog :                                                           //房间内礼物记录
    BaseLDialog<RoomGiftRecordListDialog>(),
    OnRefreshListener,
    OnLoadMoreListener,
    OnClickAvatarListener {

    /**
     * Stays null until setRoomID runs; giftListRequest dereferences it with !!, so building a
     * request without it throws.
     */
    private var roomID: Int? = null
    var giftRecordRv: RecyclerView? = null
    var refreshLayout: SmartRefreshLayout? = null
    var refreshHeader: MaterialHeader? = null
    var linearLayoutManager: LinearLayoutManager? = null
    /**
     * Index of the next page to request; the request reads it when it is built, and it is advanced
     * only after a non-empty response.
     */
    private var gPage = 0

    /**
     * 第一个可见的itemIndex
     */
    private var lastPosition: Int? = null

    /**
     * 该index的itemView距离recycleView顶部的偏移量
     */
    private var lastOffset: Int? = null
    /**
     * One adapter for the dialog's lifetime, registered with the row type in convertView and
     * filled by both refresh and load-more.
     */
    private val gitfRecordAdapter: BaseItemAdapter by lazy {
        BaseItemAdapter()
    }

    companion object {
        fun init(
            fragmentManager: FragmentManager
        ): RoomGiftRecordListDialog {
            val newRoomGiftRecordListDialog = RoomGiftRecordListDialog()
            newRoomGiftRecordListDialog.setFragmentManager(fragmentManager)
            return newRoomGiftRecordListDialog
        }
    }

    /**
     * No dim behind the sheet, full screen width, anchored to the bottom with a slide-up animation
     * and a rounded white background.
     */
    init {
        setDimAmount(0f)
        setWidthScale(1f)
        setKeepWidthScale(true)
        setGravity(Gravity.BOTTOM)
        setAnimStyle(R.style.LDialogBottomAnimation)
        setBackgroundDrawableRes(R.drawable.shape_white_t16)
    }

    override fun layoutRes(): Int {
        return R.layout.sl_dialog_roomgiftrecordlist
    }

    override fun layoutView() = null

    override fun viewHandler(): ViewHandlerListener {
        return object : ViewHandlerListener() {
            override fun convertView(
                holder: ViewHolder,
                dialog: BaseLDialog<*>
            ) {
                giftRecordRv = holder.getView(R.id.sl_refreshrv) as RecyclerView
                refreshLayout = holder.getView(R.id.sl_refreshlayout) as SmartRefreshLayout
                refreshHeader = holder.getView(R.id.sl_refreshheader) as MaterialHeader
                linearLayoutManager = LinearLayoutManager(mContext).apply {
                    orientation = RecyclerView.VERTICAL
                }
                giftRecordRv?.apply {
                    layoutManager = linearLayoutManager
                    adapter = gitfRecordAdapter
                }
                // On every scroll state change, stores the first attached child's top offset and
                // adapter position; with no children both become null.
                giftRecordRv?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(
                        recyclerView: RecyclerView,
                        newState: Int
                    ) {
                        super.onScrollStateChanged(recyclerView, newState)
                        val view = linearLayoutManager?.getChildAt(0)
                        lastOffset = view?.top
                        lastPosition = view?.let {
                            linearLayoutManager?.getPosition(
                                it
                            )
                        }
                    }
                })
                // Rows of GiftRoomListResponseDataList are drawn by RoomGiftRecordManager, which
                // gets this dialog as its avatar-click listener.
                gitfRecordAdapter.register(Gift.GiftRoomListResponseDataList::class.java, RoomGiftRecordManager(this@RoomGiftRecordListDialog))
                gitfRecordAdapter.showStateViewHelper(giftRecordRv, EmptyItemState())
                refreshHeader?.setColorSchemeResources(
                    R.color.color_272729,
                    R.color.color_272729,
                    R.color.color_272729
                )
                // The listeners are set before autoRefresh so the automatic first refresh reaches
                // onRefresh and loads page 0.
                refreshLayout?.apply {
                    setOnRefreshListener(this@RoomGiftRecordListDialog)
                    setOnLoadMoreListener(this@RoomGiftRecordListDialog)
                    autoRefresh()
                }
            }
        }
    }

    /**
     * Returns the dialog so it can be chained after init.
     */
    fun setRoomID(roomID: Int): RoomGiftRecordListDialog {
        this.roomID = roomID
        return this
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The request takes gPage as it is now, so after a refresh (gPage 1) this asks for page 1.
        NetWorkManager.getInstance().sentRequest(ApiUrl.GIFT_GIVE_ROOM_LIST, giftListRequest(), { response ->
            val list = Gift.GiftRoomListResponse.parseFrom(response).data.listList
            // An empty page ends paging without advancing gPage; a later refresh resets it.
            if (list.isNotEmpty()) {
                // Example: refresh loads page 0 and sets gPage to 1; a load-more returning 10 rows
                // appends them and sets gPage to 2.
                gitfRecordAdapter.addDataItems(list.asArrayList())
                gPage += 1
                refreshLayout.finishLoadMore()
            } else {
                refreshLayout.finishLoadMoreWithNoMoreData()
            }
        }, { _, _, _ -> refreshLayout.finishLoadMore(false) })
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Reset before giftListRequest runs so the refresh always asks for page 0.
        gPage = 0
        NetWorkManager.getInstance().sentRequest(ApiUrl.GIFT_GIVE_ROOM_LIST, giftListRequest(), { response ->
            gitfRecordAdapter.setDataItems(Gift.GiftRoomListResponse.parseFrom(response).data.listList.asArrayList())
            // gPage is the next page to ask, so after the first page it is 1.
            gPage += 1
            refreshLayout.finishRefresh()
        }, { _, _, _ -> refreshLayout.finishRefreshWithNoMoreData() })
    }

    // 房间全部礼物记录的第gPage页
    private fun giftListRequest() = Gift.GiftRoomListRequest.newBuilder().setRoomId(roomID!!)
        .setType(SendRoomGiftType.SEND_ROOM_ALL).setPage(gPage).setLimit(10).build().toByteArray()

    //回滚至原位置
    private fun scrollToPositionWithOffset() {
        // Nothing is recorded until the first scroll state change, so without one there is no
        // position to return to.
        if (lastOffset == null || lastPosition == null) {
            return
        }
        linearLayoutManager?.scrollToPositionWithOffset(lastPosition!!, lastOffset!!)
    }

    /**
     * Needs both a room ID and a host activity to show the card; if either is missing no card
     * appears, but the dialog still closes.
     */
    override fun viewUserInformation(userId: Int) {
        roomID?.toInt()?.let {
            activity?.supportFragmentManager?.let { fm ->
                DialogManager.showUserInfoCardDialog(
                    userId,
                    it,
                    fm
                )
            }
        }
        dismiss()
    }

    /**
     * Rank entries are handed to the interface's own handling rather than opening a card here.
     */
    override fun viewUserInformation(userId: Rank.LastWeekResponseDataList) {
        super.viewUserInformation(userId)
    }
}
