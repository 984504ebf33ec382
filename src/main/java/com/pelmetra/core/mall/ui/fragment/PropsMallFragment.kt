/*
 * Hosts two PropMallFragment pages, one for the JEWEL money type and one for YUAN_BAO, in a
 * ViewPager linked to a tab layout. The tab titles come from string resources and must stay in the
 * same order as the pages. When the fragment is destroyed, it asks SoloLive to refresh the user
 * info and ignores the result.
 */
package com.pelmetra.core.mall.ui.fragment

import androidx.fragment.app.Fragment
import com.pelmetra.core.R
import com.pelmetra.core.base.SLSimpleFragment
import com.pelmetra.core.databinding.SlFragmentPropsmallBinding
import com.pelmetra.core.gift.adapter.BaseFragmentPagerAdapter
import com.pelmetra.core.mall.listener.OnPropsMallSelectListener
import com.pelmetra.core.solosdk.SoloLive
import xuwu.solo.enums.Enum

/**
 * 道具商城
 **/
class PropsMallFragment : SLSimpleFragment<SlFragmentPropsmallBinding>(),
    OnPropsMallSelectListener {

    private val titles by lazy {
        arrayListOf(
            getString(R.string.sl_diamond),
            getString(R.string.sl_yuanbao)
        )
    }
    private val fragments by lazy { ArrayList<Fragment>() }

    override fun initView() {
        // The page order must match titles: the diamond title first, then the yuanbao title.
        fragments.add(PropMallFragment(Enum.CommonEnum.MoneyType.JEWEL))
        fragments.add(PropMallFragment(Enum.CommonEnum.MoneyType.YUAN_BAO))

        val fragmentPagerAdapter = BaseFragmentPagerAdapter(childFragmentManager)
        binding.slVpPm.adapter = fragmentPagerAdapter
        // A limit of 4 is larger than the two pages, so both pages stay loaded.
        binding.slVpPm.offscreenPageLimit = 4
        binding.slTablayoutPm.setupWithViewPager(binding.slVpPm)

        fragmentPagerAdapter.upFragments(fragments, titles)
    }

    override fun onDestroy() {
        super.onDestroy()
        SoloLive.getInstance().refreshUserInfo {_ -> }
    }

    override fun initData() {
    }
}
