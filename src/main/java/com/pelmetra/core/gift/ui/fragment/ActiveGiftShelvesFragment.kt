/*
 * Shows gift counters in a horizontal, paged grid with a row of dot indicators beneath it, and
 * keeps the chosen counter in ActiveRoomGiftDialog.lastChose rather than in this fragment.
 * initView wires the adapter, layout manager and PagingScrollHelper. initData then loads giftList
 * and, after layout, builds one dot per page. Page changes from the helper recolor the dots and
 * redraw the grid. Item clicks replace the shared selection and redraw.
 */
package com.pelmetra.core.gift.ui.fragment

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.solvimex.multiitem.adapter.BaseItemAdapter
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.listener.OnItemClickListener
import com.pelmetra.core.R
import com.pelmetra.core.base.SLSimpleFragment
import com.pelmetra.core.common.adapter.EmptyItemState
import com.pelmetra.core.databinding.SlFragmentGiftshelvesitemBinding
import com.pelmetra.core.gift.adapter.ActiveGiftShelvesManager
import com.pelmetra.core.gift.listener.OnSelectListener
import com.pelmetra.core.gift.ui.dialog.ActiveRoomGiftDialog
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.util.dp2px
import com.pelmetra.core.widget.pagelayoutmanager.GridItemDecoration
import com.pelmetra.core.widget.pagelayoutmanager.HorizontalPageLayoutManager
import com.pelmetra.core.widget.pagelayoutmanager.PagingScrollHelper
import xuwu.solo.enums.Enum.CommonEnum.MoneyType
import xuwu.solo.gift.Counter

class ActiveGiftShelvesFragment(
    var currencyType: MoneyType? = null,
    var giftList: ArrayList<Counter.GiftCounterListResponseDataList>? = null,
    var listener: OnSelectListener? = null
) : SLSimpleFragment<SlFragmentGiftshelvesitemBinding>(), PagingScrollHelper.onPageChangeListener {
    private lateinit var horizontalPageLayoutManager: HorizontalPageLayoutManager
    private var scrollHelper: PagingScrollHelper? = null
    private val giftAdapter: BaseItemAdapter by lazy {
        BaseItemAdapter()
    }

    /**
     * The no-argument form, which the system uses when it recreates a fragment, starts with an
     * empty list, no currency and no listener.
     */
    constructor() : this(null, ArrayList(), null)

    override fun initView() {
        // Two and four are the grid dimensions, so each page holds eight cells.
        horizontalPageLayoutManager = HorizontalPageLayoutManager(2, 4)
        binding.giftshelvesrvGs.apply {
            adapter = giftAdapter
            layoutManager = horizontalPageLayoutManager
            addItemDecoration(GridItemDecoration(context.dp2px(5f)))
            isHorizontalScrollBarEnabled = true
        }
        giftAdapter.register(
            Counter.GiftCounterListResponseDataList::class.java, ActiveGiftShelvesManager()
        )
        giftAdapter.showStateViewHelper(binding.giftshelvesrvGs, EmptyItemState())

        // The helper is attached to the RecyclerView only after its adapter and layout manager are
        // set above.
        scrollHelper = PagingScrollHelper()
        scrollHelper?.run {
            setUpRecycleView(binding.giftshelvesrvGs)
            updateLayoutManger()
            setOnPageChangeListener(this@ActiveGiftShelvesFragment)
            scrollToPosition(0)
        }
        giftAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(viewHolder: BaseViewHolder?) {
                val data = viewHolder?.itemData as Counter.GiftCounterListResponseDataList
                SLLogger.kklog("id1:${data.counterId}")
                SLLogger.kklog("id2:${ActiveRoomGiftDialog.lastChose?.counterId}")
                SLLogger.kklog("id3:${data.counterId == ActiveRoomGiftDialog.lastChose?.counterId}")
                // Clicking the counter that is already chosen returns here and skips the redraw.
                if (data.counterId == ActiveRoomGiftDialog.lastChose?.counterId) return
                ActiveRoomGiftDialog.lastChose = data
                SLLogger.kklog("id4:${ActiveRoomGiftDialog.lastChose?.counterId}")
                // Redraws every cell rather than one position, because the previously chosen
                // cell's position is not kept here.
                giftAdapter.notifyDataSetChanged()
            }
        })
    }

    override fun initData() {
        giftList?.run {
            // With two or more gifts, the one at index 1 becomes the default choice. With zero or
            // one, lastChose keeps whatever value it already had, and listener is not called.
            if (size > 1) {
                ActiveRoomGiftDialog.lastChose = this[1]
            }
            giftAdapter.setDataItems(this)
        }
        // Posting waits until the RecyclerView has laid out the new items, so pageCount reflects
        // them. If scrollHelper is null, no indicators are built.
        binding.giftshelvesrvGs.post {
            val pageCount = scrollHelper?.pageCount
            pageCount?.let { initIndicatorView(it) }
        }
    }

    override fun onPageChange(index: Int) {
        // index is the zero-based page. Only the matching dot gets the solid drawable, and all
        // others get the 40 variant.
        for (i in indicatorViews.indices) {
            indicatorViews[i].setBackgroundResource(
                if (i == index) R.drawable.shape_circular_white else R.drawable.shape_circular_white40
            )
        }
        giftAdapter.notifyDataSetChanged()
    }

    /**
     * Stays empty until initIndicatorView runs, so earlier page changes recolor nothing.
     */
    private val indicatorViews: ArrayList<ImageView> by lazy {
        arrayListOf()
    }

    private fun initIndicatorView(pageCount: Int) {
        // Clearing both the container and the list keeps a repeated call from doubling the dots.
        binding.vpindexGs.removeAllViews()
        indicatorViews.clear()
        for (i in 0 until pageCount) {
            val imageView = ImageView(context)
            // Added once so the container supplies its default layout params
            binding.vpindexGs.addView(imageView)
            val params = imageView.layoutParams as LinearLayout.LayoutParams
            // Every dot but the last gets a 10dp gap after it. For example, three pages give
            // margins of 10, 10 and 0 dp.
            params.rightMargin = if (i == pageCount - 1) 0 else requireContext().dp2px(10f)

            // The first dot starts highlighted, matching the scrollToPosition(0) call in initView.
            imageView.setBackgroundResource(
                if (i == 0) R.drawable.shape_circular_white else R.drawable.shape_circular_white40
            )
            // Detaches the dot added above so it can be added again with the adjusted params.
            val parent = imageView.parent
            if (parent != null) {
                (parent as ViewGroup).removeView(imageView)
            }
            binding.vpindexGs.addView(imageView, params)
            indicatorViews.add(imageView)
        }
    }
}
