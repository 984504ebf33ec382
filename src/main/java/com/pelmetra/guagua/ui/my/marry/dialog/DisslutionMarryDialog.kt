/*
 * Shows a centered two-button confirmation dialog built on BaseLDialog. Callers get an instance
 * from init(fragmentManager), chain the text setters and setOnDialogListener, and then show it.
 * The setters only store strings, and convertView copies them into the layout's views. Setters
 * called after convertView has run therefore do not change what is displayed. The content and
 * button texts go through getFromHtml while the title is set as plain text, and either button
 * calls its listener method and then dismisses.
 */
package com.pelmetra.guagua.ui.my.marry.dialog

import android.view.Gravity
import android.view.View
import android.widget.TextView

import androidx.fragment.app.FragmentManager

import com.pelmetra.core.util.getFromHtml
import com.pelmetra.core.widget.dialog.DialogManager
import com.pelmetra.core.widget.ldialog.BaseLDialog
import com.pelmetra.core.widget.ldialog.ViewHandlerListener
import com.pelmetra.core.widget.ldialog.ViewHolder
import com.pelmetra.core.widget.ldialog.setOnClickListener
import com.pelmetra.guagua.R

class DisslutionMarryDialog() : BaseLDialog<DisslutionMarryDialog>() {
    init {
        // Dims the background to 0.4, uses 70% of the width, centers the dialog and uses the
        // bottom animation style and white rounded background.
        setDimAmount(0.4f)
        setWidthScale(0.7f)
        setGravity(Gravity.CENTER)
        setAnimStyle(R.style.LDialogBottomAnimation);
        setBackgroundDrawableRes(R.drawable.shape_white_16)
    }

    companion object {
        fun init(fragmentManager: FragmentManager): DisslutionMarryDialog {
            val dialog = DisslutionMarryDialog()
            // Attaches the FragmentManager before the instance is returned, so every chained
            // setter acts on an already-attached dialog.
            dialog.setFragmentManager(fragmentManager)
            return dialog
        }
    }

    /**
     * Optional. When it is null, both buttons only dismiss the dialog.
     */
    private var listener: DialogManager.OnDialogListener? = null
    fun setOnDialogListener(listener: DialogManager.OnDialogListener): DisslutionMarryDialog {
        this.listener = listener
        return this
    }
    /**
     * Each of these fields holds the literal text to show, not a resource ID, and stays null until
     * its setter is called.
     */
    private var titileResid: String? = null
    /**
     * These view references stay null until convertView captures them from the inflated layout.
     */
    private var titleView: TextView? = null
    fun setTitileResid(resid: String): DisslutionMarryDialog {
        this.titileResid = resid
        return this
    }
    private var contentResid: String? = null
    private var contetnView: TextView? = null
    fun setContentResid(resid: String): DisslutionMarryDialog {
        this.contentResid = resid
        return this
    }
    private var confrimBtnResid: String? = null
    private var confirmView: TextView? = null
    fun setConfrimBtnResid(resid: String): DisslutionMarryDialog {
        this.confrimBtnResid = resid
        return this
    }
    private var cancelBtnResid: String? = null
    private var cancelView: TextView? = null
    fun setCancelBtnResid(resid: String): DisslutionMarryDialog {
        this.cancelBtnResid = resid
        return this
    }
    override fun layoutRes(): Int = R.layout.dialog_dissolution_marry
    override fun layoutView(): View? = null
    override fun viewHandler(): ViewHandlerListener = object : ViewHandlerListener(){
        override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
            this@DisslutionMarryDialog.titleView = holder.getView(R.id.sl_title_kkc)
            this@DisslutionMarryDialog.contetnView = holder.getView(R.id.sl_content_kkc)
            this@DisslutionMarryDialog.confirmView = holder.getView(R.id.sl_confirmbtn_kkc)
            this@DisslutionMarryDialog.cancelView = holder.getView(R.id.sl_cancelbtn_kkc)

            // A text that was never set leaves the layout's own default text in place.
            titileResid?.let {
                titleView?.text = it
            }
            contentResid?.let {
                // Parsed as HTML, so markup in the content string is rendered rather than shown
                // literally.
                contetnView?.text = getFromHtml(it)
            }
            confrimBtnResid?.let {
                confirmView?.text = getFromHtml(it)
            }
            cancelBtnResid?.let {
                cancelView?.text = getFromHtml(it)
            }

            // The cancel button calls onCancel before dismissing, so the listener runs while the
            // dialog is still attached.
            holder.setOnClickListener(R.id.sl_cancelbtn_kkc,object : View.OnClickListener{
                override fun onClick(v: View?) {
                    listener?.onCancel()
                    dismiss()
                }
            })

            holder.setOnClickListener(R.id.sl_confirmbtn_kkc,object : View.OnClickListener{
                override fun onClick(v: View?) {
                    // Confirm follows the same order as cancel: first onConfirm, then dismiss.
                    listener?.onConfirm()
                    dismiss()
                }
            })
        }

    }


}
