/*
 * Callback reporting which item position was tapped.
 */
package com.pelmetra.core.common.listener

interface ProposalRingListener {
    fun clickItemView(position: Int)
}
