/*
 * Two-tab screen: a ViewPager holds PlaymateFragment(0) and PlaymateFragment(1), and the TabLayout
 * takes its labels from titles, in the same order.
 */
package com.pelmetra.core.common.ui.activity

import android.view.View

import androidx.fragment.app.Fragment

import com.pelmetra.core.R
import com.pelmetra.core.base.SLSimpleActivity
import com.pelmetra.core.common.ui.fragment.PlaymateFragment
import com.pelmetra.core.databinding.SlActivityTabViewpagerBinding
import com.pelmetra.core.gift.adapter.BaseFragmentPagerAdapter

class MinePlaymateActivity: SLSimpleActivity<SlActivityTabViewpagerBinding>(), View.OnClickListener {

    /**
     * Order must match fragments: index 0 pairs with sl_already_matching and index 1 with
     * sl_prepare_matching.
     */
    private val titles: ArrayList<String> by lazy {
        arrayListOf(getString(R.string.sl_already_matching),getString(R.string.sl_prepare_matching))
    }
    /**
     * initView appends to this list, so calling it again would add duplicate pages.
     */
    private val fragments: ArrayList<Fragment> by lazy {
        arrayListOf<Fragment>()
    }

    override fun titleBarID(): Int  = R.id.sl_titlebar_r

    override fun statusBarDarkFont(): Boolean = true

    override fun initView() {
        // The Int argument is the only difference between the two pages.
        fragments.add(PlaymateFragment(0))
        fragments.add(PlaymateFragment(1))

        val adapter = BaseFragmentPagerAdapter(supportFragmentManager)
        binding.slViewPager.adapter = adapter
        // A limit of 2 keeps both pages alive, so neither is rebuilt when switching tabs.
        binding.slViewPager.offscreenPageLimit = 2
        binding.slTabLayout.setupWithViewPager(binding.slViewPager)
        adapter.upFragments(fragments,titles)
    }

    override fun initData() {
    }

    override fun onClick(v: View?) {
    }
}
