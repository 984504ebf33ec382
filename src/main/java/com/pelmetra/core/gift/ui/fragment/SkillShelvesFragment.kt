/*
 * Shows one currency's skill counters as a paged horizontal grid and passes a tapped skill to the
 * listener. initView connects the adapter, the page layout manager and the PagingScrollHelper.
 * initData then fills the grid from the list given to the constructor. A balance-refresh event
 * reloads the list from the network, but only in the PROP fragment. Page changes recolour the
 * indicator dots.
 */
package com.pelmetra.core.gift.ui.fragment

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import com.solvimex.multiitem.adapter.BaseItemAdapter
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.listener.OnItemClickListener
import com.umeng.analytics.MobclickAgent
import com.pelmetra.core.R
import com.pelmetra.core.base.SLSimpleFragment
import com.pelmetra.core.common.adapter.EmptyItemState
import com.pelmetra.core.databinding.SlFragmentGiftshelvesitemBinding
import com.pelmetra.core.gift.adapter.SkillShelvesManager
import com.pelmetra.core.gift.listener.OnSelectListener
import com.pelmetra.core.gift.ui.dialog.FamilySkillShelvesDialog
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.room.manager.RoomManager
import com.pelmetra.core.util.OnClickUtils
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.util.asArrayList
import com.pelmetra.core.util.channelbus.EventEntity
import com.pelmetra.core.util.channelbus.Events
import com.pelmetra.core.util.dp2px
import com.pelmetra.core.widget.pagelayoutmanager.GridItemDecoration
import com.pelmetra.core.widget.pagelayoutmanager.HorizontalPageLayoutManager
import com.pelmetra.core.widget.pagelayoutmanager.PagingScrollHelper

import xuwu.solo.enums.Enum.CommonEnum.MoneyType
import xuwu.solo.enums.Enum.GiftEnum.CounterGoodsType
import xuwu.solo.enums.Enum.GiftEnum.CounterType
import xuwu.solo.gift.Counter.GiftCounterListRequest
import xuwu.solo.gift.Counter.GiftCounterListResponse
import xuwu.solo.gift.Counter.GiftCounterListResponseDataList

class SkillShelvesFragment(var currencyType: MoneyType? = null, var giftList:ArrayList<GiftCounterListResponseDataList>? = null, var listener: OnSelectListener?) :
    SLSimpleFragment<SlFragmentGiftshelvesitemBinding>(),PagingScrollHelper.onPageChangeListener {
    private val giftAdapter by lazy { BaseItemAdapter() }
    private var horizontalPageLayoutManager: HorizontalPageLayoutManager? = null
    private var scrollHelper: PagingScrollHelper? = null
    /**
     * Filled in page order by initIndicatorView, so position i in this list is the dot for page i
     * in onPageChange.
     */
    private val indicatorViews by lazy { arrayListOf<ImageView>() }

    /**
     * The no-argument form leaves currency, list and listener null. The grid then stays empty, and
     * taps launch nothing.
     */
    constructor() : this(null, null, null)

    override fun initView() {
        horizontalPageLayoutManager = HorizontalPageLayoutManager(2, 3)
        binding.giftshelvesrvGs.let {
            it.adapter = giftAdapter
            it.layoutManager = horizontalPageLayoutManager
            val dp2px = it.context.dp2px(5f)
            it.addItemDecoration(GridItemDecoration(dp2px))
            it.isHorizontalScrollBarEnabled = true
        }
        // SkillShelvesManager is registered only for GiftCounterListResponseDataList and receives
        // this fragment's currency. The click handler's cast relies on every item being of this
        // class.
        giftAdapter.register(GiftCounterListResponseDataList::class.java, SkillShelvesManager(currencyType))
        giftAdapter.showStateViewHelper(binding.giftshelvesrvGs, EmptyItemState())

        scrollHelper = PagingScrollHelper()
        // This runs after the adapter and layout manager are set on the RecyclerView. It registers
        // this fragment for page callbacks and starts at position 0.
        scrollHelper?.run {
            setUpRecycleView(binding.giftshelvesrvGs)
            updateLayoutManger()
            setOnPageChangeListener(this@SkillShelvesFragment)
            scrollToPosition(0)
        }

        giftAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(viewHolder: BaseViewHolder?) {
                // The tap is handled only when the double-click guard returns true.
                if (OnClickUtils.doPreventDoubleClick()) {
                    val item = viewHolder?.itemData as GiftCounterListResponseDataList
                    SLLogger.kklog("id1:${item.counterId}")
                    SLLogger.kklog("id2:${FamilySkillShelvesDialog.lastChose?.counterId}")
                    SLLogger.kklog("id3:${item.counterId == FamilySkillShelvesDialog.lastChose?.counterId}")
                    // lastChose is shared state on the dialog's companion. If it is null, the
                    // comparison is false and the launch goes ahead.
                    if (item.counterId == FamilySkillShelvesDialog.lastChose?.counterId) {
                        // Same skill as the last chosen one: nothing to launch
                        return
                    }
                    val map = hashMapOf<String, Any>()
                    // A null currency, or one not listed here, leaves "type" out of the analytics
                    // map. Only "name" is recorded then.
                    currencyType?.let { type ->
                        when(type) {
                            MoneyType.PROP -> map["type"] = "道具"
                            MoneyType.YUAN_BAO -> map["type"] = "元宝"
                            MoneyType.JEWEL -> map["type"] = "钻石"
                            else -> {}
                        }
                    }
                    map["name"] = item.name
                    MobclickAgent.onEventObject(mContext, "room_skill_launch", map)
                    listener?.doLaunchSkills(currencyType, item)
                }
            }

        })
    }

    override fun initData() {
        // A null list leaves the adapter untouched, so the empty-state view stays visible.
        giftList?.let { giftAdapter.setDataItems(it) }
    }

    override fun onEventWithMain(events: EventEntity) {
        super.onEventWithMain(events)
        when(events.code) {
            Events.EVENT_SDK_REFRESH_SKILLLISTPROPSBALANCE -> {
                // Only the PROP shelf reloads on this event. Other currencies ignore it.
                if (currencyType == MoneyType.PROP) {
                    fetchSkillList()
                }
            }
            else -> {}
        }
    }

    private fun fetchSkillList(){
        val request = GiftCounterListRequest.newBuilder()
            .setType(CounterType.COUNTER_ROOM)
            .setRoomId( RoomManager.getInstance(mContext).roomID?:0)
            .setGoodsType(CounterGoodsType.SKILL_TYPE)
            .build()
        NetWorkManager.getInstance().sentRequest(ApiUrl.GIFTCOUNTERLIST, request.toByteArray(), {

            // The parsed list replaces every adapter item. The error callback does nothing, so the
            // current items stay after a failure.
            val list = GiftCounterListResponse.parseFrom(it).data.listList

            giftAdapter.setDataItems(list.asArrayList())


        }, { _, _, _ ->

        })
    }

    /**
     * Creates one dot per page. With pageCount 3, the right margins are 10dp, 10dp and 0, so only
     * the last dot has no trailing gap.
     */
    private fun initIndicatorView(pageCount: Int) {
        binding.vpindexGs.removeAllViews()
        for (i in 0 until pageCount) {
            val imageView = ImageView(context)
            // This first addView gives the ImageView LinearLayout params to read. The view is then
            // detached and added again with the adjusted params.
            binding.vpindexGs.addView(imageView)
            val params = imageView.layoutParams as LinearLayout.LayoutParams
            params.rightMargin = if (i == pageCount - 1) 0 else requireContext().dp2px(10f)
            imageView.setBackgroundResource(R.drawable.shape_circular_white40)
            //提前移除要添加的imageView的父控件
            (imageView.parent as ViewGroup?)?.removeView(imageView)
            binding.vpindexGs.addView(imageView, params)
            indicatorViews.add(imageView)
        }
    }

    override fun onPageChange(index: Int) {
        // The dot whose position equals index gets the solid drawable and the others get the 40
        // variant. An index beyond the list highlights no dot.
        for(i in indicatorViews.indices) {
            indicatorViews[i].setBackgroundResource(if(i == index) R.drawable.shape_circular_white else R.drawable.shape_circular_white40)
        }
        // Rebinds all visible items after each page change.
        giftAdapter.notifyDataSetChanged()
    }
}
