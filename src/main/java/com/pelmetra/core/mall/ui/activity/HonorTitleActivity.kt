/*
 * Shows the MY and MALL HonorTitleListFragment lists as two tabbed ViewPager pages under one
 * refresh layout. The activity receives that layout's refresh and load-more callbacks and passes
 * each to the fragment of the current page, so the fragments list must keep the pager's page
 * order. Load-more is enabled only on the MALL page.
 */
package com.pelmetra.core.mall.ui.activity

import androidx.viewpager.widget.ViewPager

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.pelmetra.core.R
import com.pelmetra.core.base.SLSimpleActivity
import com.pelmetra.core.common.SLPreference
import com.pelmetra.core.common.user.UserManager
import com.pelmetra.core.databinding.SlActivityHonortitleBinding
import com.pelmetra.core.gift.adapter.BaseFragmentPagerAdapter
import com.pelmetra.core.mall.ui.fragment.HonorTitleListFragment
import com.pelmetra.core.util.channelbus.EventEntity
import com.pelmetra.core.util.channelbus.Events

import xuwu.solo.enums.Enum.MallEnum.ActiveType
import xuwu.solo.enums.Enum.MallEnum.DressType
import xuwu.solo.enums.Enum.MallEnum.ListType

class HonorTitleActivity : SLSimpleActivity<SlActivityHonortitleBinding>(), OnRefreshListener,
    OnLoadMoreListener {
    /**
     * Kept in step with titles: entry i is page i of the pager and tab i, as upFragments receives
     * both lists.
     */
    private val fragments: ArrayList<HonorTitleListFragment> by lazy { arrayListOf() }
    private val titles: ArrayList<String> by lazy { arrayListOf() }

    override fun titleBarID(): Int = R.id.sl_titlebar_ht

    override fun initView() {
        binding.slRefreshlayout.setOnRefreshListener(this)
        binding.slRefreshlayout.setOnLoadMoreListener(this)
        binding.slRefreshHeader.setColorSchemeResources(
            R.color.color_272729,
            R.color.color_272729,
            R.color.color_272729
        )
        titles.add(getString(R.string.sl_mytitle))
        titles.add(getString(R.string.sl_alltitle))
        // Both fragments share DressType.LIGHT, ActiveType.UNSPECIFIED_ALL and the stored user ID,
        // differing only in ListType, MY here and MALL next.
        fragments.add(
            HonorTitleListFragment(
                ListType.MY,
                DressType.LIGHT,
                ActiveType.UNSPECIFIED_ALL,
                SLPreference.fetchUserID()
            )
        )
        fragments.add(
            HonorTitleListFragment(
                ListType.MALL,
                DressType.LIGHT,
                ActiveType.UNSPECIFIED_ALL,
                SLPreference.fetchUserID()
            )
        )

        // The pager opens on page 0, the MY list, and onPageSelected fires only on later page
        // changes, so load-more starts off here.
        binding.slRefreshlayout.setEnableLoadMore(false)
        val adapter = BaseFragmentPagerAdapter(supportFragmentManager)
        binding.slVpHt.adapter = adapter
        adapter.upFragments(fragments, titles)
        binding.slTablayoutHt.setupWithViewPager(binding.slVpHt)
        binding.slVpHt.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                if (position == 0) {
                    binding.slRefreshlayout.setEnableLoadMore(false)
                } else {
                    binding.slRefreshlayout.setEnableLoadMore(true)
                }

            }
        })
    }

    override fun initData() {

    }

    override fun onEventWithMain(events: EventEntity) {
        super.onEventWithMain(events)
        when (events.code) {
            Events.EVENT_REFRESH_MARRY_INFO -> {//刷新婚房信息
                // autoRefresh starts the refresh animation and calls onRefresh, which reloads the
                // page shown now.
                binding.slRefreshlayout.autoRefresh()
            }
            else -> {
            }
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // One refresh layout serves both pages, so the callback goes to the fragment at the
        // pager's current index.
        fragments[binding.slVpHt.currentItem].onRefresh(refreshLayout)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        fragments[binding.slVpHt.currentItem].onLoadMore(refreshLayout)
    }

    override fun onDestroy() {
        // Refreshes the user info with an empty callback before the activity is torn down, so the
        // result is not handled here.
        UserManager.refreshUserInfo {  }
        super.onDestroy()
    }
}
