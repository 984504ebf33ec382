/*
 * Shows a contribution ranking as three pages in a ViewPager: this live, weekly and monthly. Each
 * page is a ContributionRankListFragment given the same roomID and listener. A tab click only
 * moves the pager, and the pager's page-selected callback then restyles the tabs, so the pager
 * alone decides which tab looks active. The tab list, the page list and the click mapping all use
 * the order 0 this live, 1 weekly, 2 monthly.
 */
package com.pelmetra.core.room.ui.fragment

import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.pelmetra.core.R
import com.pelmetra.core.base.SLSimpleFragment
import com.pelmetra.core.databinding.SlFragmentContributionrankBinding
import com.pelmetra.core.gift.adapter.BaseFragmentPagerAdapter
import com.pelmetra.core.room.ui.dialog.RoomUserRankListDialog
import com.pelmetra.core.util.setViewClick

import xuwu.solo.enums.Enum.CommonEnum

class ContributionRankFragment(var roomID: Int? = null, var listener: RoomUserRankListDialog.OnDialogDismissListener? = null) :
    SLSimpleFragment<SlFragmentContributionrankBinding>(), View.OnClickListener {

    /**
     * Null until initView sets it; initData passes pages through a safe call, so pages load only
     * if initView has already run.
     */
    private var rankVpAdapter: BaseFragmentPagerAdapter?=null
    private val fragments by lazy { arrayListOf<Fragment>() }
    private val tabViews by lazy { arrayListOf<TextView>() }


    override fun initView() {
        activity?.setViewClick(this, binding.slTabThislive,
            binding.slTabWeeklyrank, binding.slTabMonthrank)

        rankVpAdapter =  BaseFragmentPagerAdapter(childFragmentManager)
        binding.slRankvp.adapter = rankVpAdapter
        // With three pages, a limit of 2 keeps every page alive: from page 0, pages 1 and 2 are
        // both within two of it.
        binding.slRankvp.offscreenPageLimit = 2
    }

    override fun initData() {
        // Both lists are cleared first, so a repeat call does not add a second set of tabs or
        // pages.
        tabViews.clear()
        tabViews.add(binding.slTabThislive)
        tabViews.add(binding.slTabWeeklyrank)
        tabViews.add(binding.slTabMonthrank)

        fragments.clear()
        fragments.add(ContributionRankListFragment(CommonEnum.RankTimeType.THIS_FIELD,roomID,listener))
        fragments.add(ContributionRankListFragment(CommonEnum.RankTimeType.WEEK,roomID,listener))
        fragments.add(ContributionRankListFragment(CommonEnum.RankTimeType.MONTH,roomID,listener))
        rankVpAdapter?.upFragments(fragments)

        binding.slRankvp.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                updateTablyout(position)
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }

    private fun updateTablyout(position: Int) {

        // Every tab is reset to a transparent background and dark text, and then only the selected
        // one is highlighted; a position outside 0 to 2 leaves all tabs reset.
        for (tabView in tabViews) {
            tabView.background = ContextCompat.getDrawable(requireContext(), R.color.color_transparent)
            tabView.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_272729))
        }

        // The first tab uses a left-rounded shape, the last a right-rounded one, and the middle a
        // plain fill.
        when (position) {
            0-> {
                val tabView = tabViews[0]
                tabView.background = ContextCompat.getDrawable(requireContext(), R.drawable.shape_272729_left20)
                tabView.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_white))
            }
            1-> {
                val tabView = tabViews[1]
                tabView.background = ContextCompat.getDrawable(requireContext(), R.color.color_272729)
                tabView.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_white))
            }
            2-> {
                val tabView = tabViews[2]
                tabView.background = ContextCompat.getDrawable(requireContext(), R.drawable.shape_272729_right20)
                tabView.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_white))
            }
        }
    }

    override fun onClick(v: View?) {
        // A null view or an unknown id does nothing; setting currentItem lets onPageSelected
        // restyle the tabs.
        when(v?.id) {
            R.id.sl_tab_thislive -> {
                binding.slRankvp.currentItem = 0
            }
            R.id.sl_tab_weeklyrank -> {
                binding.slRankvp.currentItem = 1
            }
            R.id.sl_tab_monthrank -> {
                binding.slRankvp.currentItem = 2
            }
        }
    }
}
