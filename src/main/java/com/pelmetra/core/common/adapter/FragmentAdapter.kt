/*
 * Supplies ViewPager2 with a fixed list of already-built fragments, one page per list entry in
 * list order.
 */
package com.pelmetra.core.common.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import java.util.ArrayList

class FragmentAdapter(
var mFragments: ArrayList<Fragment>, fragmentManager: FragmentManager,
lifecycle: Lifecycle
):FragmentStateAdapter(fragmentManager,lifecycle){
override fun getItemCount(): Int {
return mFragments.size
}

override fun createFragment(position: Int): Fragment {
// Returns the stored instance rather than creating a new one; position must be below
// mFragments.size or the list access throws.
return mFragments[position]
}
}
