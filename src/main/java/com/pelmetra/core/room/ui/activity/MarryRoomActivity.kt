/*
 * Shows two marry-room list tabs: initView creates two MarryRoomListFragment pages, gives them
 * with the two titles to a pager adapter and links the tab layout to the pager. The title bar's
 * right icon opens a web page from the system config's loverSiyiRule.
 */
package com.pelmetra.core.room.ui.activity

import android.view.View

import androidx.fragment.app.Fragment

import com.pelmetra.core.R
import com.pelmetra.core.base.SLSimpleActivity
import com.pelmetra.core.common.SLConstant
import com.pelmetra.core.databinding.SlActivityTabViewpagerBinding
import com.pelmetra.core.gift.adapter.BaseFragmentPagerAdapter
import com.pelmetra.core.room.ui.fragment.MarryRoomListFragment
import com.pelmetra.core.solosdk.SoloLive

class MarryRoomActivity : SLSimpleActivity<SlActivityTabViewpagerBinding>(), View.OnClickListener {

    /**
     * Titles and fragments both go to upFragments, with index 0 for the first tab and index 1 for
     * the second.
     */
    private val titles by lazy {
        arrayListOf(
            getString(R.string.sl_to_be_host_at_the_wedding),
            getString(R.string.sl_hosted_at_the_wedding)
        )
    }

    private val fragments by lazy {
        arrayListOf<Fragment>()
    }

    override fun titleBarID(): Int {
        return R.id.sl_titlebar_r
    }

    override fun onClick(v: View?) {

    }

    override fun onRightClick(v: View?) {
        super.onRightClick(v)
        val sysConfigData = SLConstant.getSysConfigData() ?: return
        // Does nothing if the system config has not been loaded yet.
        SoloLive.instance.launcherWebViewActivity(this, sysConfigData.loverSiyiRule, "婚姻说明")
    }

    override fun statusBarDarkFont(): Boolean {
        return true
    }

    override fun initView() {
        titleBar.titleView.text = getString(R.string.sl_marry_room)
        titleBar.rightView.setBackgroundResource(R.color.transparent_bg)
        titleBar.setRightIcon(R.mipmap.sl_explainicon)
        fragments.add(MarryRoomListFragment(0))
        fragments.add(MarryRoomListFragment(1))

        val adapter = BaseFragmentPagerAdapter(supportFragmentManager)
        binding.slViewPager.adapter = adapter
        // This runs after both fragments are added, so the limit is 2 and both tabs stay in
        // memory.
        binding.slViewPager.offscreenPageLimit = fragments.size
        binding.slTabLayout.setupWithViewPager(binding.slViewPager)
        // The pages are supplied only after the adapter and tab layout are wired to the pager.
        adapter.upFragments(fragments, titles)
    }

    override fun initData() {

    }
}
