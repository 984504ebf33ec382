/*
 * Shows a two-tab prop mall, one PropMallFragment page per currency (diamond and yuanbao), on a
 * ViewPager linked to a tab layout. The title bar's right button opens SoloMallActivity. Leaving
 * the screen asks the SDK to refresh user info.
 */
package com.pelmetra.core.mall.ui.activity

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import com.pelmetra.core.R
import com.pelmetra.core.base.SLSimpleActivity
import com.pelmetra.core.databinding.SlActivityPropsmallBinding
import com.pelmetra.core.gift.adapter.BaseFragmentPagerAdapter
import com.pelmetra.core.mall.listener.OnPropsMallSelectListener
import com.pelmetra.core.mall.ui.fragment.PropMallFragment
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.util.LauncherHelper

import xuwu.solo.enums.Enum.CommonEnum.MoneyType

class PropsMallActivity : SLSimpleActivity<SlActivityPropsmallBinding>(), OnPropsMallSelectListener {

    /**
     * Tab labels are paired with the fragments by position, so this order must stay the same as
     * the order of the adds in initView.
     */
    private val titles by lazy {
        arrayListOf(getString(R.string.sl_diamond), getString(R.string.sl_yuanbao))
    }

    private val fragments by lazy {
        arrayListOf<Fragment>()
    }

    override fun titleBarID(): Int {
        return R.id.sl_titlebar_pm
    }

    override fun initData() {

    }

    override fun initView() {
        // Diamond page first and yuanbao page second, matching the titles list.
        fragments.add(PropMallFragment(MoneyType.JEWEL))
        fragments.add(PropMallFragment(MoneyType.YUAN_BAO))
        val mAdapter = BaseFragmentPagerAdapter(supportFragmentManager)
        binding.slVpPm.adapter = mAdapter
        // The limit is larger than the two pages, so the off-screen page is kept rather than torn
        // down when the user switches tabs.
        binding.slVpPm.offscreenPageLimit = 4
        binding.slTablayoutPm.setupWithViewPager(binding.slVpPm)
        mAdapter.upFragments(fragments, titles)
    }

    override fun onRightClick(v: View?) {
        super.onRightClick(v)
        // Both flags are passed as false to the opened mall screen.
        LauncherHelper.startActivity(this, SoloMallActivity::class.java, Bundle().apply {
            putBoolean("bundle_ismall", false)
            putBoolean("bundle_shownext", false)
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // refresh balance after leaving the mall; result is ignored
        SoloLive.getInstance().refreshUserInfo {

        }
    }
}
