/*
 * Base activity that inflates a generic view binding, subscribes to a shared event bus, sets up
 * the status bar and an optional title bar, and registers itself in a shared activity list.
 * onCreate runs in a fixed order: the PID check on restored state, binding inflation, event
 * subscription, the default wait dialog, registration, status bar setup, and then the subclass
 * hooks initView and initData. onDestroy removes the subscription and the registration and cancels
 * network work. The PID that onSaveInstanceState writes is the value onCreate compares on restore.
 * The wait dialog is built by reflection on the first showWait and reused after that.
 */
package com.pelmetra.core.base

import android.app.Dialog
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Bundle
import android.os.PersistableBundle
import android.os.Process
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import com.gyf.immersionbar.OSUtils
import com.leaf.library.StatusBarUtil
import com.tencent.bugly.crashreport.CrashReport
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.solosdk.JumpPageType
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.util.ActivityManager
import com.pelmetra.core.util.KeyboardUtil
import com.pelmetra.core.util.channelbus.ChannelBus
import com.pelmetra.core.util.channelbus.EventEntity
import com.pelmetra.core.util.dp2px
import com.pelmetra.core.widget.dialog.SLWaitDialog
import com.pelmetra.core.widget.titlebar.OnTitleBarListener
import com.pelmetra.core.widget.titlebar.TitleBar
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

abstract class SLSimpleActivity<VB : ViewBinding> : AppCompatActivity(), OnTitleBarListener {

    /**
     * The same key is used for saving and for restoring, so both sides must use this constant.
     */
    private val PID = "pid"

    /**
     * A value of 0 means no theme, and showWait then uses the (Context) constructor. Any other
     * value selects the (Context, Int) constructor.
     */
    private var dialogThemeResId: Int = 0

    /**
     * This dialog is created once and then cached. Calling setWaitDialog after it exists does not
     * replace it.
     */
    private var waitDialog: Dialog? = null
    private var waitDialogClass: Class<out Dialog>? = null

    @get:JvmName("binding")
    lateinit var binding: VB
    fun getBinding() = binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (null != savedInstanceState) {
            val currentPID = Process.myPid().toString()
            // When a saved state carries a PID other than this process's, report it, jump to the
            // splash page and finish. The early return leaves binding uninitialized, and initView
            // and initData never run.
            if (currentPID != savedInstanceState.getString(PID)) {//判断activity是被自己结束的还是被回收的
                CrashReport.postCatchedException(Throwable("当前界面的PID与保存的PID不同，创建了新的进程，旧的进程被回收了，新进程currentPID：${currentPID}" +
                        "旧的进程：${savedInstanceState.getString(PID)}"))
                SoloLive.getInstance().soloEventHandler?.doJump2Page(JumpPageType.SPLASH)
                finish()
                return
            }
        }
        binding = inflateWithGeneric(layoutInflater)
        // The content view must be set before initStatuBar and initView, because titleBar is found
        // with findViewById.
        setContentView(binding.root)
        // The subscription is keyed by this activity, and onDestroy removes it with the same key.
        ChannelBus.getInstance().receive(
            this,
            Dispatchers.IO
        ) {
            onEventWithIO(it)
            // onEventWithMain runs only after onEventWithIO has returned for the same event.
            withContext(Dispatchers.Main) {
                onEventWithMain(it)
            }
        }
        // This sets the default dialog class. Because the dialog is created only when first shown,
        // a subclass can call setWaitDialog again in initView to use another class.
        setWaitDialog(SLWaitDialog::class.java)
        ActivityManager.getInstance().addActivity(this)
        initStatuBar()
        initView()
        initData()
    }

    abstract fun initData()


    abstract fun initView()

    override fun onResume() {
        super.onResume()
        // On EMUI 3.x the status bar setup is applied again on every resume.
        if (OSUtils.isEMUI3_x()) {
            initStatuBar()
        }
    }

    private fun initStatuBar() {
        StatusBarUtil.setTransparentForWindow(this)
        if (statusBarDarkFont()) {
            StatusBarUtil.setDarkMode(this)
        } else {
            StatusBarUtil.setLightMode(this)
        }
        // With the default titleBarID of 0, the title bar setup is skipped.
        if (titleBarID() > 0) {
            val params = titleBar.layoutParams
            // The height is set to 50 dp on the existing params object before the top padding is
            // applied.
            params.height = dp2px(this, 50f)
            StatusBarUtil.setPaddingTop(this, titleBar)
            titleBar.setOnTitleBarListener(this)
        }
    }

    open fun statusBarDarkFont(): Boolean {
        return true
    }

    open fun titleBarID(): Int {
        return 0
    }

    /**
     * The view is looked up by id on every access and is not cached.
     */
    @get:JvmName("titleBar")
    val titleBar: TitleBar
        get() = findViewById(titleBarID())
    fun getTitleBar() = titleBar

    override fun onDestroy() {
        super.onDestroy()
        ChannelBus.getInstance().remove(this)
        NetWorkManager.getInstance().cancel()
        ActivityManager.getInstance().removeActivity(this)
    }

    open fun onEventWithIO(events: EventEntity) {

    }

    open fun onEventWithMain(events: EventEntity) {

    }

    /**
     * Returns true if the permission is already granted. Otherwise it starts a request and returns
     * false, and the answer arrives in onRequestPermissionsResult with this requestCode.
     */
    fun checkSelfPermission(permission: String, requestCode: Int): Boolean {
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, arrayOf(permission), requestCode)
            return false
        }
        return true
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Returns true for an empty array, and false as soon as any entry is denied.
     */
    private fun hasAllPermissionsGranted(grantResults: IntArray): Boolean {
        for (grantResult in grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false
            }
        }
        return true
    }

    override fun onRightClick(v: View?) {
    }

    override fun onRightLeftClick(v: View?) {
    }

    override fun onLeftClick(v: View?) {
        onBackPressed()
    }

    override fun onTitleClick(v: View?) {
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Only ACTION_DOWN is checked. The event always goes on to super, so hiding the keyboard
        // never consumes the touch.
        if (ev != null && ev.action == MotionEvent.ACTION_DOWN){
            //获得当前得到焦点的View，一般情况下就是EditText（特殊情况就是轨迹求或者实体案件会移动焦点）
            val v = currentFocus
            if (isShouldHideKeyboard(v, ev)) {
                KeyboardUtil.hideKeyboard(v)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘，因为当用户点击EditText时则不能隐藏
     */
    private fun isShouldHideKeyboard(v: View?, event: MotionEvent): Boolean {
        if (v != null && v is EditText) {
            val l = intArrayOf(0, 0)
            v.getLocationInWindow(l)
            val left = l[0]
            val top = l[1]
            val bottom = top + v.getHeight()
            val right = left + v.getWidth()
            // The comparisons are strict, so a touch on an edge counts as outside. For example, an
            // EditText at left 100 with width 200 has right 300, and a touch at x = 300 hides the
            // keyboard.
            return !(event.x > left && event.x < right
                    && event.y > top && event.y < bottom)
        }
        // When no view has focus, or the focused view is not an EditText, the keyboard is left as
        // it is.
        return false
    }

    /**
     * 保存当前pid值
     */
    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        super.onSaveInstanceState(outState, outPersistentState)
        outState.putString(PID, Process.myPid().toString())
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Both overloads write the key, so either save path gives onCreate a PID to compare.
        outState.putString(PID, Process.myPid().toString())
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    /**
     * 设置等待dialog的类类型，使用其 (Context) 构造函数创建
     */
    open fun setWaitDialog(waitDialogClass: Class<out Dialog>) {
        this.waitDialogClass = waitDialogClass
    }

    /**
     * 提供dialog样式编号，在showWait 中通过 (Context, int) 构造函数创建相应dialog
     */
    open fun setWaitDialog(waitDialogClass: Class<out Dialog>, dialogThemeResId: Int) {
        this.waitDialogClass = waitDialogClass
        this.dialogThemeResId = dialogThemeResId
    }

    protected open fun showWait() {
        // Nothing is shown if no dialog class has been set.
        val clazz = waitDialogClass ?: return
        if (waitDialog == null) {
            try {
                if (dialogThemeResId == 0) {
                    val constructor: Constructor<out Dialog?> = clazz.getConstructor(Context::class.java)
                    waitDialog = constructor.newInstance(this)
                } else {
                    // Int::class.java is the primitive int, so the dialog class must declare a
                    // (Context, int) constructor.
                    val constructor: Constructor<out Dialog?> =
                        clazz.getConstructor(Context::class.java, Int::class.java)
                    waitDialog = constructor.newInstance(this, dialogThemeResId)
                }
            } catch (e: NoSuchMethodException) {
                // Reflection failures are only printed. waitDialog stays null, the show call below
                // is skipped, and the next showWait tries again.
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            } catch (e: InstantiationException) {
                e.printStackTrace()
            } catch (e: InvocationTargetException) {
                e.printStackTrace()
            }
        }
        waitDialog?.show()
    }

    open fun hideWait() {
        // dismiss keeps the instance, so the next showWait reuses it.
        waitDialog?.dismiss()
    }
}
