/*
 * Shows a tabbed ranking screen with four pages in a ViewPager linked to a tab layout: three
 * RankListFragment pages for the wealth, charm and BAIZHAN rank types, and a SkillRankListFragment
 * for ANCHOR. initView builds the pages and hands them, with their titles, to the adapter.
 * initData swaps the background image whenever a page is selected. The title bar's right button
 * opens a web view with the ranking explanation URL.
 */
package com.pelmetra.core.common.ui.activity

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.pelmetra.core.R
import com.pelmetra.core.base.SLSimpleActivity
import com.pelmetra.core.common.SLConstant
import com.pelmetra.core.common.ui.fragment.RankListFragment
import com.pelmetra.core.common.ui.fragment.SkillRankListFragment
import com.pelmetra.core.databinding.SlActivityRanklistBinding
import com.pelmetra.core.gift.adapter.BaseFragmentPagerAdapter
import com.pelmetra.core.solosdk.SoloLive
import xuwu.solo.enums.Enum.CommonEnum

class RankListActivity : SLSimpleActivity<SlActivityRanklistBinding>() {

    /**
     * The order matches the fragments added in initView, and both lists go to upFragments
     * together.
     */
    private val titles by lazy {
        arrayListOf(
            getString(R.string.sl_rank_richlist),
            getString(R.string.sl_rank_charmist),
            getString(R.string.sl_rank_battlelist),
            getString(R.string.sl_other)
        )
    }

    /**
     * onPageSelected uses this list's size to find the last page.
     */
    private val fragments by lazy {
        arrayListOf<Fragment>()
    }

    override fun titleBarID(): Int {
        return R.id.sl_titlebar_rl
    }

    override fun initView() {
        fragments.add(
            RankListFragment(CommonEnum.RankAttrType.WEALTH_RANK)
        )
        fragments.add(
            RankListFragment(CommonEnum.RankAttrType.CHARM_RANK)
        )
        fragments.add(
            RankListFragment(CommonEnum.RankAttrType.BAIZHAN_RANK)
        )
        fragments.add(
            SkillRankListFragment(CommonEnum.RankAttrType.ANCHOR)
        )
        val adapter =
            BaseFragmentPagerAdapter(
                supportFragmentManager
            )
        binding.slVpRla.adapter = adapter
        // With four pages, a limit of 4 is at least the three neighbours of any page, so the
        // ViewPager keeps every page alive.
        binding.slVpRla.offscreenPageLimit = 4
        binding.slTablayoutRl.setupWithViewPager(binding.slVpRla)
        adapter.upFragments(fragments, titles)
    }

    override fun initData() {

        binding.slVpRla.addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            // The last page (skill ranking) uses its own background
            override fun onPageSelected(position: Int) {
                // With four fragments, position 3 (SkillRankListFragment) gets the skill
                // background, and positions 0 to 2 get the default one.
                if (position == fragments.size - 1) {
                    binding.slBgcoverRl.setImageResource(R.mipmap.sl_rankskillbg)
                } else {
                    binding.slBgcoverRl.setImageResource(R.mipmap.sl_rankbg)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}

        })
    }

    override fun onRightClick(v: View?) {
        super.onRightClick(v)
        // An empty URL is passed when sysConfigData or its rankExplainUrl is null, and the page
        // title is a fixed string.
        SoloLive.getInstance()
            .launcherWebViewActivity(this, SLConstant.sysConfigData?.rankExplainUrl ?: "", "排行榜说明")
    }

}
