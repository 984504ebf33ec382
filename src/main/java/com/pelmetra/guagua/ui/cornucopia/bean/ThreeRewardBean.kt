package com.pelmetra.guagua.ui.cornucopia.bean

import xuwu.solo.user.Task

/**
 * 任务-领取奖励三 bean
 **/
data class ThreeRewardBean(
    var data: Task.RewardList
)
