/*
 * Shows two DressUpFragment pages in a tabbed view pager, both for the mall list of one dress
 * type: the first for items with ActiveType CAN_BUY, the second for ACTIVE. The listener and dress
 * type set through the secondary constructor are passed to each child page, and the tab titles
 * come from string resources in the same order as the pages.
 */
package com.pelmetra.core.mall.ui.fragment

import androidx.fragment.app.Fragment

import com.pelmetra.core.R
import com.pelmetra.core.base.SLSimpleFragment
import com.pelmetra.core.databinding.SlFragmentMalldressupBinding
import com.pelmetra.core.gift.adapter.BaseFragmentPagerAdapter
import com.pelmetra.core.mall.listener.OnMallSelectListener

import xuwu.solo.enums.Enum.MallEnum

/**
 * When the platform recreates the fragment through this no-arg constructor, listener stays null
 * and dressType falls back to HEAD.
 */
class MallDressupFragment constructor() :
    SLSimpleFragment<SlFragmentMalldressupBinding>() {
    var listener: OnMallSelectListener? = null
    private var dressType: MallEnum.DressType = MallEnum.DressType.HEAD

    constructor(
        listener: OnMallSelectListener?,
        dressType: MallEnum.DressType
    ) : this() {
        this.listener = listener
        this.dressType = dressType
    }

    override fun initView() {

        // Page order must match the order of titles, since both lists go to the adapter together.
        fragments.add(DressUpFragment(listener, MallEnum.ListType.MALL, dressType, MallEnum.ActiveType.CAN_BUY,false))
        fragments.add(DressUpFragment(listener, MallEnum.ListType.MALL, dressType, MallEnum.ActiveType.ACTIVE,false))

        val adapter =
            BaseFragmentPagerAdapter(childFragmentManager)

        binding.slVpHd.adapter = adapter
        // A limit of 4 is above the page count, so both pages stay alive while switching tabs.
        binding.slVpHd.offscreenPageLimit = 4
        binding.slTablayoutHd.setupWithViewPager(binding.slVpHd)
        adapter.upFragments(fragments, titles)
    }

    override fun initData() {
    }

    private val titles by lazy {
        arrayListOf<String>(
            getString(R.string.sl_buy),
            getString(R.string.sl_activity),
        )
    }

    private val fragments by lazy {
        arrayListOf<Fragment>()
    }


}
