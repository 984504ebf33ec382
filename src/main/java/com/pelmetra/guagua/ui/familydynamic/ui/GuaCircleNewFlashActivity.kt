/*
 * Shows two fragments, an interaction-message list and the user's own circle, as tabs over a
 * ViewPager under a titled bar. The fragment list and the title list are filled in the same order,
 * so each index pairs a page with its tab label. A back press on the second tab goes to that
 * fragment first. Destroying the activity releases every player held by SLPLPlayerManager.
 */
package com.pelmetra.guagua.ui.familydynamic.ui

import android.view.View
import androidx.fragment.app.Fragment
import com.pelmetra.core.base.SLSimpleActivity
import com.pelmetra.core.databinding.SlActivityTabViewpagerBinding
import com.pelmetra.core.gift.adapter.BaseFragmentPagerAdapter
import com.pelmetra.core.widget.SLPLPlayerManager
import com.pelmetra.guagua.R
import com.pelmetra.guagua.ui.familydynamic.fragment.InteractionMsgFragment
import com.pelmetra.guagua.ui.familydynamic.fragment.MineGuaCircleFragment

class GuaCircleNewFlashActivity : SLSimpleActivity<SlActivityTabViewpagerBinding>(),
    View.OnClickListener {
    /**
     * Lazy so getString runs after the activity has its resources; index 0 labels the interaction
     * tab and index 1 the mine tab.
     */
    private val titles by lazy {
        arrayListOf(
            getString(R.string.sl_interaction_msg),
            getString(R.string.sl_mine_gua_circle)
        )
    }
    private val fragments: ArrayList<Fragment> by lazy { arrayListOf() }
    override fun initData() {
    }

    override fun initView() {
        titleBar.setTitle(getString(R.string.sl_gua_circle_new_flash))
        fragments.add(InteractionMsgFragment())
        fragments.add(MineGuaCircleFragment())
        val adapter = BaseFragmentPagerAdapter(supportFragmentManager)
        binding.slViewPager.adapter = adapter
        // With only two pages, a limit of 2 keeps both fragments alive, so switching tabs does not
        // recreate them.
        binding.slViewPager.offscreenPageLimit = 2
        binding.slTabLayout.setupWithViewPager(binding.slViewPager)
        // The lists are handed over after the tab layout is bound; fragments and titles must keep
        // matching order.
        adapter.upFragments(fragments, titles)
    }

    override fun onClick(v: View?) {
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after super.onDestroy, so players from either tab are released once the screen is
        // gone.
        SLPLPlayerManager.releaseAll()
    }

    override fun onBackPressed() {
        // The press is consumed only when the current page is the MineGuaCircleFragment and its
        // onBackPressed returns true; otherwise the default back handling runs.
        if (fragments[binding.slViewPager.currentItem] is MineGuaCircleFragment && (fragments[binding.slViewPager.currentItem] as MineGuaCircleFragment).onBackPressed()) {
            return
        }
        super.onBackPressed()
    }

    override fun statusBarDarkFont(): Boolean {
        return true
    }

    override fun titleBarID(): Int {
        return R.id.sl_titlebar_r
    }
}
