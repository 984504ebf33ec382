/*
 * Binds the views of a floating task entry: tapping its image records a task_new analytics event
 * and opens the newbie task dialog on the activity's fragment manager, the marquee label shows the
 * given text, and a tips image follows the flag.
 */
package com.pelmetra.guagua.ui

import android.view.View
import android.widget.ImageView
import com.lzf.easyfloat.interfaces.OnInvokeView
import com.umeng.analytics.MobclickAgent
import com.pelmetra.core.common.ui.dialog.NewbieTaskDialog
import com.pelmetra.core.widget.MarqueeTextView
import com.pelmetra.guagua.R
import java.util.HashMap

internal class TaskListItemInvoker(
    private val activity: MainPageActivity,
    private val textStr: String,
    private val isNeedShowTips: Boolean
) : OnInvokeView {
    override fun invoke(view: View) {
        view.findViewById<ImageView>(R.id.sl_view_img).setOnClickListener {
            HashMap<String, Any>().apply { put("type", "新手任务入口") }.let { map ->
                MobclickAgent.onEventObject(activity, "task_new", map)
            }
            NewbieTaskDialog.init(activity.supportFragmentManager).show()
        }
        val taskText = view.findViewById<MarqueeTextView>(R.id.sl_taskname_tv)
        taskText.text = textStr
        taskText.setMarqueeEnable(true)
        // GONE, not INVISIBLE, so a hidden tips image takes no layout space.
        view.findViewById<ImageView>(R.id.sl_newbietasktips_img).visibility =
            if (isNeedShowTips) View.VISIBLE else View.GONE
    }
}
