/*
 * Stream callback for sharing that ignores its argument and never reads the stream.
 */
package com.pelmetra.core.solosdk

import java.io.InputStream

internal object ShareCallBackNoOp : (InputStream) -> Unit {
    override fun invoke(p: InputStream) {
    }

}
