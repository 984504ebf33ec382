/*
 * A bottom-anchored dialog shows the name and ID number from an auth-info record and submits the
 * account text the user types to USER_BAND_PAY_ACCOUNT. Callers build it with init, which attaches
 * a FragmentManager, then call setParameter to supply the record. On submit, blank input shows a
 * toast and stops. Otherwise a BindPayAccountRequest with status true is serialized and sent.
 * Success broadcasts EVENT_SDK_REFRESH_BINDSTATUS and dismisses the dialog; failure shows any
 * non-blank server message and also dismisses it.
 */
package com.pelmetra.core.cash.ui

import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.fragment.app.FragmentManager

import com.pelmetra.core.R
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.util.isNullOrEmptyOrBlank
import com.pelmetra.core.util.isNotEmptyOrBlank
import com.pelmetra.core.util.toast
import com.pelmetra.core.util.channelbus.ChannelBus
import com.pelmetra.core.util.channelbus.EventEntity
import com.pelmetra.core.util.channelbus.Events
import com.pelmetra.core.widget.ldialog.BaseLDialog
import com.pelmetra.core.widget.ldialog.ViewHandlerListener
import com.pelmetra.core.widget.ldialog.ViewHolder
import com.pelmetra.core.widget.ldialog.setOnClickListener

import xuwu.solo.user.User
import xuwu.solo.user.UserAttr

class BindZFBDialog : BaseLDialog<BindZFBDialog>() {

    /**
     * Auth record whose name and idNo fill the two read-only fields; while null, those fields keep
     * their layout text.
     */
    private var data: User.AuthInfoResponseData? = null

    /**
     * Styling is fixed at construction: bottom gravity, width scale 1.0 kept fixed, and a 0.4 dim
     * amount.
     */
    init {
        setDimAmount(0.4f)
        setWidthScale(1.0f)
        setKeepWidthScale(true)
        setGravity(Gravity.BOTTOM)
        setAnimStyle(R.style.LDialogBottomAnimation)
        setBackgroundDrawableRes(R.drawable.shape_white_t16)
    }

    override fun layoutRes(): Int {
        return R.layout.sl_dialog_bindzfb
    }

    override fun layoutView(): View? {
        return null
    }

    override fun viewHandler(): ViewHandlerListener? {
        return object : ViewHandlerListener() {
            override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                val khzhEdt = holder.getView<EditText>(R.id.sl_zfbedt_bz)
                val xmEdt = holder.getView<TextView>(R.id.sl_nameedt_bz)
                val sfzhEdt = holder.getView<TextView>(R.id.sl_idedt_bz)
                // The fields are filled only here, when the view is converted, so setParameter has
                // to be called before the dialog is shown.
                data?.apply {
                    xmEdt.text = name
                    sfzhEdt.text = idNo
                }
                holder.setOnClickListener(
                    R.id.sl_submitbtn_bz,
                    object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            // Trimming makes whitespace-only input count as empty, so "   " gets
                            // the empty-content toast and no request is sent.
                            val zfbStr = khzhEdt.text.toString().trim()
                            if (zfbStr.isNullOrEmptyOrBlank()) {
                                toast(mContext, getString(R.string.sl_content_emptytip))
                                return
                            }
                            // Status is always true here; the account string is the trimmed input.
                            val bindPayAccountRequest = UserAttr.BindPayAccountRequest.newBuilder()
                                .setStatus(true)
                                .setPayAccount(zfbStr)
                                .build()
                            NetWorkManager.getInstance().sentRequest(
                                ApiUrl.USER_BAND_PAY_ACCOUNT,
                                bindPayAccountRequest.toByteArray(),
                                { inputStream ->
                                    ChannelBus.getInstance()
                                        .send(EventEntity(Events.EVENT_SDK_REFRESH_BINDSTATUS))
                                    // On success the response stream is not read; other screens
                                    // are told to refresh their bind status before the dialog
                                    // closes.
                                    dismiss()
                                }, { _, msg, _ ->
                                    if (msg.isNotEmptyOrBlank()) {
                                        toast(mContext, msg)
                                    }
                                    dismiss()
                                })
                        }
                    }
                )
            }
        }
    }

    /**
     * Returns this so it can be chained, e.g. BindZFBDialog.init(fm).setParameter(info).
     */
    fun setParameter(data: User.AuthInfoResponseData?): BindZFBDialog {
        this@BindZFBDialog.data = data
        return this@BindZFBDialog
    }

    /* ======== init 创建实例 =================== */
    companion object {
        /**
         * Creates the dialog with its FragmentManager already set, ready for setParameter.
         */
        fun init(fragmentManager: FragmentManager): BindZFBDialog {
            return BindZFBDialog().apply { setFragmentManager(fragmentManager) }
        }
    }

}
