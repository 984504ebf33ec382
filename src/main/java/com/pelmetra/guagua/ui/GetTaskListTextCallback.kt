/*
 * Parses the daily task list and writes the first unreceived task's description into a marquee
 * text view, leaving it empty when none remain. When no task is left unreceived, it also dismisses
 * the float tagged with MainPageActivity's name, the same tag GetTaskListSuccess shows it under.
 */
package com.pelmetra.guagua.ui

import com.lzf.easyfloat.EasyFloat
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.widget.MarqueeTextView
import java.io.InputStream
import xuwu.solo.user.Task

internal class GetTaskListTextCallback(private val textView: MarqueeTextView) : (InputStream) -> Unit {
    override fun invoke(inputStream: InputStream) {
        val result = Task.DailyTaskListResponse.parseFrom(inputStream)
        val data = result.data
        SLLogger.kklog("task:${NetWorkManager.getInstance().jsonFormat(data)}")

        var taskDesc = ""
        for (i in 0 until data.listCount){
            if (data.listList[i].isReceive){
                continue
            }
            taskDesc = data.listList[i].taskDesc
            break
        }
        textView.text = taskDesc
        textView.setMarqueeEnable(true)

        if (!data.listList.map { it.isReceive }.contains(false)) {
            EasyFloat.dismiss(MainPageActivity::class.java.name,false)
        }
    }
}
