/*
 * Shows a centered, non-cancelable prompt whose two buttons either open the authentication screen
 * or send a cancel request to the server. Both paths first store the current time under
 * sp_inviteactive_dialog_closetime, then end by dismissing the dialog. The companion init binds a
 * FragmentManager, and the view handler wires both buttons to one click listener once the layout
 * is inflated.
 */
package com.pelmetra.guagua.dialog

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.fragment.app.FragmentManager
import com.pelmetra.core.common.SLPreference
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.widget.ldialog.BaseLDialog
import com.pelmetra.core.widget.ldialog.ViewHandlerListener
import com.pelmetra.core.widget.ldialog.ViewHolder
import com.pelmetra.core.widget.ldialog.setOnClickListener
import com.pelmetra.guagua.R
import com.pelmetra.guagua.ui.my.set.AuthenActivity
import com.pelmetra.lib_common.utils.PreferenceTool

class InviteActiveReceiveCashDialog :
    BaseLDialog<InviteActiveReceiveCashDialog>() {

    /**
     * Layout settings are applied at construction. Both cancel flags are off, so back presses and
     * outside taps do not close the dialog, and the two buttons are the only exits this code
     * offers.
     */
    init {
        setDimAmount(0.5f)
        setWidthScale(0.7f)
        setKeepWidthScale(true)
        setGravity(Gravity.CENTER)
        setAnimStyle(com.pelmetra.guagua.R.style.LDialogBottomAnimation)
        setBackgroundDrawableRes(R.drawable.shape_white_16)
        setCancelable(false)
        setCancelableOutside(false)
    }

    override fun viewHandler(): ViewHandlerListener {
        return object : ViewHandlerListener(), View.OnClickListener {
            override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                holder.setOnClickListener(this, R.id.realnamebtn, R.id.cancelbtn)
            }
            override fun onClick(v: View?) {
                when (v?.id) {
                    (R.id.realnamebtn) ->{
                        // Both branches write the close time the same way, so the stored value is
                        // the moment the dialog was last left by either button.
                        PreferenceTool.putLong("sp_inviteactive_dialog_closetime", System.currentTimeMillis())
                        PreferenceTool.commit()
                        val intent = Intent(mContext, AuthenActivity::class.java)
                        val bundle = Bundle()
                        // The authentication screen receives the current user id as an int extra
                        // named user_id.
                        bundle.putInt("user_id", SLPreference.fetchUserID())
                        intent.putExtras(bundle)
                        startActivity(intent)
                        dismiss()
                    }
                    (R.id.cancelbtn) ->{
                        PreferenceTool.putLong("sp_inviteactive_dialog_closetime", System.currentTimeMillis())
                        PreferenceTool.commit()
                        // An empty byte array is sent as the body. Both callbacks call dismiss, so
                        // the dialog stays on screen until the request reports back through one of
                        // them.
                        NetWorkManager.getInstance().sentRequest(ApiUrl.USER_CANCEL_AUTH, ByteArray(0), {
                            dismiss()
                        }, { _, _, _ ->
                            dismiss()
                        })
                    }
                }
            }
        }
    }
    override fun layoutRes(): Int {
        return R.layout.sl_dialog_inviteactivereceivecash
    }

    override fun layoutView(): View? {
        return null
    }

    companion object {
        fun init(fragmentMaanger: FragmentManager): InviteActiveReceiveCashDialog {
            return InviteActiveReceiveCashDialog().apply {
                setFragmentManager(fragmentMaanger)
            }
        }
    }

}
