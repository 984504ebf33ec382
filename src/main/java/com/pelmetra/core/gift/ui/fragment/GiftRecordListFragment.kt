/*
 * Shows a pull-to-refresh list that can also load more pages, and the fragment itself handles
 * refresh, load-more and avatar taps. initView connects these listeners to the refresh layout,
 * sets the header colours, and attaches a lazily created adapter that has an empty-state view.
 * initData then calls autoRefresh, which runs onRefresh and resets the page counter gPage to 0.
 */
package com.pelmetra.core.gift.ui.fragment

import androidx.recyclerview.widget.LinearLayoutManager

import com.solvimex.multiitem.adapter.BaseItemAdapter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.pelmetra.core.R
import com.pelmetra.core.base.SLSimpleFragment
import com.pelmetra.core.common.adapter.EmptyItemState
import com.pelmetra.core.databinding.SlWidgetRefreshlayoutBinding
import com.pelmetra.core.room.listener.OnClickAvatarListener
import com.pelmetra.core.widget.dialog.DialogManager

class GiftRecordListFragment(var roomID: Int? = 0) : SLSimpleFragment<SlWidgetRefreshlayoutBinding>(),
    OnRefreshListener, OnLoadMoreListener, OnClickAvatarListener {

    override fun initView() {

        binding.slRefreshlayout.setOnRefreshListener(this)
        binding.slRefreshlayout.setOnLoadMoreListener(this)
        binding.slRefreshheader.setColorSchemeResources(
            R.color.color_272729,
            R.color.color_272729,
            R.color.color_272729
        )
        binding.slRefreshrv.adapter = gitfRecordAdapter
        binding.slRefreshrv.layoutManager = LinearLayoutManager(requireContext())
        
        gitfRecordAdapter.showStateViewHelper(binding.slRefreshrv, EmptyItemState())
    }

    override fun initData() {
        // This starts the refresh animation and calls onRefresh, so it depends on initView having
        // already registered this fragment as the refresh listener.
        binding.slRefreshlayout.autoRefresh()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        gPage = 0

    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {

    }

    private val gitfRecordAdapter: BaseItemAdapter by lazy { BaseItemAdapter() }
    private var gPage = 0


    override fun viewUserInformation(userId: Int) {
        // Nothing opens when roomID is null or the fragment is detached and fragmentManager is
        // null; the default roomID of 0 is still passed on.
        roomID?.let {
            fragmentManager?.let { fm -> DialogManager.showUserInfoCardDialog(userId, it, fm) }
        }
    }


}
