/*
 * Function object that returns a new, empty BaseItemAdapter on every call.
 */
package com.pelmetra.core.room.ui.activity

import com.solvimex.multiitem.adapter.BaseItemAdapter

/**
 * 世界广场消息
 */
object WorldPlazaAdapterFactory :  () -> BaseItemAdapter {
    override fun invoke(): BaseItemAdapter =
        BaseItemAdapter()
}
