/*
 * Presents a bottom dialog for editing the fan-group name. It prefills the edit field and a
 * FangroupNameplate preview with the name given to setFangroupName, and the preview follows the
 * text as it is typed. On save, the trimmed name is sent to the FANSNAME endpoint as a serialized
 * Fans.FansNameRequest. The name is refused locally if it is blank. Success and failure each show
 * a toast and close the dialog.
 */
package com.pelmetra.core.fangroup.ui.dialog

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.widget.EditText

import androidx.fragment.app.FragmentManager

import com.pelmetra.core.R
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.util.EmojiFilter
import com.pelmetra.core.util.isNullOrEmptyOrBlank
import com.pelmetra.core.util.toast
import com.pelmetra.core.widget.FangroupNameplate
import com.pelmetra.core.widget.ldialog.BaseLDialog
import com.pelmetra.core.widget.ldialog.ViewHandlerListener
import com.pelmetra.core.widget.ldialog.ViewHolder
import com.pelmetra.core.widget.ldialog.setOnClickListener

import xuwu.solo.fans.Fans

class ModifyFangroupNameDialog : BaseLDialog<ModifyFangroupNameDialog>() {

    companion object {

        fun init(fragmentManager: FragmentManager): ModifyFangroupNameDialog {
            return ModifyFangroupNameDialog().apply {
                setFragmentManager(fragmentManager)
            }
        }
    }

    init {
        setDimAmount(0f)
        setWidthScale(1f)
        setKeepWidthScale(true)
        setGravity(Gravity.BOTTOM)
        setAnimStyle(R.style.LDialogBottomAnimation)
        setBackgroundDrawableRes(R.mipmap.sl_fangroupbg);
    }

    /**
     * Null means both the field and the preview start without a name.
     */
    private var fangroupNameStr: String? = null
    /**
     * Both view references are captured in convertView and stay null until the layout is
     * converted.
     */
    private var fangroupEdt: EditText? = null

    private var fangroupNameplate: FangroupNameplate? = null

    override fun viewHandler(): ViewHandlerListener {
        return object : ViewHandlerListener() {
            override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                fangroupEdt = holder.getView(R.id.sl_fangroupedt_mfg) as EditText
                fangroupNameplate = holder.getView(R.id.sl_fanlevel_mfg) as FangroupNameplate
                // The nameplate is updated directly here because the text watcher is only attached
                // after this setText, so the prefill does not reach onTextChanged.
                fangroupNameStr?.let {
                    fangroupNameplate?.updateUI(it)
                    fangroupEdt?.setText(it)
                }
                // Typed input is capped at three characters and passed through EmojiFilter.
                fangroupEdt?.filters = arrayOf(EmojiFilter(), InputFilter.LengthFilter(3))
                fangroupEdt?.addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {

                    }

                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                    }

                    // Runs on every edit, including deleting all text, when the nameplate receives
                    // an empty string.
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        s?.let {
                            fangroupNameplate?.updateUI(it.toString())
                        }
                    }

                })
                holder.setOnClickListener(R.id.sl_savebtn_mfg, View.OnClickListener {
                    // Trimming first means a spaces-only name is rejected here and no request is
                    // sent.
                    if (fangroupEdt?.text.toString().trim().isNullOrEmptyOrBlank()) {
                        toast(mContext, mContext.getString(R.string.sl_fangroupname_emptytip))
                        return@OnClickListener
                    }
                    val fansNameRequest = Fans.FansNameRequest.newBuilder()
                    // The same trimmed text that passed the check above is what gets sent.
                    fansNameRequest.name = fangroupEdt?.text.toString().trim()
                    // The first lambda handles success; the second receives code, message and
                    // error payload, of which only the message is shown.
                    NetWorkManager.getInstance().sentRequest(ApiUrl.FANSNAME, fansNameRequest.build().toByteArray(), {
                        toast(mContext, mContext.getString(R.string.sl_modifysuccess_underreview))
                        dismiss()
                    }, { code, errmsg, errPb ->
                        toast(mContext, errmsg)
                        // The dialog closes on failure too, so retrying requires opening it again.
                        dismiss()
                    })
                })

            }
        }
    }


    override fun layoutRes() = R.layout.sl_dialog_modifyfangroupname

    override fun layoutView(): View? = null

    /**
     * Accepts null and returns this for chaining after init.
     */
    fun setFangroupName(fangroupName: String?): ModifyFangroupNameDialog {
        this.fangroupNameStr = fangroupName
        return this
    }
}
