/*
 * Shows the user's bag of jewel-type gift items in a paged horizontal grid with one indicator dot
 * per page, loaded from the gift package list endpoint. initData, or a refresh-bag-list event,
 * sends the request. A non-empty reply replaces bagList, hands it to the adapter and rebuilds the
 * dots after layout. An empty reply shows the empty view instead. The chosen item is shared
 * through the static lastBagChose fields of two dialog classes, with lastIndex remembering its
 * position. A registered OnBagGiftListener is told whether the bag send button should be shown.
 */
package com.pelmetra.core.gift.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.pelmetra.core.R
import com.pelmetra.core.base.SLSimpleFragment
import com.pelmetra.core.databinding.SlFragmentGiftshelvesitemBinding
import com.pelmetra.core.gift.adapter.GiftBagAdapter
import com.pelmetra.core.gift.ui.dialog.ActiveRoomGiftDialog
import com.pelmetra.core.gift.ui.dialog.GiftNewShelvesDialog
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.util.asArrayList
import com.pelmetra.core.util.channelbus.EventEntity
import com.pelmetra.core.util.channelbus.Events
import com.pelmetra.core.util.dp2px
import com.pelmetra.core.widget.pagelayoutmanager.GridItemDecoration
import com.pelmetra.core.widget.pagelayoutmanager.HorizontalPageLayoutManager
import com.pelmetra.core.widget.pagelayoutmanager.PagingScrollHelper
import java.util.ArrayList
import xuwu.solo.enums.Enum.PackageEnum
import xuwu.solo.gift.Counter
import xuwu.solo.gift.Gift

class GiftBagListFragment : SLSimpleFragment<SlFragmentGiftshelvesitemBinding>(),
    PagingScrollHelper.onPageChangeListener, GiftBagAdapter.OnItemClickListener {

    /**
     * Read from the "isBroadcaster" argument. When true, initData and item clicks leave the
     * dialogs' lastBagChose untouched, but onFragmentResume still writes it.
     */
    private var isBroadcaster = false
    private var horizontalPageLayoutManager: HorizontalPageLayoutManager? = null
    private var scrollHelper: PagingScrollHelper? = null
    private val bagList: ArrayList<Counter.GiftCounterListResponseDataList> by lazy {
        ArrayList()
    }
    private val indicatorViews: ArrayList<ImageView> by lazy {
        ArrayList()
    }
    private val giftAdapter: GiftBagAdapter by lazy {
        GiftBagAdapter(requireContext(), this)
    }
    /**
     * Position of the chosen item in bagList; null is read as 0 everywhere through lastIndex ?: 0.
     */
    private var lastIndex: Int? = null
    private var listener: OnBagGiftListener? = null

    override fun initView() {
        if (arguments != null) {
            isBroadcaster = requireArguments().getBoolean("isBroadcaster")
        }
        // The empty view stays visible until a reply with at least one item arrives.
        binding.slEmpty.visibility = View.VISIBLE
        binding.slExplainbtn.visibility = View.GONE
        horizontalPageLayoutManager = HorizontalPageLayoutManager(2, 4)
        binding.giftshelvesrvGs.apply {
            adapter = giftAdapter
            layoutManager = horizontalPageLayoutManager
            addItemDecoration(GridItemDecoration(context.dp2px(5f)))
            isHorizontalScrollBarEnabled = true
        }
        // Built after the adapter and layout manager are set on the RecyclerView it is given; page
        // changes come back to this fragment's onPageChange.
        scrollHelper = PagingScrollHelper().apply {
            setUpRecycleView(binding.giftshelvesrvGs)
            updateLayoutManger()
            setOnPageChangeListener(this@GiftBagListFragment)
            scrollToPosition(0)
        }
    }

    override fun onFragmentResume() {
        super.onFragmentResume()
        // Resume re-reports send-button visibility and re-applies the remembered choice, or item
        // 0, to both dialogs for any isBroadcaster value.
        listener?.isShowBagSendBtn(bagList.isNotEmpty())
        if (bagList.isNotEmpty()) {
            GiftNewShelvesDialog.lastBagChose = bagList[lastIndex ?: 0]
            ActiveRoomGiftDialog.lastBagChose=bagList[lastIndex ?: 0]
        }
    }

    override fun onEventWithMain(it: EventEntity) {
        super.onEventWithMain(it)
        when (it.code) {
            // Repeats the same request and reply handling as initData so the bag can be reloaded
            // from elsewhere through the event bus.
            Events.EVENT_SDK_REFRESH_BAGLIST -> {
                (NetWorkManager.getInstance()).sentRequest(
                    ApiUrl.GIFT_PACKAGE_LIST, Gift.GiftPackageListRequest.newBuilder()
                        .setGoodType(PackageEnum.GoodType.JEWEL).build().toByteArray(),
                    {
                        val giftBagPackage: Gift.GiftPackageListResponseData = Gift.GiftPackageListResponse.parseFrom(it).data
                        try {
                            // On an empty bag the shared list is cleared and passed to the
                            // adapter; the indicator dots are not rebuilt on this path.
                            if (giftBagPackage.listList.isEmpty()) {//背包为空
                                binding.slEmpty.visibility = View.VISIBLE
                                bagList.clear()
                                giftAdapter.setDataItems(bagList)
                                listener?.isShowBagSendBtn(false)
                            } else {
                                binding.slEmpty.visibility = View.GONE
                                // The reply list is copied into bagList by the private overload,
                                // which also restores the selection and the dots.
                                initData(giftBagPackage.listList.asArrayList())
                                listener?.isShowBagSendBtn(true)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    },
                    { _, _, _ ->
                    }
                )
            }
            else -> {
            }
        }
    }

    /**
     * Fetches the bag once on load; the reply is handled the same way as the refresh event.
     */
    override fun initData() {
        (NetWorkManager.getInstance()).sentRequest(
            ApiUrl.GIFT_PACKAGE_LIST, Gift.GiftPackageListRequest.newBuilder()
                .setGoodType(PackageEnum.GoodType.JEWEL).build().toByteArray(),
            {
                val giftBagPackage: Gift.GiftPackageListResponseData = Gift.GiftPackageListResponse.parseFrom(it).data
                try {
                    if (giftBagPackage.listList.isEmpty()) {//背包为空
                        binding.slEmpty.visibility = View.VISIBLE
                        bagList.clear()
                        giftAdapter.setDataItems(bagList)
                        listener?.isShowBagSendBtn(false)
                    } else {
                        binding.slEmpty.visibility = View.GONE
                        initData(giftBagPackage.listList.asArrayList())
                        listener?.isShowBagSendBtn(true)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            },
            { _, _, _ ->
            }
        )
    }

    /**
     * Replaces bagList's contents in place, since the same list instance is what the adapter was
     * given.
     */
    private fun initData(listList: ArrayList<Counter.GiftCounterListResponseDataList>) {
        bagList.clear()
        bagList.addAll(listList)
        if (!isBroadcaster  && bagList.isNotEmpty()) {
            try {
                // Example: lastIndex is 5 and the new list has 3 items; listList[5] throws, so the
                // catch below resets the selection.
                GiftNewShelvesDialog.lastBagChose = listList[lastIndex ?: 0]
                ActiveRoomGiftDialog.lastBagChose=listList[lastIndex ?: 0]
            } catch (e: Exception) {
                // the remembered index may be out of range for the new list; fall back to the first item
                e.printStackTrace()
                // Clearing lastIndex makes both dialogs fall back to item 0, which exists because
                // the list was checked to be non-empty.
                lastIndex = null
                GiftNewShelvesDialog.lastBagChose = listList[lastIndex ?: 0]
                ActiveRoomGiftDialog.lastBagChose=listList[lastIndex ?: 0]
            }

        }
        giftAdapter.setDataItems(bagList)
        // Posted so the page count is read after the RecyclerView has laid out the new items; if
        // the helper is null no dots are built.
        binding.giftshelvesrvGs.post {
            scrollHelper?.pageCount?.run { initIndicatorView(this) }
        }
    }

    /**
     * Rebuilds the dots from scratch, one per page, all dimmed; onPageChange highlights the
     * current one.
     */
    private fun initIndicatorView(pageCount: Int) {
        binding.vpindexGs.removeAllViews()
        indicatorViews.clear()
        for (i in 0 until pageCount) {
            val view = ImageView(context)
            // The view is added once first so vpindexGs creates its layoutParams, which are then
            // cast to LinearLayout params; this needs vpindexGs to be a LinearLayout.
            binding.vpindexGs.addView(view)
            val params =
                view.layoutParams as LinearLayout.LayoutParams
            // Each dot gets a 10dp gap on its right except the last, so a row of 3 has two gaps.
            params.rightMargin = if (i == pageCount - 1) 0 else requireContext().dp2px(10f)
            view.setBackgroundResource(R.drawable.shape_circular_white40)
            // The view is detached and added again with the changed params, since they were only
            // edited after the first add.
            if (view.parent != null) {
                (view.parent as ViewGroup).removeView(view)
            }
            binding.vpindexGs.addView(view, params)
            indicatorViews.add(view)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onItemClic(position: Int) {
        // Negative positions are ignored.
        if (position >= 0) {
            val dataItem = bagList[position]

            if (!isBroadcaster) {
                // The selection changes only if the item's counterId differs from the choice held
                // by each dialog, so tapping the already-chosen item does nothing.
                if (!(GiftNewShelvesDialog.lastBagChose != null && GiftNewShelvesDialog.lastBagChose!!.counterId == dataItem.counterId)
                    && !(ActiveRoomGiftDialog.lastBagChose != null && ActiveRoomGiftDialog.lastBagChose!!.counterId == dataItem.counterId)) {
                    GiftNewShelvesDialog.lastBagChose = dataItem
                    ActiveRoomGiftDialog.lastBagChose=dataItem
                    lastIndex = position
                    // Refreshes every cell so the old and new choice are both redrawn.
                    giftAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onPageChange(index: Int) {
        // Highlights the dot at index and dims all others; an index outside the dot list leaves
        // every dot dimmed.
        var i = 0
        val j = indicatorViews.size
        while (i < j) {
            indicatorViews[i].setBackgroundResource(if (i == index) R.drawable.shape_circular_white else R.drawable.shape_circular_white40)
            i++
        }
        // Rebinds all cells after a page turn.
        giftAdapter.notifyDataSetChanged()
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    fun setBagGiftListener(listener: OnBagGiftListener) {
        this.listener = listener
    }

    interface OnBagGiftListener {
        fun isShowBagSendBtn(isShow: Boolean)
    }

    companion object {
        /**
         * Stores the flag under the same "isBroadcaster" key that initView reads back.
         */
        fun newInstance(isBroadcaster: Boolean): GiftBagListFragment {
            val args = Bundle()
            val fragment = GiftBagListFragment()
            args.putBoolean("isBroadcaster", isBroadcaster)
            fragment.arguments = args
            return fragment
        }
    }
}
