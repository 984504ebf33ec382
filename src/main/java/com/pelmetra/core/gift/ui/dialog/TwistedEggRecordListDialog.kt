/*
 * A bottom-sheet dialog that shows a paged list of egg gift reward records, fetched over the
 * network as protobuf messages. The dialog registers itself as the refresh layout's refresh and
 * load-more listener. convertView binds the views and calls autoRefresh, which loads page 0 and
 * replaces the list. Each later load-more appends the page held in gPage. A scroll listener saves
 * the first visible item's position and top offset, and after every load-more the list is scrolled
 * back to that spot.
 */
package com.pelmetra.core.gift.ui.dialog

import android.view.Gravity
import android.view.View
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
import com.pelmetra.core.gift.adapter.AwardRecordManager
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.room.adapter.TopEmptyItemState
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.util.asArrayList
import com.pelmetra.core.widget.ldialog.BaseLDialog
import com.pelmetra.core.widget.ldialog.ViewHandlerListener
import com.pelmetra.core.widget.ldialog.ViewHolder
import com.pelmetra.core.widget.ldialog.setOnClickListener
import xuwu.solo.gift.Egg

class TwistedEggRecordListDialog : BaseLDialog<TwistedEggRecordListDialog>(),
        OnRefreshListener, OnLoadMoreListener {

    /**
     * Sets the sheet to full width, pinned to the bottom, with no dim behind it and a bottom slide
     * animation.
     */
    init {
        setDimAmount(0f)
        setWidthScale(1f)
        setKeepWidthScale(true)
        setGravity(Gravity.BOTTOM)
        setAnimStyle(R.style.LDialogBottomAnimation)
        setBackgroundDrawableRes(R.drawable.shape_85000000_t16)
    }

    companion object {
        /**
         * Keeps the fragment manager on the new dialog so the caller can show it without passing
         * it again.
         */
        fun init(fragmentManager: FragmentManager): TwistedEggRecordListDialog {
            return TwistedEggRecordListDialog().apply {
                setFragmentManager(fragmentManager)
            }
        }
    }

    override fun layoutRes(): Int {
        return R.layout.sl_dialog_twistedeggrecord
    }

    override fun viewHandler(): ViewHandlerListener {
        return object : ViewHandlerListener() {
            override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                holder.setOnClickListener(R.id.sl_closebtn_ter) { dismiss() }

                refreshlayout = holder.getView<SmartRefreshLayout>(R.id.sl_refreshlayout)
                refreshheader = holder.getView<MaterialHeader>(R.id.sl_refreshheader)
                refreshrv = holder.getView<RecyclerView>(R.id.sl_refreshrv)

                // Remember the first visible item and its offset so the list can be restored after loading more
                refreshrv?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    // Reads the first attached child each time the scroll state changes. If the
                    // list has no children, both saved values become null and
                    // scrollToPositionWithOffset does nothing.
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)
                        val firstView = linearLayoutManager?.getChildAt(0)
                        lastOffset = firstView?.top
                        lastPosition = firstView?.let { linearLayoutManager?.getPosition(it) }
                    }
                })
                refreshheader?.setColorSchemeResources(R.color.color_272729, R.color.color_272729, R.color.color_272729)
                refreshlayout?.setOnRefreshListener(this@TwistedEggRecordListDialog)
                refreshlayout?.setOnLoadMoreListener(this@TwistedEggRecordListDialog)
                // Calls onRefresh through the listener set just above, which requests the first
                // page.
                refreshlayout?.autoRefresh()

                linearLayoutManager = LinearLayoutManager(mContext)
                linearLayoutManager?.orientation = LinearLayoutManager.VERTICAL
                refreshrv?.adapter = awardRecordAdapter
                refreshrv?.layoutManager = linearLayoutManager
                // Maps the protobuf record item class to AwardRecordManager, so each record in the
                // adapter's data is drawn by that manager.
                awardRecordAdapter.register(Egg.EggGiftRewardResponseDataList::class.java, AwardRecordManager())
                awardRecordAdapter.showStateViewHelper(
                        refreshrv, TopEmptyItemState(R.mipmap.sl_giftbg_emptyicon,
                        getString(R.string.sl_tip_list_empty), R.color.color_b9babb))
            }
        }
    }

    /**
     * The lazy adapter is one shared instance, used by convertView and by both network callbacks.
     */
    private val awardRecordAdapter by lazy { BaseItemAdapter() }

    internal var refreshlayout: SmartRefreshLayout? = null
    internal var refreshheader: MaterialHeader? = null
    internal var refreshrv: RecyclerView? = null

    internal var linearLayoutManager: LinearLayoutManager? = null

    internal var lastPosition: Int? = null
    internal var lastOffset: Int? = null

    override fun layoutView(): View? {
        return null
    }


    /**
     * The index of the next page to request, shared by onRefresh and onLoadMore. A refresh
     * requests 0 and moves it to 1 when the page is not empty. A load-more then requests 1 and
     * moves it to 2. An empty or failed page leaves it unchanged.
     */
    private var gPage = 0
    override fun onRefresh(refreshLayout: RefreshLayout) {
        gPage = 0
        val request = Egg.EggGiftRewardRequest.newBuilder().apply {
            page = gPage
            limit = 10
        }.build()

        // If the request fails, the refresh finishes as "no more data", which also blocks
        // load-more until the next refresh.
        NetWorkManager.getInstance().sentRequest(ApiUrl.GIFT_EGG_REWARD, request.toByteArray(),
                { inputStream ->
                    val response = Egg.EggGiftRewardResponse.parseFrom(inputStream)
                    val data = response.data

                    SLLogger.kklog(NetWorkManager.getInstance().jsonFormat(data).toString())

                    // Replaces the whole list even when the page is empty, so an empty result
                    // clears records from an earlier refresh.
                    awardRecordAdapter.setDataItems(data.listList.asArrayList())
                    // When the first page is empty, load-more is disabled. Otherwise gPage is
                    // advanced so the next load-more asks for page 1.
                    if (data.listList.isEmpty()) {
                        refreshLayout.finishRefreshWithNoMoreData()
                    } else {
                        refreshLayout.finishRefresh()
                        gPage++
                    }
                }
        ) { _, _, _ ->
            refreshLayout.finishRefreshWithNoMoreData()
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        val request = Egg.EggGiftRewardRequest.newBuilder().apply {
            page = gPage
            limit = 10
        }.build()

        // If the request fails, load-more finishes unsuccessfully and gPage stays put, so the next
        // attempt requests the same page again.
        NetWorkManager.getInstance().sentRequest(ApiUrl.GIFT_EGG_REWARD, request.toByteArray(),
                { inputStream ->
                    val response = Egg.EggGiftRewardResponse.parseFrom(inputStream)
                    val data = response.data
                    if (data.listList.isEmpty()) {
                        refreshLayout.finishLoadMoreWithNoMoreData()
                    } else {
                        refreshLayout.finishLoadMore()
                        awardRecordAdapter.addDataItems(data.listList.asArrayList())
                        gPage++
                    }
                    // Runs after both empty and non-empty pages, putting the list back at the item
                    // and offset saved by the scroll listener.
                    scrollToPositionWithOffset()
                }
        ) { _, _, _ ->
            refreshLayout.finishLoadMore(false)
        }
    }

    /**
     * Scrolls only when both values were saved. For example, position 4 with offset -30 puts item
     * 4 thirty pixels above the top edge.
     */
    private fun scrollToPositionWithOffset() {
        if (lastOffset != null && lastPosition != null) {
            linearLayoutManager?.scrollToPositionWithOffset(lastPosition!!, lastOffset!!)
        }
    }

}
