/*
 * A function object that takes no arguments and does nothing when invoked.
 */
package com.pelmetra.core.room.manager

internal object JoinRoomNoOpAction : (() -> Unit) {

    override fun invoke() {
    }
}
