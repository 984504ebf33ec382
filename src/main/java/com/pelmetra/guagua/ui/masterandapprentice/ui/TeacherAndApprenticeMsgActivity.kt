/*
 * Shows a title bar over two tabs bound to a ViewPager. Both tabs are
 * TeacherApprenticeApplyFragment pages, built with 0 and 1 and titled for worshipping teachers and
 * recruiting. The "id" extra chooses which tab is open first. For example, 1 opens the recruit
 * tab.
 */
package com.pelmetra.guagua.ui.masterandapprentice.ui

import android.view.View
import androidx.fragment.app.Fragment
import com.pelmetra.core.base.SLSimpleActivity
import com.pelmetra.core.databinding.SlActivityTabViewpagerBinding
import com.pelmetra.core.gift.adapter.BaseFragmentPagerAdapter
import com.pelmetra.guagua.R
import com.pelmetra.guagua.ui.masterandapprentice.fragment.TeacherApprenticeApplyFragment

class TeacherAndApprenticeMsgActivity : SLSimpleActivity<SlActivityTabViewpagerBinding>(), View.OnClickListener {
    override fun statusBarDarkFont(): Boolean = true
    override fun titleBarID(): Int {
        return R.id.sl_titlebar_r
    }

    private val titles by lazy {
        arrayListOf(getString(R.string.sl_worship_teachers), getString(R.string.sl_recruit))
    }
    private val fragments by lazy { arrayListOf<Fragment>() }

    override fun initView() {
        titleBar.setTitle(getString(R.string.sl_teacher_apply))
        // id 为默认选中的页签
        val position = intent.getIntExtra("id", 0)
        fragments.add(TeacherApprenticeApplyFragment(0))
        fragments.add(TeacherApprenticeApplyFragment(1))
        val adapter = BaseFragmentPagerAdapter(supportFragmentManager)
        binding.slViewPager.adapter = adapter
        binding.slViewPager.offscreenPageLimit = 2
        binding.slTabLayout.setupWithViewPager(binding.slViewPager)
        // The titles list pairs by index with the fragments list, so index 0 is the
        // worship-teachers tab and index 1 is the recruit tab.
        adapter.upFragments(fragments, titles)
        // Page 0 is already current after the adapter is filled, so only a positive id needs a
        // switch. The switch comes after upFragments so that the target page exists.
        if (position > 0) {
            binding.slViewPager?.currentItem = position
        }
    }

    override fun initData() {
    }


    override fun onClick(v: View?) {
    }
}
