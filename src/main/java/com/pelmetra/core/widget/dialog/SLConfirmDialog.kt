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

class SLConfirmDialog : BaseLDialog<SLConfirmDialog>() {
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
        /**
         * Binds a new dialog to fragmentManager so the setters can be chained on the returned
         * instance.
         */
        fun init(fragmentManager: FragmentManager): SLConfirmDialog {
            val d = SLConfirmDialog()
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
                ChannelBus.getInstance().receive(this@SLConfirmDialog, Dispatchers.Main){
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
                // The title stays hidden unless a title string was set. It is shown as plain text,
                // while the content and button labels go through getFromHtml.
                titleView?.visibility = View.GONE
                titileResid?.let {
                    titleView?.visibility = View.VISIBLE
                    titleView?.text = it
                }

                // A null string leaves the text defined in the layout untouched.
                contentResid?.let {
                    contetnView?.text = it.getFromHtml()
                }
                confrimBtnResid?.let {
                    confirmView?.text = it.getFromHtml()
                }
                cancelBtnResid?.let {
                    cancelView?.text = it.getFromHtml()
                }

                //取消按钮
                holder.setOnClickListener(R.id.sl_cancelbtn_kkc, object : View.OnClickListener{
                    // The listener is notified before the dialog closes. With no listener set, the
                    // button only dismisses.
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

    fun setOnDialogListener(listener: DialogManager.OnDialogListener):SLConfirmDialog{
        this.listener = listener
        return this
    }

    /**
     * Fields set by these setters are read only in convertView, so changing them after the view is
     * built does not update it.
     */
    fun setTitileResid(resid: String?):SLConfirmDialog{
        this.titileResid = resid
        return this
    }

    fun setContentResid(resid: String?):SLConfirmDialog{
        this.contentResid = resid
        return this
    }

    fun setConfrimBtnResid(resid: String?):SLConfirmDialog{
        this.confrimBtnResid = resid
        return this
    }

    fun setCancelBtnResid(resid: String?):SLConfirmDialog{
        this.cancelBtnResid = resid
        return this
    }
}
