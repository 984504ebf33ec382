package com.pelmetra.core.common

/**
 * 结拜头像点击
 */
enum class SwornHeadClickType{
    //查看资料
    GOTOINFO,
    //移除结拜
    REMOVE
}
