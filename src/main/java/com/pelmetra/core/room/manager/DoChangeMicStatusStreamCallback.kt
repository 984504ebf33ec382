/*
 * Stream handler whose empty lambda leaves the stream it receives unread.
 */
package com.pelmetra.core.room.manager

import java.io.InputStream

val doChangeMicStatusStreamCallback: (stream: InputStream) -> Unit = { stream: InputStream ->
}
