/*
 * Factory that returns a new, empty BaseItemAdapter each time it is invoked.
 */
package com.pelmetra.core.room.ui.activity

import com.solvimex.multiitem.adapter.BaseItemAdapter

internal object BlessingResultAdapterInit : Function0<BaseItemAdapter> {
    override fun invoke(): BaseItemAdapter {
        return BaseItemAdapter()
    }
}
