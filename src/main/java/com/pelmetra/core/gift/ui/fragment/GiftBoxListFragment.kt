/*
 * Shows the user's gift boxes as a horizontally paged grid with one indicator dot per page and a
 * popup that explains the boxes. Data comes from the GIFT_BOX_LIST request, sent either by
 * initData() or on a refresh event; both parse a BoxListResponse and pass a non-empty list to the
 * private initData(list). That method fills boxList, updates the adapter and rebuilds the dots
 * after the RecyclerView has handled the update. The selected box is shared through the static
 * GiftShelvesDialog.lastGiftBox and remembered here as lastIndex. Viewers announce a changed
 * selection with EVENT_SDK_NOTIFY_GIFTBOX; OnBagGiftListener hears whether there is anything to
 * send.
 */
package com.pelmetra.core.gift.ui.fragment

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import com.pelmetra.core.R
import com.pelmetra.core.base.SLSimpleFragment
import com.pelmetra.core.databinding.SlFragmentGiftshelvesitemBinding
import com.pelmetra.core.gift.adapter.GiftBoxAdapter
import com.pelmetra.core.gift.ui.dialog.GiftShelvesDialog
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.util.asArrayList
import com.pelmetra.core.util.dp2px
import com.pelmetra.core.util.setViewClick
import com.pelmetra.core.util.channelbus.ChannelBus
import com.pelmetra.core.util.channelbus.EventEntity
import com.pelmetra.core.util.channelbus.Events
import com.pelmetra.core.widget.PopupWindowBuilder
import com.pelmetra.core.widget.pagelayoutmanager.GridItemDecoration
import com.pelmetra.core.widget.pagelayoutmanager.HorizontalPageLayoutManager
import com.pelmetra.core.widget.pagelayoutmanager.PagingScrollHelper

import xuwu.solo.enums.Enum.PackageEnum.GoodType
import xuwu.solo.gift.Egg
import xuwu.solo.gift.Gift

class GiftBoxListFragment(
    var isBroadcaster: Boolean = false,
    var listener: OnBagGiftListener? = null
) : SLSimpleFragment<SlFragmentGiftshelvesitemBinding>(), PagingScrollHelper.onPageChangeListener,
    GiftBoxAdapter.OnItemClickListener,
    View.OnClickListener {

    private var horizontalPageLayoutManager: HorizontalPageLayoutManager? = null
    private var scrollHelper: PagingScrollHelper? = null
    private var explainPopupWind: PopupWindowBuilder? = null

    /**
     * Position in boxList of the last box the user picked; null means the first box is used as the
     * default.
     */
    private var lastIndex: Int? = null
    /**
     * Lazy, and built with requireContext(), so it must first be used only while the fragment is
     * attached.
     */
    private val giftBoxAdapter: GiftBoxAdapter by lazy {
        GiftBoxAdapter(requireContext(), this@GiftBoxListFragment)
    }

    /**
     * The single list the adapter shows; it is cleared and refilled in place, never replaced.
     */
    private val boxList: ArrayList<Egg.GiftEggListResponseDataList> by lazy { ArrayList() }

    override fun initView() {
        activity?.let {
            setViewClick(it, this@GiftBoxListFragment, binding.slExplainbtn)
        }
        // The empty view stays visible until a response with at least one box hides it.
        binding.slEmpty.visibility = View.VISIBLE
        binding.slExplainbtn.visibility = View.VISIBLE
        horizontalPageLayoutManager = HorizontalPageLayoutManager(2, 4)
        binding.run {
            giftshelvesrvGs.adapter = giftBoxAdapter
            giftshelvesrvGs.layoutManager = horizontalPageLayoutManager
            giftshelvesrvGs.addItemDecoration(GridItemDecoration(dp2px(giftshelvesrvGs.context, 5f)))
            giftshelvesrvGs.isHorizontalScrollBarEnabled = true
            // The paging helper is attached only after the adapter and layout manager are set on
            // the RecyclerView. Its page changes arrive in onPageChange().
            scrollHelper = PagingScrollHelper()
            scrollHelper!!.setUpRecycleView(giftshelvesrvGs)
            scrollHelper!!.updateLayoutManger()
            scrollHelper!!.setOnPageChangeListener(this@GiftBoxListFragment)
            scrollHelper!!.scrollToPosition(0)
        }
        initExplainPopupWind()
    }

    private fun initExplainPopupWind() {
        explainPopupWind = PopupWindowBuilder.Builder(mContext)
            .setContentView(R.layout.sl_popwind_handbookexplain).setwidth(-2).setheight(-2).build()
        // The cast throws if the popup layout has no ImageView with this id.
        val ivcover = explainPopupWind?.getItemView(R.id.sl_explaincover) as ImageView
        ivcover.setImageResource(R.mipmap.sl_giftbox_explain)
    }

    override fun onFragmentResume() {
        super.onFragmentResume()
        // Tells the listener again on every resume. It also writes the shared selection back from
        // this fragment's list, using the first box when nothing was picked.
        listener?.isShowBagSendBtn(boxList.isNotEmpty())
        if (boxList.isNotEmpty()) {
            GiftShelvesDialog.lastGiftBox = boxList[lastIndex?:0]
        }
    }

    override fun onEventWithMain(it: EventEntity) {
        super.onEventWithMain(it)
        when (it.code) {
            Events.EVENT_SDK_REFRESH_BOXLIST -> {
                // The refresh sends an empty request body, while initData() sends a request
                // filtered to EGG goods. The failure callback does nothing, so the last shown list
                // stays on screen.
                NetWorkManager.getInstance().sentRequest(ApiUrl.GIFT_BOX_LIST, ByteArray(0), { inputStream ->
                    val respons =
                        Egg.BoxListResponse.parseFrom(inputStream)
                    val data = respons.data
                    try {
                        // An empty response clears the grid, shows the empty view and hides the
                        // send button. The dots are not rebuilt on this path.
                        if (data.listList.isEmpty()) {
                            binding.slEmpty.visibility = View.VISIBLE
                            boxList.clear()
                            giftBoxAdapter.setDataItems(boxList)
                            listener?.isShowBagSendBtn(false)
                            return@sentRequest
                        }
                        binding.slEmpty.visibility = View.GONE
                        initData(data.listList.asArrayList())
                        listener?.isShowBagSendBtn(true)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }, { _, _, _ -> })
            }
            else -> {}
        }
    }

    override fun initData() {
        val packageListRequest =
            Gift.GiftPackageListRequest.newBuilder().apply { goodType = GoodType.EGG }.build()
        // Same endpoint and same response handling as the refresh event, but the request asks only
        // for goods of type EGG.
        NetWorkManager.getInstance().sentRequest(ApiUrl.GIFT_BOX_LIST,
            packageListRequest.toByteArray(),
            { inputStream ->
                val respons =
                    Egg.BoxListResponse.parseFrom(inputStream)
                val data = respons.data
                // Logs the parsed data in JSON form before the UI is updated.
                SLLogger.kklog(NetWorkManager.getInstance().jsonFormat(data).toString())
                try {
                    if (data.listList.isEmpty()) {
                        binding.slEmpty.visibility = View.VISIBLE
                        boxList.clear()
                        giftBoxAdapter.setDataItems(boxList)
                        listener?.isShowBagSendBtn(false)
                        return@sentRequest
                    }
                    binding.slEmpty.visibility = View.GONE
                    initData(data.listList.asArrayList())
                    listener?.isShowBagSendBtn(true)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }, { _, _, _ -> })
    }

    /**
     * One dot per page, in page order; onPageChange() indexes it by page number.
     */
    private val indicatorViews: ArrayList<ImageView> by lazy { ArrayList() }

    private fun initData(listList: ArrayList<Egg.GiftEggListResponseDataList>) {

        boxList.clear()
        boxList.addAll(listList)

        // Only a viewer (not a broadcaster) gets a default selection. If lastIndex no longer fits
        // the new list, for example 5 with only 3 boxes, the lookup throws. The catch then resets
        // lastIndex and selects box 0.
        if (!isBroadcaster && boxList.isNotEmpty()){
            try {
                GiftShelvesDialog.lastGiftBox = listList[lastIndex?:0]
            }catch (e:Exception){
                e.printStackTrace()
                lastIndex = null
                GiftShelvesDialog.lastGiftBox = listList[lastIndex?:0]
            }
            // Sent whenever a viewer gets a non-empty list, even when the selection did not
            // change.
            ChannelBus.getInstance().send(EventEntity(Events.EVENT_SDK_NOTIFY_GIFTBOX))
        }

        giftBoxAdapter.setDataItems(boxList)
        // Posted to the view's queue, so the page count is read after the adapter update has been
        // handled. If scrollHelper is still null, no dots are built.
        binding.giftshelvesrvGs.post {
            scrollHelper?.let {
                val pageCount = it.pageCount
                initIndicatorView(pageCount)
            }
        }
    }

    private fun initIndicatorView(pageCount: Int) {
        // Old dots are removed first, so a repeated call leaves exactly pageCount dots.
        binding.vpindexGs.removeAllViews()
        indicatorViews.clear()
        for (index in 0 until pageCount) {
            val imageView = ImageView(context)
            // The view is added once only to get the container's default LinearLayout params; the
            // cast assumes the container is a LinearLayout. It is then removed and added again
            // with the changed params.
            binding.vpindexGs.addView(imageView)
            val params =
                imageView.layoutParams as LinearLayout.LayoutParams
            // Every dot except the last gets a 10dp right gap. With 3 pages, dots 0 and 1 get 10dp
            // and dot 2 gets 0.
            val rightmargin = if (index == pageCount - 1) 0 else dp2px(requireContext(), 10f)
            params.rightMargin = rightmargin
            imageView.setBackgroundResource(R.drawable.shape_circular_white40)
            val parent = imageView.parent
            if (parent != null) {
                (parent as ViewGroup).removeView(imageView)
            }
            binding.vpindexGs.addView(imageView, params)
            indicatorViews.add(imageView)
        }

    }

    /**
     * Negative positions, such as a click on a view no longer bound to a row, are ignored.
     */
    override fun onItemClic(position: Int) {
        if (position < 0){
            return
        }
        val item = boxList[position]
        if (!isBroadcaster){
            // Clicking the box that is already selected (same id) does nothing. Broadcasters never
            // change the selection.
            if (GiftShelvesDialog.lastGiftBox == null || GiftShelvesDialog.lastGiftBox!!.id != item.id) {
                GiftShelvesDialog.lastGiftBox = item
                lastIndex = position
                // A full refresh lets the adapter redraw both the old and the new selected item.
                giftBoxAdapter.notifyDataSetChanged()
                ChannelBus.getInstance().send(EventEntity(Events.EVENT_SDK_NOTIFY_GIFTBOX))
            }
        }
    }


    /**
     * Highlights the dot for the current page and dims the rest; index is the page number from the
     * paging helper.
     */
    override fun onPageChange(index: Int) {
        indicatorViews.indices.forEach {
            indicatorViews[it].setBackgroundResource(if (it == index) R.drawable.shape_circular_white else R.drawable.shape_circular_white40)
        }
        giftBoxAdapter.notifyDataSetChanged()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.sl_explainbtn -> {
                // Shows the popup at the window's top-right corner, offset 10dp in x and 110dp in
                // y.
                explainPopupWind?.showAtLocation(
                    v, Gravity.TOP or Gravity.RIGHT, dp2px(mContext, 10f), dp2px(mContext, 110f)
                )
            }
            else -> {}
        }
    }

    /**
     * A fun interface, so the host can pass a lambda for the listener.
     */
    fun interface OnBagGiftListener {
        fun isShowBagSendBtn(isShow: Boolean)
    }
}
