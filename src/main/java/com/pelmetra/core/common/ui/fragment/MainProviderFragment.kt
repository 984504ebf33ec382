package com.pelmetra.core.common.ui.fragment

import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import com.pelmetra.core.R
import com.pelmetra.core.base.SLSimpleFragment
import com.pelmetra.core.common.adapter.FragmentViewPagerAdapter
import com.pelmetra.core.databinding.SlFragmentMainproviderBinding
import com.pelmetra.core.im.ui.fragment.MessageTabFragment

/***
 * 首页
 */


class MainProviderFragment : SLSimpleFragment<SlFragmentMainproviderBinding>() {
    private var currentPosition = 0
    private val fragments: ArrayList<Fragment> by lazy { ArrayList() }

    override fun initView() {
        fragments.clear()
        // Every page is marked visible up front, including the ones that start offscreen.
        fragments.add(HomePageFragment().also { it.setUserVisibleHint(true) })
        fragments.add(MessageTabFragment().also { it.setUserVisibleHint(true) })
        fragments.add(MyFragment().also { it.setUserVisibleHint(true) })
        // The limit equals the page count, so all three pages stay alive while switching.
        binding.slMainvpMp.setOffscreenPageLimit(fragments.size)
        binding.slMainvpMp.adapter = FragmentViewPagerAdapter(
                childFragmentManager, lifecycle, fragments
        )
        // Checked before the listener is attached, so no switch fires here. The pager is already
        // on item 0.
        binding.slMainrgMp.check(R.id.sl_homepage_mp)
        binding.slMainrgMp.setOnCheckedChangeListener(object :
                RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(p0: RadioGroup?, p1: Int) {
                // The button ids map to indexes 0 to 2 in the same order as the fragments list.
                // Any other id keeps the previous position.
                when (p1) {
                    R.id.sl_homepage_mp -> {
                        currentPosition = 0
                    }
                    R.id.sl_messagepage_mp -> {
                        currentPosition = 1
                    }
                    R.id.sl_mypage_mp -> {
                        currentPosition = 2
                    }
                }
                // false jumps straight to the page without a scroll animation.
                binding.slMainvpMp.setCurrentItem(currentPosition, false)
            }
        })
    }

    override fun initData() {
    }

}
