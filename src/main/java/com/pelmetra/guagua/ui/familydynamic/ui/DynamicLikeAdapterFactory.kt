/*
 * Factory object returning a new, empty BaseItemAdapter on every invocation.
 */
package com.pelmetra.guagua.ui.familydynamic.ui

import com.solvimex.multiitem.adapter.BaseItemAdapter

object DynamicLikeAdapterFactory : () -> BaseItemAdapter {
    override fun invoke(): BaseItemAdapter = BaseItemAdapter()
}
