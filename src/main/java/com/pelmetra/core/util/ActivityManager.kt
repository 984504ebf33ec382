/*
 * Keeps a process-wide stack of activities in a singleton that is created lazily under a lock.
 * addActivity pushes, removeActivity drops, and the top queries read the most recently added
 * entry. The room checks compare simple class names with the top entry. clearActivity finishes
 * every entry and empties the stack, and exitApp then also kills background processes and ends the
 * process.
 */
package com.pelmetra.core.util

import android.app.Activity
import android.content.Context
import com.pelmetra.core.room.ui.activity.ActiveChatRoomActivity
import com.pelmetra.core.room.ui.activity.FamilyChatRoomActivity
import com.pelmetra.core.room.ui.activity.VoiceChatRoomActivity
import java.util.Stack
import kotlin.reflect.KClass
import kotlin.system.exitProcess

/**
 * des:用于管理项目中的栈
 */
class ActivityManager private constructor() {
    companion object {
        /**
         * getInstance and instance return the same lazily built object.
         */
        @JvmStatic fun getInstance() = instance
        @get:JvmName("instance")
        val instance: ActivityManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED){
            ActivityManager()
        }
    }

    /**
     * java.util.Stack is backed by Vector, so each single call is synchronized, but compound
     * check-then-act sequences are not.
     */
    private val activityStack: Stack<Activity> = Stack()

    /**
     * 添加进栈
     */
    fun addActivity(activity: Activity) {
        activityStack.add(activity)
    }

    /**
     * 移除出栈
     */
    fun removeActivity(activity: Activity) {
        // Removes only the first matching entry.
        if (activityStack.contains(activity)) {
            activityStack.remove(activity)
        }
    }

    /**
     * 获取当前最后的栈Activity
     */
    @get:JvmName("topActivity")
    val topActivity: Activity get() = getTopActivity()

    fun getTopActivity(): Activity {
        // Throws EmptyStackException when the stack is empty. The room checks also call this, so
        // callers should check isHasTopActivity first.
        return activityStack.lastElement()
    }

    /**
     * 判断是否有
     */
    @get:JvmName("hasTopActivity")
    val isHasTopActivity: Boolean get() = isHasTopActivity()

    fun isHasTopActivity(): Boolean {
        return !activityStack.isEmpty() && activityStack.size > 0
    }

    /**
     * 判断处于语音房界面,包括活动房间
     */
    fun isChatActivityTop(): Boolean {
        SLLogger.kklog("isChatActivityTop1:${getTopActivity()::class.simpleName}")
        SLLogger.kklog("isChatActivityTop2:${ActiveChatRoomActivity::class.simpleName}")
        // Only simple names are compared, so a same-named class in another package would also
        // match.
        return ActiveChatRoomActivity::class.simpleName == getTopActivity()::class.simpleName
                ||VoiceChatRoomActivity::class.simpleName == getTopActivity()::class.simpleName
    }

    /**
     * 判断处于亲友团房间
     */
    fun isFamilyChatActivityTop(): Boolean {
        return FamilyChatRoomActivity::class.simpleName == getTopActivity()::class.simpleName
    }

    /**
     * 判断Activity是否存在
     */
    fun isActivityExist(activity: KClass<*>): Boolean {
        // Returns true if any entry's simple class name equals that of the given class.
        var flag = false
        if (!activityStack.isEmpty()) {
            activityStack.forEach {
                if (it.javaClass.simpleName == activity.simpleName) {
                    flag = true
                    return@forEach
                }
            }
        }
        return flag
    }

    /**
     * 清除所有栈
     */
    fun clearActivity() {
        // Finishes every tracked activity and then empties the stack immediately, without waiting
        // for them to be destroyed.
        activityStack.forEach {
            it.finish()
        }
        activityStack.clear()
    }

    /**
     * Leaves the app by finishing every screen; the process keeps running, so the caller can still
     * disconnect and log out afterwards.
     */
    fun appExit() {
        clearActivity()
    }

    /**
     * 关闭整个应用
     */
    fun exitApp(context: Context) {
        clearActivity()
        (context.getSystemService(Context.ACTIVITY_SERVICE) as android.app.ActivityManager).killBackgroundProcesses(
            context.packageName)
        exitProcess(0)
    }
}
