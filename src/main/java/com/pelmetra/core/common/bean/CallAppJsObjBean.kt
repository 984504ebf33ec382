/*
 * Wraps one CallAppJsBean under the single obj property, adding one nesting level.
 */
package com.pelmetra.core.common.bean

data class CallAppJsObjBean(
    var obj:CallAppJsBean
)
