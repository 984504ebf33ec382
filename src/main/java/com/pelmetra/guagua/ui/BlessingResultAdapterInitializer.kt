/*
 * Builds a new BaseItemAdapter through its no-argument constructor on every invocation.
 */
package com.pelmetra.guagua.ui

import com.solvimex.multiitem.adapter.BaseItemAdapter

internal object BlessingResultAdapterInitializer : () -> BaseItemAdapter {

    override fun invoke(): BaseItemAdapter {
        return BaseItemAdapter()
    }

}
