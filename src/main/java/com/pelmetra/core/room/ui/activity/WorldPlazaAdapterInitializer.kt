/*
 * Builds a new, unconfigured item adapter for the world plaza list.
 */
package com.pelmetra.core.room.ui.activity

import com.solvimex.multiitem.adapter.BaseItemAdapter

internal object WorldPlazaAdapterInitializer: Function0<BaseItemAdapter> {
    override fun invoke(): BaseItemAdapter
    {
        val oadapter = BaseItemAdapter()

        return oadapter
    }
}
