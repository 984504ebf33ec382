package com.pelmetra.core.widget.dialog

import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.pelmetra.core.R
import com.pelmetra.core.util.channelbus.ChannelBus
import com.pelmetra.core.util.channelbus.Events
import com.pelmetra.core.util.getFromHtml
import com.pelmetra.core.widget.ldialog.BaseLDialog
import com.pelmetra.core.widget.ldialog.ViewHandlerListener
import com.pelmetra.core.widget.ldialog.ViewHolder
import com.pelmetra.core.widget.ldialog.setOnClickListener
import kotlinx.coroutines.Dispatchers

/**
 * Same layout and behaviour as SLConfirmDialog, except that the confirm button is hidden when no
 * confirm text is set.
 */
class SLConfirmNullGoneDialog : BaseLDialog<SLConfirmNullGoneDialog>() {
    private var listener: DialogManager.OnDialogListener? = null
    private var titileResid: String? = null
    private var contentResid: String? = null
    private var confrimBtnResid: String? = null
    private var cancelBtnResid: String? = null
    private var titleView: TextView? = null
    private var contetnView: TextView? = null
    private var confirmView: TextView? = null
    private var cancelView: TextView? = null


    init {
        setDimAmount(0.4f)
        setWidthScale(0.7f)
        setGravity(Gravity.CENTER)
        setAnimStyle(R.style.LDialogBottomAnimation)
        setBackgroundDrawableRes(R.drawable.shape_white_16)
    }

    companion object {
        fun init(fragmentManager: FragmentManager): SLConfirmNullGoneDialog {
            val d = SLConfirmNullGoneDialog()
            d.setFragmentManager(fragmentManager)
            return d
        }
    }

    override fun layoutView(): View? {
        return null
    }

    override fun layoutRes(): Int {
        return R.layout.sl_dialog_kkconfirm
    }

    override fun viewHandler(): ViewHandlerListener? {
        return object : ViewHandlerListener() {
            override fun convertView(holder: ViewHolder, dialog: BaseLDialog<out BaseLDialog<*>>) {
                // Either of these two bus events closes the dialog, and other codes are ignored.
                // Delivery is on Dispatchers.Main, so dismiss() runs on the main thread.
                ChannelBus.getInstance().receive(this@SLConfirmNullGoneDialog, Dispatchers.Main){
                    when(it.code){
                        Events.EVENT_SDK_PKSTARTORSTOP,
                        Events.EVENT_SDK_CANCEL_PKAPPLY->{
                            dismiss()
                        }

                        else -> {
                        }
                    }

                }
                titleView = holder.getView<TextView>(R.id.sl_title_kkc)
                contetnView = holder.getView<TextView>(R.id.sl_content_kkc)
                confirmView = holder.getView<TextView>(R.id.sl_confirmbtn_kkc)
                cancelView = holder.getView<TextView>(R.id.sl_cancelbtn_kkc)
                // The title is hidden unless a title string was set. Unlike the content and
                // labels, it is shown as plain text without getFromHtml.
                titleView?.visibility = View.GONE
                titileResid?.let {
                    titleView?.visibility = View.VISIBLE
                    titleView?.text = it
                }

                // A null content string keeps the layout's own text.
                contentResid?.let {
                    contetnView?.text = it.getFromHtml()
                }

                // Confirm starts hidden and appears only when confrimBtnResid is non-null. Without
                // it, cancel is the only button and stays visible with its layout text.
                confirmView?.visibility = View.GONE
                confrimBtnResid?.let {
                    confirmView?.visibility = View.VISIBLE
                    confirmView?.text = it.getFromHtml()
                }
                cancelBtnResid?.let {
                    cancelView?.text = it.getFromHtml()
                }

                //取消按钮
                holder.setOnClickListener(R.id.sl_cancelbtn_kkc, object : View.OnClickListener{
                    // The listener is notified before dismissing. With no listener, clicking only
                    // closes the dialog.
                    override fun onClick(view: View?) {
                        listener?.onCancel()
                        dismiss()
                    }
                })
                holder.setOnClickListener(R.id.sl_confirmbtn_kkc, object : View.OnClickListener{
                    override fun onClick(view: View?) {
                        listener?.onConfirm()
                        dismiss()
                    }
                })


            }

        }
    }

    fun setOnDialogListener(listener: DialogManager.OnDialogListener):SLConfirmNullGoneDialog{
        this.listener = listener
        return this
    }

    fun setTitileResid(resid: String?):SLConfirmNullGoneDialog{
        this.titileResid = resid
        return this
    }

    fun setContentResid(resid: String?):SLConfirmNullGoneDialog{
        this.contentResid = resid
        return this
    }

    /**
     * Passing null keeps the confirm button hidden. These values are read only in convertView, so
     * they must be set before the view is built.
     */
    fun setConfrimBtnResid(resid: String?):SLConfirmNullGoneDialog{
        this.confrimBtnResid = resid
        return this
    }

    fun setCancelBtnResid(resid: String?):SLConfirmNullGoneDialog{
        this.cancelBtnResid = resid
        return this
    }
}
