package com.pelmetra.core.room.ui.activity

import com.solvimex.multiitem.adapter.BaseItemAdapter

/**
 * Returns a new, empty adapter on each call.
 */
internal object ScreenMsgAdapterFactory : () -> BaseItemAdapter {
    override fun invoke(): BaseItemAdapter {
        return BaseItemAdapter()
    }
}
