/*
 * Lists Counter.GoodsList items in a horizontal RecyclerView whose BaseItemAdapter renders them
 * with GoodsListManager; updateView swaps in a new list.
 */
package com.pelmetra.core.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solvimex.multiitem.adapter.BaseItemAdapter
import com.pelmetra.core.task.adapter.GoodsListManager
import xuwu.solo.gift.Counter

/**
 * 横向滚动的商品列表.
 */
class GoodsListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val taskRewardAdapterDelegate = lazy { BaseItemAdapter() }

    init {
        val recyclerView = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context).apply { orientation = RecyclerView.HORIZONTAL }
            // This first read of taskRewardAdapter creates the lazy adapter, so the register call
            // below configures the same instance.
            adapter = taskRewardAdapter
        }
        taskRewardAdapter.register(Counter.GoodsList::class.java, GoodsListManager())
        addView(recyclerView)
    }

    fun updateView(datas: ArrayList<Counter.GoodsList>) {
        // The adapter is emptied and notified before the caller's list is assigned as its items.
        taskRewardAdapter.run {
            dataItems = arrayListOf<Any>()
            notifyDataSetChanged()
            dataItems = datas
        }
    }

    private val taskRewardAdapter get() = taskRewardAdapterDelegate.value
}
