/*
 * Fills the newbie task float's layout when the float library inflates it, using values computed
 * beforehand by TaskListParseCallback.
 */
package com.pelmetra.core.room.ui.activity

import android.view.View
import android.widget.ImageView
import com.lzf.easyfloat.interfaces.OnInvokeView
import com.umeng.analytics.MobclickAgent
import com.pelmetra.core.R
import com.pelmetra.core.common.ui.dialog.NewbieTaskDialog
import com.pelmetra.core.widget.MarqueeTextView
import java.util.HashMap

internal class TaskListUserCallback(
    private val activity: ActiveChatRoomActivity,
    private val textStr: String,
    private val isNeedShowTips: Boolean
) : OnInvokeView {
    override fun invoke(view: View) {
        // Tapping the icon records an analytics event and opens the newbie task dialog on the
        // activity's fragment manager.
        view.findViewById<ImageView>(R.id.sl_view_img).setOnClickListener {
            val map = HashMap<String, Any>()
            map["type"] = "新手任务入口"
            MobclickAgent.onEventObject(activity, "task_new", map)
            NewbieTaskDialog.init(activity.supportFragmentManager).show()
        }
        view.apply {
            findViewById<MarqueeTextView>(R.id.sl_taskname_tv).run {
                text = textStr
                setMarqueeEnable(true)
            }
            // The tips image is the red dot, shown only when some unclaimed task has been reached.
            findViewById<ImageView>(R.id.sl_newbietasktips_img).visibility =
                if (isNeedShowTips) View.VISIBLE else View.GONE
        }
    }
}
