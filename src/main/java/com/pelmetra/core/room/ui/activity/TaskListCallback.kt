/*
 * Parses a daily task list response stream and reflects it in the family chat room. It derives a
 * tips flag and a marquee text from the tasks, and it passes the flag to the activity before
 * updateTask. While any reward is unreceived, it replaces the floating newbie-task window on the
 * top activity. Tapping the float logs an analytics event and opens the newbie task dialog.
 */
package com.pelmetra.core.room.ui.activity

import android.view.Gravity
import android.view.View
import android.widget.ImageView
import com.lzf.easyfloat.EasyFloat
import com.lzf.easyfloat.enums.SidePattern
import com.lzf.easyfloat.interfaces.OnInvokeView
import com.umeng.analytics.MobclickAgent
import com.pelmetra.core.R
import com.pelmetra.core.common.ui.dialog.NewbieTaskDialog
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.util.ActivityManager
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.widget.MarqueeTextView
import java.io.InputStream
import xuwu.solo.user.Task

/**
 * Handles the daily task list response: updates the red-dot state and shows the newbie task float window.
 */
internal class TaskListCallback(private val activity: FamilyChatRoomActivity) : (InputStream) -> Unit {
    override fun invoke(it: InputStream) {
        // Returns at once when the activity is finishing, so no state or float is touched.
        if (activity.isFinishing) return
        val data = Task.DailyTaskListResponse.parseFrom(it).data
        SLLogger.kklog("task:${NetWorkManager.getInstance().jsonFormat(data)}")

        // Description of the first task whose reward has not been received yet
        val textStr = run {
            var desc = ""
            for ((index) in data.listList.withIndex()) {
                if (!data.listList[index].isReceive) {
                    desc = data.listList[index].taskDesc
                    break
                }
            }
            desc
        }
        // Show the tips icon when some task is completed but its reward is not received
        var isNeedShowTips=false
        for ((index) in data.listList.withIndex()) {
            if(!data.getList(index).isReceive){
                isNeedShowTips = data.getList(index).isArrive
                if(isNeedShowTips)break
            }
        }
        activity.isShowStowNewTaskRed =isNeedShowTips
        activity.updateTask()

        // An empty or fully received list shows no float and leaves any existing float in place.
        if (data.listList.map { it.isReceive }.contains(false)) {
            // The float with the same tag is dismissed first, so only one copy exists.
            if (EasyFloat.getFloatView(FamilyChatRoomActivity::class.java.name) != null)
                EasyFloat.dismiss(FamilyChatRoomActivity::class.java.name)
            try {
                // Attaches to the current top activity, snapped to the right side at the end edge
                // with a y offset of 850.
                EasyFloat.with(ActivityManager.getInstance().getTopActivity()).setSidePattern(SidePattern.RESULT_RIGHT)
                    .setTag(FamilyChatRoomActivity::class.java.name)
                    .setGravity(Gravity.END, 0, 850)
                    .setLayout(R.layout.sl_layout_newbie_task_float, object : OnInvokeView {
                        override fun invoke(view: View) {
                            (view.findViewById(R.id.sl_view_img) as ImageView).setOnClickListener {
                                val map = HashMap<String, Any>()
                                map["type"] = "新手任务入口"
                                MobclickAgent.onEventObject(activity, "task_new", map)
                                activity.supportFragmentManager.let { it1 ->
                                    NewbieTaskDialog.init(it1).show()
                                }
                            }
                            (view.findViewById(R.id.sl_taskname_tv) as MarqueeTextView).apply {
                                text = textStr
                                setMarqueeEnable(true)
                            }
                            (view.findViewById(R.id.sl_newbietasktips_img) as ImageView).visibility =
                                if (isNeedShowTips) View.VISIBLE else View.GONE
                        }
                    }).setFilter(Class.forName("com.pelmetra.guagua.ui.cornucopia.ui.CornucopiaActivity")).show()
            } catch (e: Exception) {
            }
        }

    }

}
