/*
 * No-argument factory that returns a new, empty BaseItemAdapter on every call.
 */
package com.pelmetra.core.personal.ui.activity

import com.solvimex.multiitem.adapter.BaseItemAdapter

internal object AlbumAdapterFactory : () -> BaseItemAdapter {
    override fun invoke(): BaseItemAdapter = BaseItemAdapter()
}
