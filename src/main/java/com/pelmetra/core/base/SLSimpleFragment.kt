/*
 * Base fragment that inflates a generic view binding, defers one-time setup until the fragment is
 * both resumed and visible, and shows an optional wait dialog built by reflection. onResume,
 * setUserVisibleHint and onHiddenChanged each update the visibility flags and call judgeLazyInit.
 * onDestroyView clears those flags and the binding, so a new view goes through the deferred setup
 * again. Subclasses supply initView and initData and may override the event and resume/pause
 * hooks.
 */
package com.pelmetra.core.base

import android.app.Dialog
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.util.channelbus.ChannelBus
import com.pelmetra.core.util.channelbus.EventEntity
import com.pelmetra.core.widget.dialog.SLWaitDialog
import java.lang.reflect.InvocationTargetException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

abstract class SLSimpleFragment<VB : ViewBinding> : Fragment() {

    lateinit var mContext: Context
        protected set

    private var isLazyLoad: Boolean = false
    private var isVisibleToUser: Boolean = false
    private var isCallResume: Boolean = false

    private var _binding: VB? = null
    /**
     * Renames the getter on the JVM so it does not clash with the explicit getBinding below.
     */
    @get:JvmName("binding")
    val binding: VB
        get() = _binding!!
    fun getBinding() = binding

    private var waitDialogClass: Class<out Dialog>? = null
    private var dialogThemeResId: Int = 0
    private var waitDialog: Dialog? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = ViewBindingUtil.inflateWithGeneric(this, layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Fallback for a subclass that overrides onCreateView without setting _binding.
        if (_binding == null) _binding = ViewBindingUtil.bindViewWithGeneric(this, view)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.mContext = context
        // Each attach resets the dialog class to SLWaitDialog, so a subclass must call
        // setWaitDialog after super.onAttach for its choice to hold.
        setWaitDialog(SLWaitDialog::class.java)
    }

    override fun onResume() {
        super.onResume()
        isCallResume = true
        // A normally shown fragment has the hint true and is not hidden, so resuming alone can
        // trigger setup.
        isVisibleToUser = userVisibleHint && !isHidden
        judgeLazyInit()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        isLazyLoad = false
        isVisibleToUser = false
        isCallResume = false
        _binding = null
        NetWorkManager.getInstance().cancel()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        this.isVisibleToUser = isVisibleToUser
        judgeLazyInit()
        // These hooks fire on every hint change, even before setup or resume.
        if (isVisibleToUser) {
            onFragmentResume()
        } else {
            onFragmentPause()
        }
    }

    // Runs the one-time setup once the fragment is both resumed and visible.
    private fun judgeLazyInit() {
        // Example: resumed while hidden, the flag is false and nothing runs;
        // onHiddenChanged(false) later runs setup once, and isLazyLoad blocks repeats until
        // onDestroyView.
        if (!isLazyLoad && isVisibleToUser && isCallResume) {
            // Each event goes first to onEventWithIO on the IO dispatcher, then to onEventWithMain
            // on the main thread.
            ChannelBus.getInstance().receive(this@SLSimpleFragment, Dispatchers.IO) {
                onEventWithIO(it)
                withContext(Dispatchers.Main) {
                    onEventWithMain(it)
                }
            }
            initView()
            initData()
            isLazyLoad = true
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Showing a hidden fragment again can run setup that was deferred.
        isVisibleToUser = !hidden
        judgeLazyInit()
    }

    open fun onFragmentResume() {}
    open fun onFragmentPause() {}
    open fun onEventWithIO(it: EventEntity) {}
    open fun onEventWithMain(it: EventEntity) {}

    abstract fun initView()
    abstract fun initData()

    open fun isLazyLoad(): Boolean = isLazyLoad

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    open fun setWaitDialog(waitDialogClass: Class<out Dialog>?): Unit {
        this.waitDialogClass = waitDialogClass
    }

    open fun setWaitDialog(waitDialogClass: Class<out Dialog>?, dialogThemeResId: Int) {
        this.waitDialogClass = waitDialogClass
        this.dialogThemeResId = dialogThemeResId
    }

    protected open fun showWait() {
        if (waitDialogClass == null)
            return

        // The dialog is built once and cached, so later setWaitDialog calls do not replace an
        // existing instance.
        if (waitDialog == null) {
            try {
                // Theme 0 selects the Context-only constructor; any other theme needs a (Context,
                // Int) constructor.
                if (dialogThemeResId == 0) {
                    val c = waitDialogClass!!.getConstructor(Context::class.java)
                    waitDialog = c.newInstance(activity)
                } else {
                    val c = waitDialogClass!!.getConstructor(Context::class.java, Int::class.java)
                    waitDialog = c.newInstance(activity, dialogThemeResId)
                }
            } catch (e: NoSuchMethodException) {
                // Failures are only logged, leaving waitDialog null; nothing is shown and the next
                // call tries again.
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            } catch (e: InstantiationException) {
                e.printStackTrace()
            } catch (e: InvocationTargetException) {
                e.printStackTrace()
            }

        }
        if (waitDialog != null)
            waitDialog!!.show()
    }

    open fun hideWait() {
        // Does nothing if no dialog was ever built.
        if (waitDialog != null)
            waitDialog!!.dismiss()
    }
}
