/*
 * Each invoke returns a new BaseItemAdapter, so this object works as a () -> BaseItemAdapter
 * factory.
 */
package com.pelmetra.core.room.ui.activity

import com.solvimex.multiitem.adapter.BaseItemAdapter

object WorldPlazaAdapterProvider: () -> BaseItemAdapter {
    override fun invoke(): BaseItemAdapter {
      return BaseItemAdapter()
    }
}
