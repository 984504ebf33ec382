/*
 * Callbacks for task items: a tap carrying a route, and a reward receive.
 */
package com.pelmetra.core.common.listener

import xuwu.solo.user.Task

interface NewbieTaskListener {
    fun clickItemView(appRoute: String, name: String)
    fun receive(taskId: Int, position: Int, taskDesc: String, rewardListList: List<Task.RewardList>)
}
