/*
 * Shows one currency's gift counters as a horizontally paged grid, with a row of dot indicators
 * under it. The chosen gift is stored in static fields of FamilyGiftShelvesDialog (lastChose and
 * moneyType), so every shelf fragment reads and writes the same selection. initView builds the
 * layout manager, the adapter and the PagingScrollHelper. initData picks the first gift and loads
 * the list, then after layout builds one dot per page. onPageChange highlights the dot for the
 * current page and redraws the items.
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
import com.pelmetra.core.gift.adapter.GiftShelvesManager
import com.pelmetra.core.gift.listener.OnSelectListener
import com.pelmetra.core.gift.ui.dialog.FamilyGiftShelvesDialog
import com.pelmetra.core.util.dp2px
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.widget.pagelayoutmanager.GridItemDecoration
import com.pelmetra.core.widget.pagelayoutmanager.HorizontalPageLayoutManager
import com.pelmetra.core.widget.pagelayoutmanager.PagingScrollHelper

import xuwu.solo.enums.Enum.CommonEnum.MoneyType
import xuwu.solo.gift.Counter

class GiftShelvesFragment(
    var currencyType: MoneyType? = null,
    var giftList: ArrayList<Counter.GiftCounterListResponseDataList>? = null,
    var listener: OnSelectListener? = null
) :
    SLSimpleFragment<SlFragmentGiftshelvesitemBinding>(), PagingScrollHelper.onPageChangeListener {
    private var horizontalPageLayoutManager: HorizontalPageLayoutManager? = null
    private var scrollHelper: PagingScrollHelper? = null
    private val giftAdapter: BaseItemAdapter by lazy {
        BaseItemAdapter()
    }
    private val indicatorViews by lazy {
        ArrayList<ImageView>()
    }

    /**
     * Android needs a no-argument constructor to recreate a fragment; this one defaults to the
     * JEWEL currency, an empty list and no listener.
     */
    constructor() : this(MoneyType.JEWEL, arrayListOf(), null)

    override fun initView() {
        horizontalPageLayoutManager = HorizontalPageLayoutManager(2, 4)
        binding.giftshelvesrvGs.apply {
            adapter = giftAdapter
            layoutManager = horizontalPageLayoutManager
            addItemDecoration(GridItemDecoration(context.dp2px(5f)))
            isHorizontalScrollBarEnabled = true
        }
        // Each Counter item is bound through a GiftShelvesManager that receives this fragment's
        // currency.
        giftAdapter.register(
            Counter.GiftCounterListResponseDataList::class.java,
            GiftShelvesManager(currencyType)
        )
        giftAdapter.showStateViewHelper(binding.giftshelvesrvGs, EmptyItemState())
        scrollHelper = PagingScrollHelper()
        scrollHelper?.let {
            it.setUpRecycleView(binding.giftshelvesrvGs)
            // This reads the layout manager of the attached RecyclerView, so it must run after
            // setUpRecycleView and after the layoutManager assignment above.
            it.updateLayoutManger()
            it.setOnPageChangeListener(this)
            it.scrollToPosition(0)
        }
        giftAdapter?.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(viewHolder: BaseViewHolder?) {
                val itemData = viewHolder?.itemData
                // A null item throws here, and an item of any other type fails the cast below;
                // after the cast, itemData is treated as a Counter item.
                if (itemData == null) {
                    throw NullPointerException("null cannot be cast to non-null type xuwu.solo.gift.Counter.GiftCounterListResponseDataList")
                } else {
                    itemData as (Counter.GiftCounterListResponseDataList)
                }
                SLLogger.kklog("id1:" + itemData.counterId);
                SLLogger.kklog("id2:" + FamilyGiftShelvesDialog.lastChose?.counterId);
                SLLogger.kklog("id3:" +(itemData.counterId == FamilyGiftShelvesDialog.lastChose?.counterId) );
                itemData?.let {
                    // Tapping the gift that is already chosen returns early, so the adapter is not
                    // redrawn for no change.
                    if (it.counterId == FamilyGiftShelvesDialog.lastChose?.counterId) return
                    FamilyGiftShelvesDialog.moneyType = currencyType
                    FamilyGiftShelvesDialog.lastChose = it
                    SLLogger.kklog("id4:" + FamilyGiftShelvesDialog.lastChose?.counterId);
                    // Every item is redrawn so the highlight can move from the old selection to
                    // the new one.
                    giftAdapter?.notifyDataSetChanged()
                }
            }

        })
    }

    override fun initData() {
        giftList?.let {
            // Loading data always preselects the first gift, which replaces any selection made in
            // another shelf fragment.
            if (it.isNotEmpty()) FamilyGiftShelvesDialog.lastChose = it[0]
            giftAdapter.setDataItems(it)
        }
        // The page count is read only after the RecyclerView has laid out its items; read earlier,
        // it could be out of date.
        binding.giftshelvesrvGs.post {
            scrollHelper?.let {
                val totalPageCount: Int = it.pageCount
                initIndicatorView(totalPageCount)
            }
        }
    }

    override fun onPageChange(index: Int) {
        for (i in indicatorViews.indices) {
            // index is zero-based, so on page 0 the first dot is solid white and the rest use the
            // 40 variant.
            indicatorViews[i].setBackgroundResource(if (i == index) R.drawable.shape_circular_white else R.drawable.shape_circular_white40)
        }
        giftAdapter?.notifyDataSetChanged()
    }

    /**
     * 初始化指示器
     *
     * @param totalPage
     */
    private fun initIndicatorView(totalPage: Int) {
        // Old dots are cleared first so that building the indicator again does not duplicate them.
        binding.vpindexGs.removeAllViews()
        indicatorViews.clear()
        //动态添加小圆点
        for (i in 0 until totalPage) {
            val imageView = ImageView(context)
            // The dot is added with default params so that it gets LinearLayout.LayoutParams to
            // edit; the cast below assumes vpindexGs is a LinearLayout.
            binding.vpindexGs.addView(imageView)
            val params = imageView.layoutParams as LinearLayout.LayoutParams
            // Every dot except the last gets a 10dp right margin, so the row has no trailing gap.
            params.rightMargin = if (i == totalPage - 1) 0 else requireContext().dp2px(
                10f
            )
            imageView.setBackgroundResource(
                if (i == 0) R.drawable.shape_circular_white else R.drawable.shape_circular_white40
            )

            val parent = imageView.parent
            // A view that already has a parent cannot be added again, so the dot is removed and
            // then re-added with the edited params.
            if (parent != null) {
                (parent as ViewGroup).removeView(imageView)
            }
            binding.vpindexGs.addView(imageView, params)
            indicatorViews.add(imageView)
        }
    }

}
