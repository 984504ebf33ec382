/*
 * Pairs an action string with a ParamBean, which carries only a name.
 */
package com.pelmetra.core.common.bean

data class CallAppJsBean(
    var action:String,
    var param:ParamBean
)
