/*
 * Reloads the daily task list to refresh an existing float label: the text view gets the first
 * unclaimed task's description, or "" if every task is claimed.
 */
package com.pelmetra.core.room.ui.activity

import com.lzf.easyfloat.EasyFloat
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.widget.MarqueeTextView
import java.io.InputStream
import xuwu.solo.user.Task

internal class TaskListTextParseCallback(
    private val textView: MarqueeTextView
) : Function1<InputStream, Unit> {
    override fun invoke(it: InputStream) {
        val data = Task.DailyTaskListResponse.parseFrom(it).data
        SLLogger.kklog("task:" + NetWorkManager.getInstance().jsonFormat(data))

        var textStr = ""
        for (i in 0 until data.listCount) {
            if (!data.listList[i].isReceive) {
                textStr = data.listList[i].taskDesc
                break
            }
        }
        textView.text = textStr
        textView.setMarqueeEnable(true)
        // When every task is claimed, or the list is empty, the newbie float is dismissed.
        if (!data.listList.map { it.isReceive }.contains(false)) {

            EasyFloat.dismiss(ActiveChatRoomActivity::class.java.name)
        }
    }
}
