package com.pelmetra.guagua.ui.cornucopia.bean

import xuwu.solo.user.Task

/**
 * 任务-领取奖励五 bean
 **/
data class FiveRewardBean (
    var data: Task.RewardList
)
