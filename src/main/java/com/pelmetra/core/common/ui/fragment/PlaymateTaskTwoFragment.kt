/*
 * Shows two task pages as tabs in a ViewPager and passes refresh and scroll requests up to the
 * hosting OnPlaymateVpListener. initView builds one PlaymateTaskTwoLineFragment per tab from
 * entries of data and gives each this fragment as its OnPlaymateTaskTwoListener. The pages report
 * time strings back through showTime, and only the selected tab's value reaches the shared time
 * label. Load-more does nothing here.
 */
package com.pelmetra.core.common.ui.fragment

import android.view.View
import androidx.fragment.app.Fragment
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.pelmetra.core.R
import com.pelmetra.core.base.SLSimpleFragment
import com.pelmetra.core.common.listener.OnPlaymateTaskTwoListener
import com.pelmetra.core.common.listener.OnPlaymateVpListener
import com.pelmetra.core.databinding.FragmentPlaymateTaskTwoBinding
import com.pelmetra.core.gift.adapter.BaseFragmentPagerAdapter
import com.pelmetra.core.util.setViewClick
import xuwu.solo.enums.Enum.CommonEnum
import xuwu.solo.play.Play

class PlaymateTaskTwoFragment(
    var data: List<Play.PlayTaskListResponseDataList>,
    var listener: OnPlaymateVpListener? = null,
) : SLSimpleFragment<FragmentPlaymateTaskTwoBinding>(), OnRefreshListener, OnLoadMoreListener, View.OnClickListener, OnPlaymateTaskTwoListener {

    /**
     * The no-arg form starts with an empty list, so data must be filled before initView indexes
     * into it.
     */
    constructor() : this(ArrayList())

    /**
     * Lazy, so getString runs on first use in initView, after the fragment is attached, rather
     * than at construction.
     */
    private val titles: ArrayList<String> by lazy {
        arrayListOf(
            getString(R.string.line_one),
            getString(R.string.line_two)
        )
    }

    private val fragments: ArrayList<Fragment> by lazy {
        arrayListOf()
    }

    private var baseFragmentPagerAdapter: BaseFragmentPagerAdapter? = null

    override fun onRefresh(refreshLayout: RefreshLayout) {
        listener?.refresh()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {

    }

    override fun initView() {
        activity?.let {
            setViewClick(it, this@PlaymateTaskTwoFragment, binding.imgLast)
        }
        // INVISIBLE rather than GONE keeps the tip's space, so the layout does not shift when the
        // type changes.
        binding.slPlaymateTipsTv.visibility =
            if (data[1].type == CommonEnum.TaskType.PLAY_OLD_TWO_ONE_TASK) View.VISIBLE else View.INVISIBLE
        // Tab 0 takes data[1] and tab 1 takes data[2]; data[0] is never read here, so data needs
        // at least three entries.
        fragments.add(
            PlaymateTaskTwoLineFragment(
                0,
                data[1],
                listener,
                this
            )
        )
        fragments.add(
            PlaymateTaskTwoLineFragment(
                1,
                data[2],
                listener,
                this
            )
        )
        baseFragmentPagerAdapter = BaseFragmentPagerAdapter(childFragmentManager)
        binding.viewPager.adapter = baseFragmentPagerAdapter
        // With only two pages, both stay alive, so the hidden tab keeps calling showTime.
        binding.viewPager.offscreenPageLimit = 2
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        baseFragmentPagerAdapter?.upFragments(fragments, titles)
    }

    override fun initData() {

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_last -> {
                listener?.scrollToPosition(0)
            }
        }
    }

    /**
     * Both pages call this. For example, if tab 0 is selected, a call with position 1 is ignored.
     */
    override fun showTime(time: String, position: Int) {
        if (binding.viewPager.currentItem == position) {
            binding.tvTimeContent.text = time
        }
    }
}
