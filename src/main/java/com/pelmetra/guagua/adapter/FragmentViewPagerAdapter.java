/*
 * Gives ViewPager2 the fragments from a supplied list, one per position. The list is kept as
 * given, and both the page count and each page come from it.
 */
package com.pelmetra.guagua.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/** ViewPager2 pages, one fragment instance per position. */
public class FragmentViewPagerAdapter extends FragmentStateAdapter {

    private final List<Fragment> fragments;

    public FragmentViewPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle, List<Fragment> fragments) {
        super(fragmentManager, lifecycle);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // The stored instance is returned for each position rather than a newly created fragment.
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
