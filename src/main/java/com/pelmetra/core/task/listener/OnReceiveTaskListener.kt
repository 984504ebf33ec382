/*
 * Callback that delivers a list of task rewards to its receiver.
 */
package com.pelmetra.core.task.listener

import xuwu.solo.user.Task

interface OnReceiveTaskListener {
    fun receive(dataList: ArrayList<Task.RewardList>)
}
