/*
 * Subclasses the library FileProvider with no changes of its own.
 */
package com.pelmetra.core.provider

import androidx.core.content.FileProvider

class SLFileProvider : FileProvider() {
}
