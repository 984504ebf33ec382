/*
 * Empty ContextWrapper subclass, so every call is delegated to the wrapped base context.
 */
package com.pelmetra.core.solosdk

import android.content.Context
import android.content.ContextWrapper

class SLContext(base: Context?) : ContextWrapper(base) {

}
