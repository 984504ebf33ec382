/*
 * Shows a centred prompt at 70% of the width, which taps outside it cannot close. It displays an
 * optional title, message and button label, each set through chained setters before the view is
 * built. Building the view logs the analytics event "hurt_enter" and registers the handler object
 * as the OK button's click listener. A tap on OK runs the optional clickTv callback and then
 * dismisses the dialog.
 */
package com.pelmetra.core.common.ui.dialog

import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.solvimex.multiitem.adapter.BaseItemAdapter
import com.umeng.analytics.MobclickAgent
import com.pelmetra.core.R
import com.pelmetra.core.widget.dialog.DialogManager
import com.pelmetra.core.widget.ldialog.BaseLDialog
import com.pelmetra.core.widget.ldialog.ViewHandlerListener
import com.pelmetra.core.widget.ldialog.ViewHolder
import com.pelmetra.core.widget.ldialog.setOnClickListener

class HealingStateDialog : BaseLDialog<HealingStateDialog>() {

    private var listener: DialogManager.OnDialogListener? = null
    private var title: String? = null
    private var message: String? = null
    private var hintText: String? = null
    /**
     * If this is left null, tapping OK only closes the dialog.
     */
    private var clickTv: (() -> Unit)? = null

    /**
     * Half-dimmed backdrop, fixed 0.7 width scale with the height scale kept, centred with a scale
     * animation and a transparent window background.
     */
    init {
        dimAmount = 0.5f
        widthScale = 0.7f
        isKeepWidthScale = true
        isKeepHeightScale = true
        isCancelableOutside = false
        gravity = Gravity.CENTER
        setAnimStyle(R.style.LDialogScaleAnimation)
        backgroundDrawableRes = R.color.color_transparent
    }

    private val goodsAdapter: BaseItemAdapter by lazy {
        BaseItemAdapter()
    }

    override fun layoutRes(): Int {
        return R.layout.sl_dialog_healing_state
    }

    override fun layoutView(): View? {
        return null
    }

    override fun viewHandler(): ViewHandlerListener {
        // The handler object is also the click listener, so one onClick method serves every view
        // registered with it below.
        return object : ViewHandlerListener(), View.OnClickListener {
            override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                // Registers the handler itself as the OK button's listener; its clicks are routed
                // through onClick.
                setOnClickListener(holder, this,R.id.sl_ok_tv)
                // Each null field leaves the layout's default text in place.
                title?.let { holder.getView<TextView>(R.id.sl_title_tv).text = it }
                message?.let { holder.getView<TextView>(R.id.sl_content_tv).text = it }
                hintText?.let { holder.getView<TextView>(R.id.sl_ok_tv).text = it }
                // Logged each time convertView runs, that is, each time the dialog's view is
                // built, not on tap.
                MobclickAgent.onEvent(mContext, "hurt_enter")
            }

            override fun onClick(v: View?) {
                // A null view or any other id matches no branch, so nothing happens.
                when (v?.id) {
                    R.id.sl_ok_tv -> {
                        clickTv?.invoke()
                        dismiss()
                    }
                }
            }
        }
    }

    fun setListener(listener: DialogManager.OnDialogListener): HealingStateDialog {
        this.listener = listener
        return this
    }

    /**
     * The title is read only in convertView, so it must be set before the dialog is shown.
     */
    fun setTitle(title: String): HealingStateDialog {
        this.title = title
        return this
    }

    /** The message under the title. */
    fun setM(message: String): HealingStateDialog {
        this.message = message
        return this
    }

    /** Text of the OK button. */
    fun setHintText(hintText: String): HealingStateDialog {
        this.hintText = hintText
        return this
    }

    /** Runs when the OK button is tapped, before the dialog closes. */
    fun setClickTv(clickTv: () -> Unit): HealingStateDialog {
        this.clickTv = clickTv
        return this
    }


    companion object {
        /**
         * Binds the fragment manager at creation; chain the setters after this call.
         */
        fun init(fragmentManager: FragmentManager): HealingStateDialog {
            val healingStateDialog = HealingStateDialog()
            healingStateDialog.setFragmentManager(fragmentManager)
            return healingStateDialog
        }
    }



}
