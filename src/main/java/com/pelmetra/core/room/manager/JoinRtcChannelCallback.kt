/*
 * Wraps an Int callback and forwards each invocation's argument to it unchanged.
 */
package com.pelmetra.core.room.manager

internal class JoinRtcChannelCallback(
    private val callback: (Int) -> Unit
) : (Int) -> Unit {

    override fun invoke(p1: Int) {
        callback(p1)
    }
}
