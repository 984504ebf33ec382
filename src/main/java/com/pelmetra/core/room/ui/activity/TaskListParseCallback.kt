/*
 * Parses the daily task list, updates the activity's task red dot and shows the newbie task float
 * while any task is still unclaimed. Two values are derived: the first unclaimed task's
 * description for the float's label, and whether any unclaimed task has been reached. Both go to
 * TaskListUserCallback, which fills the float's layout when it is inflated.
 */
package com.pelmetra.core.room.ui.activity

import android.view.Gravity
import com.lzf.easyfloat.EasyFloat
import com.lzf.easyfloat.enums.SidePattern
import com.pelmetra.core.R
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.util.ActivityManager
import com.pelmetra.core.util.SLLogger
import java.io.InputStream
import xuwu.solo.user.Task

internal class TaskListParseCallback(
    private val activity: ActiveChatRoomActivity
) : Function1<InputStream, Unit> {
    override fun invoke(it: InputStream) {
        val data = Task.DailyTaskListResponse.parseFrom(it).data
        SLLogger.kklog("task:" + NetWorkManager.getInstance().jsonFormat(data))

        // Example: tasks [claimed, unclaimed and not reached, unclaimed and reached] give the
        // second task's text and true; an empty list leaves "" and false, and no float is shown.
        var textStr = ""
        var isNeedShowTips = false
        for (i in 0 until data.listCount) {
            if (!data.listList[i].isReceive) {
                textStr = data.listList[i].taskDesc
                break
            }
        }

        for (i in 0 until data.listCount) {
            if (!(data.listList[i].isReceive) && data.listList[i].isArrive) {
                isNeedShowTips = true
                break
            }
        }
        activity.isShowStowNewTaskRed = isNeedShowTips
        activity.updateTask()

        // 判断新手任务是否显示
        if (data.listList.map { it.isReceive }.contains(false)) {
            // An existing float with the same tag is dismissed first, so a new one never stacks on
            // an old one.
            if (EasyFloat.getFloatView(ActiveChatRoomActivity::class.java.name) != null) {
                EasyFloat.dismiss(ActiveChatRoomActivity::class.java.name)
            }
            // If the filter class cannot be loaded or the float builder throws, the exception is
            // swallowed and no float appears.
            try {
                EasyFloat.with(ActivityManager.getInstance().topActivity)
                    .setSidePattern(SidePattern.RESULT_RIGHT)
                    .setTag(ActiveChatRoomActivity::class.java.name)
                    .setGravity(Gravity.END, 0, 850)
                    .setLayout(
                        R.layout.sl_layout_newbie_task_float,
                        TaskListUserCallback(
                            activity,
                            textStr,
                            isNeedShowTips
                        )
                    ).setFilter(
                        Class.forName("com.pelmetra.guagua.ui.cornucopia.ui.CornucopiaActivity"), // 过滤掉夺宝页面
                    ).show()
            } catch (_: Exception) {
            }
        }
    }
}
