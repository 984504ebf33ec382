/*
 * Passes an unread message count straight through to the wrapped callback, including zero or
 * negative values.
 */
package com.pelmetra.core.solosdk

@Suppress("FunctionName")
internal class FetchUnReadMessageCountHandler(
    private val callback: (messageCount: Int) -> Unit) : Function1<Int, Unit> {
    override operator fun invoke(messageCount: Int) {
        callback.invoke(messageCount)
    }
}
