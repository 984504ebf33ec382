package com.pelmetra.guagua.ui.cornucopia.bean

import xuwu.solo.user.Task

/**
 * 任务 bean
 **/
data class TaskBean(
    var isAdTask: Boolean, //判断是否是广告任务
    var data:  Task.DailyTaskListResponseDataList.Builder
)
