/*
 * Base for fragments with a refreshable list; subclasses handle pull-to-refresh and load-more.
 */
package com.pelmetra.core.common.ui.fragment

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.pelmetra.core.base.SLSimpleFragment
import com.pelmetra.core.databinding.SlWidgetRecycleviewBinding

abstract class RecyclerViewFragment:SLSimpleFragment<SlWidgetRecycleviewBinding>() {

    abstract fun onRefresh(refreshLayout: RefreshLayout);
    abstract fun onLoadMore(refreshLayout: RefreshLayout)
}
