/*
 * World-chat callback with no arguments that does nothing; one shared object serves every caller.
 */
package com.pelmetra.core.solosdk

internal object JoinWorldChatNoOp2 : () -> Unit {
    override fun invoke() {
    }
}
