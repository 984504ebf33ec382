/*
 * Lists a room's online users in a horizontal RecyclerView that fills this frame. HostUserOnLine
 * items are bound by RoomOnlineUserListManager through a multi-item adapter, and updateOnLineUser
 * swaps in a new list.
 */
package com.pelmetra.core.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solvimex.multiitem.adapter.BaseItemAdapter
import com.pelmetra.core.common.adapter.RoomOnlineUserListManager
import xuwu.solo.room.Family

/**
 * 直播间在线用户View
 */
class RoomOnLineUserView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    private val onLineUserAdapter by lazy { BaseItemAdapter() }

    init {
        val recyclerView = RecyclerView(context)
        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        recyclerView.layoutManager = linearLayoutManager
        recyclerView.adapter = onLineUserAdapter
        // Maps HostUserOnLine items to RoomOnlineUserListManager for binding.
        onLineUserAdapter.register(Family.HostUserOnLine::class.java, RoomOnlineUserListManager())
        addView(recyclerView)
    }

    /** 更新在线用户 */
    fun updateOnLineUser(userOnLineList: ArrayList<Family.HostUserOnLine>) {
        // Sets an empty list first, then the new one, so each call replaces the shown users with
        // the given list.
        onLineUserAdapter.setDataItems(ArrayList<Any>())
        onLineUserAdapter.setDataItems(userOnLineList)
    }
}
