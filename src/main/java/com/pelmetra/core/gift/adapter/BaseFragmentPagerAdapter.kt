/*
 * Pages a replaceable list of fragments, with optional titles, through FragmentPagerAdapter.
 * upFragments swaps the whole list and notifies the pager. Because getItemPosition always returns
 * POSITION_NONE, the pager drops every existing page and asks for them again. currentFragment
 * holds the page most recently set as primary.
 */
package com.pelmetra.core.gift.adapter

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class BaseFragmentPagerAdapter @JvmOverloads constructor(fm: FragmentManager, behavior: Int = BEHAVIOR_SET_USER_VISIBLE_HINT) : FragmentPagerAdapter(fm, behavior) {

    private var titles: List<String>? = null
    private val fragments: ArrayList<Fragment> = ArrayList()

    override fun getItem(position: Int): Fragment {
        return fragments[position]!!
    }

    override fun getCount(): Int = fragments.size

    private var currentFragment: Fragment? = null

    override fun setPrimaryItem(container: ViewGroup, position: Int, any: Any) {
        if (currentFragment !== any) {
            this.currentFragment = any as Fragment
        }
        super.setPrimaryItem(container, position, any)
    }

    override fun getItemId(position: Int): Long {
        // 以该位置Fragment的hashCode作为标识
        return fragments[position].hashCode().toLong()
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // titles is indexed directly, so a null list gives a null title, while a list shorter than
        // fragments throws for the later positions.
        return titles?.get(position)
    }

    fun upFragments(fragments: List<Fragment>, titles: List<String>? = null) {
        this.fragments.clear()
        this.fragments.addAll(fragments)
        this.titles = titles

        notifyDataSetChanged() // 通知 PagerAdapter 数据已更改
    }

    override fun getItemPosition(any: Any): Int {
        return POSITION_NONE
    }

}
