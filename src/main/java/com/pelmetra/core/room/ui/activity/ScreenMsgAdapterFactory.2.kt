package com.pelmetra.core.room.ui.activity

import com.solvimex.multiitem.adapter.BaseItemAdapter

/**
 * 屏幕弹幕的适配器
 */
internal object ScreenMsgAdapterFactory : () -> BaseItemAdapter {
    /**
     * A fresh empty adapter per call; callers never share one.
     */
    override fun invoke(): BaseItemAdapter = BaseItemAdapter()
}
