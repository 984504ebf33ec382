/*
 * Success callback for joining world chat that does nothing; one stateless instance is shared.
 */
package com.pelmetra.core.solosdk

internal object JoinWorldChatSuccessNoOp : () -> Unit {
    override fun invoke() {
    }
}
