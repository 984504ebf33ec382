/*
 * Shows two ActiveRoomForbiddenFragment pages, built with true and with false, in a view pager
 * linked to a tab layout. The two tab titles come from string resources and are listed in the same
 * order as the fragments.
 */
package com.pelmetra.core.room.ui.activity

import androidx.fragment.app.Fragment
import com.pelmetra.core.R
import com.pelmetra.core.base.SLSimpleActivity
import com.pelmetra.core.databinding.SlActivityActiveroomforbiddenBinding
import com.pelmetra.core.gift.adapter.BaseFragmentPagerAdapter
import com.pelmetra.core.room.ui.fragment.ActiveRoomForbiddenFragment

/**
 * 房间封禁
 */
class ActiveRoomForbiddenActivity : SLSimpleActivity<SlActivityActiveroomforbiddenBinding>() {

    override fun titleBarID(): Int = R.id.sl_titlebar_arf

    /** 标题集合 */
    private val titles by lazy {
        arrayListOf(
                getString(R.string.sl_forbidden),
                getString(R.string.sl_forbidden_enter)
        )
    }

    private val fragment by lazy { arrayListOf<Fragment>() }

    override fun initData() {}

    override fun initView() {
        // initView appends to the lazily created list, so each call adds two more fragments to the
        // same list.
        fragment.apply {
            add(ActiveRoomForbiddenFragment(true))
            add(ActiveRoomForbiddenFragment(false))
        }
        val adapter = BaseFragmentPagerAdapter(
                supportFragmentManager
        )
        binding.slVpArf.adapter = adapter
        binding.slTablayoutArf.setupWithViewPager(binding.slVpArf)
        // Fragments and titles are paired by index, so both lists must keep the same length and
        // order.
        adapter.upFragments(fragment, titles)
    }
}
