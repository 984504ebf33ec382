package com.pelmetra.core.common.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Lifecycle

/**
 * ViewPager pages held as fragment instances, one per position. Pages get setUserVisibleHint
 * calls on switching, which SLSimpleFragment's lazy init listens to. The lifecycle is the host's;
 * the pages themselves follow the FragmentManager.
 */
class FragmentViewPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val fragments: List<Fragment>
) : FragmentPagerAdapter(fragmentManager, BEHAVIOR_SET_USER_VISIBLE_HINT) {

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount(): Int = fragments.size
}
