package com.pelmetra.guagua.ui.cornucopia.bean

/**
 * 任务-邀请一批好友界面 bean
 **/
data class InviteEmptyBean(
    var isSelected :Boolean
)
