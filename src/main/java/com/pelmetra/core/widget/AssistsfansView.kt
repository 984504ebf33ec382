/*
 * Shows a horizontal strip of fan avatars for a ranking list, built on a multi-type adapter. The
 * constructor creates a RecyclerView, registers AssistsfansManager as the row handler for the fan
 * record type, and adds the list as this view's only child. updateAssistsfans replaces the
 * adapter's data, and setOnItemClickListener turns a row tap into the fan's user id.
 */
package com.pelmetra.core.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView

import com.solvimex.multiitem.adapter.BaseItemAdapter
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.listener.OnItemClickListener
import com.pelmetra.core.common.adapter.AssistsfansManager
import com.pelmetra.core.widget.pagelayoutmanager.WrapLinearLayoutManager

import xuwu.solo.rank.Rank

/**
 * @className: AssistsfansView
 * @description: 助力奉献曲播送荣耀榜头像显示
 */
class AssistsfansView : FrameLayout {

    /**
     * The adapter is created lazily on first use, which happens in the constructor, so
     * registration, updates and the click listener all share this one instance.
     */
    private val assistsfansAdapter by lazy { BaseItemAdapter() }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        val recycleView = RecyclerView(context)
        recycleView.layoutManager = WrapLinearLayoutManager(context,RecyclerView.HORIZONTAL,false)
        recycleView.adapter = assistsfansAdapter
        assistsfansAdapter.register(
            Rank.LastWeekResponseDataListFans::class.java,
            AssistsfansManager()
        )
        super.addView(recycleView)
    }


    /**
     * Returns this so the caller can chain further calls. The adapter is emptied and notified
     * before the new list is assigned.
     */
    fun updateAssistsfans(datas: ArrayList<Rank.LastWeekResponseDataListFans>): AssistsfansView {
        assistsfansAdapter.dataItems = arrayListOf<Any>()
        assistsfansAdapter.notifyDataSetChanged()
        assistsfansAdapter.dataItems = datas
        return this
    }

    fun setOnItemClickListener(callback: (userId: Int) -> Unit) {
        assistsfansAdapter.setOnItemClickListener(object :
            OnItemClickListener {
            override fun onItemClick(viewHolder: BaseViewHolder?) {
                // Each row's data is cast to the fan record type, which is the only type
                // registered on this adapter.
                val fans = (viewHolder?.itemData as Rank.LastWeekResponseDataListFans)
                callback.invoke(fans.userId)
            }
        })

    }

}
