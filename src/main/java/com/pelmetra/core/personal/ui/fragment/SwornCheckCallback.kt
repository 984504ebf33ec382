/*
 * Success callback that accepts the response stream and does nothing with it.
 */
package com.pelmetra.core.personal.ui.fragment

import java.io.InputStream

val SwornCheckCallback = { _: InputStream -> }
