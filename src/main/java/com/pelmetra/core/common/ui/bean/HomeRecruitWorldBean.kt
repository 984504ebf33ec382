package com.pelmetra.core.common.ui.bean

/**
 * 招聘发言
 */
data class HomeRecruitWorldBean(
    var type: Int,
    var name: String,
    var msg: String,
    var isHead: Boolean = false
)
