/*
 * Callbacks for daily task list data and for item clicks by route and name.
 */
package com.pelmetra.core.task.listener

import xuwu.solo.user.Task

interface OnDailyTaskListener {
    fun receive(data: Task.DailyTaskListResponseDataList)
    fun clickItemView(appRoute: String, name: String)
}
