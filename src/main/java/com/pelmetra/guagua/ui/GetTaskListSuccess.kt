/*
 * Parses a daily task list response from the stream, logs it as JSON and shows a floating view on
 * the top activity for the first task not yet received. From the list it takes that task's
 * description and whether any unreceived task is already arrived. It returns early when no task is
 * left unreceived. Otherwise it removes any earlier float with the same tag and builds a new one,
 * whose layout is filled by TaskListItemInvoker, with CornucopiaActivity passed as the filter.
 */
package com.pelmetra.guagua.ui

import android.view.Gravity
import com.lzf.easyfloat.EasyFloat
import com.lzf.easyfloat.enums.SidePattern
import com.lzf.easyfloat.interfaces.OnInvokeView
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.util.SLLogger
import com.pelmetra.guagua.R
import com.pelmetra.guagua.ui.cornucopia.ui.CornucopiaActivity
import com.pelmetra.guagua.util.system.ActivityStackManager
import java.io.InputStream
import xuwu.solo.user.Task

internal class GetTaskListSuccess(private val activity: MainPageActivity): (InputStream) -> Unit {
    override fun invoke(inputStream: InputStream) {
        val result = Task.DailyTaskListResponse.parseFrom(inputStream)
        val data = result.data
        SLLogger.kklog("task:${NetWorkManager.getInstance().jsonFormat(data)}")
        var taskDesc = ""
        // taskDesc ends up as the description of the first task with isReceive false, or stays
        // empty when every task has been received.
        for (i in 0 until data.listCount){
            if (data.listList[i].isReceive){
                continue
            }
            taskDesc = data.listList[i].taskDesc
            break
        }
        var isNeedShowTips = false
        // isNeedShowTips is true only if some task that has not been received already has
        // isArrive set.
        for (i in 0 until data.listCount){
            if (data.listList[i].isReceive){
                continue
            }
            if (data.listList[i].isArrive){
                isNeedShowTips = true
                break
            }
        }

        // This matches the case where taskDesc stayed empty: an all-received list, or an empty
        // list whose map gives no false, shows no new float and leaves any existing one in place.
        if (!data.listList.map { it.isReceive }.contains(false)) {
            return
        }
        // Dismissing the float already under this tag first lets the new one replace it with the
        // current text and tips flag.
        EasyFloat.getFloatView(MainPageActivity::class.java.name)?.let {
            EasyFloat.dismiss(MainPageActivity::class.java.name,false)
        }

        // Gravity END with a y offset of 850 places it on the right side; the tag matches the one
        // checked above and the one GetTaskListTextCallback dismisses.
        EasyFloat.with(ActivityStackManager.getInstance().topActivity)
            .setSidePattern(SidePattern.RESULT_RIGHT)
            .setTag(MainPageActivity::class.java.name)
            .setGravity(Gravity.END,0,850)
            .setLayout(R.layout.sl_layout_newbie_task_float, OnInvokeView {
                TaskListItemInvoker(activity, taskDesc, isNeedShowTips).invoke(it)
        }).setFilter(CornucopiaActivity::class.java)
            .show()
    }
}
