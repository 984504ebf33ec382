package com.pelmetra.core.common.ui.fragment

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.pelmetra.core.base.SLSimpleFragment
import com.pelmetra.core.databinding.SlHomeRoomListBinding

/**
 * 首页房间列表父类
 */
abstract class HomeRoomListFragment : SLSimpleFragment<SlHomeRoomListBinding>() {

    /**
     * Subclasses supply their own refresh and load-more handling for the shared layout.
     */
    abstract fun onRefresh(refreshLayout: RefreshLayout)

    abstract fun onLoadMore(refreshLayout: RefreshLayout)

}
