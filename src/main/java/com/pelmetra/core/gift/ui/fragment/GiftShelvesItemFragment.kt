/*
 * Shows one shelf of gifts as a horizontally paged grid, built from HorizontalPageLayoutManager(2,
 * 4) and PagingScrollHelper, with a row of dot indicators that follows the current page. For
 * viewers, the gift they tap is stored in the shared GiftShelvesDialog.lastChose, and lastIndex
 * remembers that gift's position so it can be chosen again on resume. initView must run before
 * initData, because initData reads the page count from the scroll helper that initView creates.
 * For broadcasters the shelf only displays gifts, and neither clicks nor resumes change the
 * selection.
 */
package com.pelmetra.core.gift.ui.fragment

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.pelmetra.core.R
import com.pelmetra.core.base.SLSimpleFragment
import com.pelmetra.core.databinding.SlFragmentGiftshelvesitemBinding
import com.pelmetra.core.gift.adapter.GiftShelvesAdapter
import com.pelmetra.core.gift.ui.dialog.GiftShelvesDialog
import com.pelmetra.core.util.channelbus.EventEntity
import com.pelmetra.core.util.dp2px
import com.pelmetra.core.widget.pagelayoutmanager.GridItemDecoration
import com.pelmetra.core.widget.pagelayoutmanager.HorizontalPageLayoutManager
import com.pelmetra.core.widget.pagelayoutmanager.PagingScrollHelper
import xuwu.solo.gift.Counter

class GiftShelvesItemFragment(
    private var giftlist: ArrayList<Counter.GiftCounterListResponseDataList>,
    var isBroadcaster: Boolean
) : SLSimpleFragment<SlFragmentGiftshelvesitemBinding>(),
    PagingScrollHelper.onPageChangeListener, GiftShelvesAdapter.OnItemClickListener {
    /**
     * The no-argument constructor gives an empty list and a viewer role, so the shelf shows no
     * gifts.
     */
    constructor() : this(arrayListOf(), false)

    private val giftAdapter by lazy { GiftShelvesAdapter(requireContext(), this) }
    private val indicatorViews by lazy { ArrayList<ImageView>() }
    private var horizontalPageLayoutManager: HorizontalPageLayoutManager? = null
    private var scrollHelper: PagingScrollHelper? = null
    /**
     * Starts at 1 to match the preselection in initData and changes only when a viewer picks a
     * gift with a new goodsId.
     */
    private var lastIndex: Int? = 1


    override fun initView() {
        //水平分页布局管理器 设置列数
        horizontalPageLayoutManager = HorizontalPageLayoutManager(2, 4)
        //等距离间隔
        binding.giftshelvesrvGs.apply {
            adapter = giftAdapter
            layoutManager = horizontalPageLayoutManager
            addItemDecoration(GridItemDecoration(context.dp2px(5f)))
            isHorizontalScrollBarEnabled = true
        }
        //设置滚动辅助工具
        scrollHelper = PagingScrollHelper()
        scrollHelper?.apply {
            setUpRecycleView(binding.giftshelvesrvGs)
            updateLayoutManger()
            setOnPageChangeListener(this@GiftShelvesItemFragment)
            scrollToPosition(0)
        }


    }

    override fun initData() {
        if (!isBroadcaster) {
            // Viewers start with the item at index 1 preselected when the list holds at least
            // two items.
            giftlist.getOrNull(1)?.let { GiftShelvesDialog.lastChose = it }
        }
        giftAdapter.setDataItems(giftlist)
        // Posted so that the page count is read after the RecyclerView has handled the new data.
        binding.giftshelvesrvGs.post {
            scrollHelper?.let {
                initIndicatorView(it.pageCount)
            }
        }
    }

    override fun onFragmentResume() {
        super.onFragmentResume()
        // Defaults to 1 to match the initial preselection; on resume a viewer's shared selection
        // is set back to this page's item.
        if (!isBroadcaster) lastIndex?.let {
            giftlist.getOrNull(it)?.let { gift -> GiftShelvesDialog.lastChose = gift }
        }
    }

    /**
     * Builds one dot per page, with the first dot bright and the rest dimmed, for example three
     * pages give right margins of 10dp, 10dp and 0.
     */
    private fun initIndicatorView(pageCount: Int) {
        binding.vpindexGs.removeAllViews()
        indicatorViews.clear()
        for (i in 0 until pageCount) {
            val imageView = ImageView(context)
            binding.vpindexGs.addView(imageView)
            // The first addView gives the image layout params from vpindexGs, and the cast holds
            // only while that container is a LinearLayout. The view is then removed and added
            // again with the edited params.
            val layoutParams = imageView.layoutParams as LinearLayout.LayoutParams
            layoutParams.rightMargin = if (i == pageCount - 1) 0 else requireContext().dp2px(10f)
            imageView.setBackgroundResource(
                if (i == 0) R.drawable.shape_circular_white else R.drawable.shape_circular_white40
            )
            imageView.parent?.let { (it as ViewGroup).removeView(imageView) }
            binding.vpindexGs.addView(imageView, layoutParams)
            indicatorViews.add(imageView)
        }
    }

    override fun onEventWithIO(it: EventEntity) {
    }

    override fun onEventWithMain(it: EventEntity) {
    }

    /**
     * Lights only the dot whose position equals index, so an index past the last dot leaves all of
     * them dimmed, then redraws the grid.
     */
    override fun onPageChange(index: Int) {
        for (i in indicatorViews.indices) {
            val imageView = indicatorViews[i]
            imageView.setBackgroundResource(
                if (i == index) R.drawable.shape_circular_white else R.drawable.shape_circular_white40
            )
        }
        giftAdapter.notifyDataSetChanged()
    }

    /**
     * Gifts are compared by goodsId, so tapping the gift that is already chosen does nothing, and
     * a gift on another shelf with the same goodsId also counts as already chosen.
     */
    override fun onItemClic(position: Int) {
        val data = giftlist[position]
        if (!isBroadcaster) {
            val lastChoseGift = GiftShelvesDialog.lastChose
            if (lastChoseGift == null || lastChoseGift.goodsId != data.goodsId) {
                GiftShelvesDialog.lastChose = data
                lastIndex = position
                giftAdapter.notifyDataSetChanged()
            }
        }
    }
}
