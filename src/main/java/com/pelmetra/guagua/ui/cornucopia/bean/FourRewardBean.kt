package com.pelmetra.guagua.ui.cornucopia.bean

import xuwu.solo.user.Task

/**
 * 任务-领取奖励四 bean
 **/
data class FourRewardBean (
    var data: Task.RewardList
)
