/*
 * Creates a new HomePageFragment on each call, for callers that take a fragment supplier.
 */
package com.pelmetra.guagua.ui

import com.pelmetra.core.common.ui.fragment.HomePageFragment

internal object MainPageHomePageFragmentFactory : () -> HomePageFragment {
    override fun invoke(): HomePageFragment {
        return HomePageFragment()
    }
}
