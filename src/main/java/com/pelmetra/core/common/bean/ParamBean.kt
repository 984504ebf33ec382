/*
 * Holds a single non-null name string, used as CallAppJsBean's param.
 */
package com.pelmetra.core.common.bean

data class ParamBean(
    var name:String
)
