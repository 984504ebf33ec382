/*
 * Full-width share picker shown with a bottom animation: each of four platform buttons fetches the
 * current room's share message and passes it to the app's share handler, and a close button
 * dismisses. Callers get it through init with a fragment manager. The click listener is attached
 * in convertView. After a platform tap the dialog closes only inside the fetch callback, so it
 * stays open while the request is pending.
 */
package com.pelmetra.core.common.ui.dialog

import android.view.Gravity
import android.view.View
import androidx.fragment.app.FragmentManager
import com.pelmetra.core.R
import com.pelmetra.core.common.SharePlatform
import com.pelmetra.core.common.ui.bean.ShareBean
import com.pelmetra.core.room.manager.RoomManager
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.widget.ldialog.BaseLDialog
import com.pelmetra.core.widget.ldialog.ViewHandlerListener
import com.pelmetra.core.widget.ldialog.ViewHolder
import com.pelmetra.core.widget.ldialog.setOnClickListener
import xuwu.solo.enums.Enum.CommonEnum.ShareType

class ShareSelectDialog : BaseLDialog<ShareSelectDialog>() {

    init {
        this.setDimAmount(0.5f)
        this.setWidthScale(1f)
        this.setKeepWidthScale(true)
        this.setAnimStyle(R.style.LDialogBottomAnimation)
        this.setGravity(Gravity.CENTER)
        this.setBackgroundDrawableRes(R.color.color_transparent)
    }

    companion object {
        /**
         * Returns a dialog already bound to the given fragment manager, so callers can chain
         * further setters on it.
         */
        fun init(fragmentManager: FragmentManager): ShareSelectDialog = ShareSelectDialog().apply {
            this.setFragmentManager(fragmentManager)
        }
    }

    override fun layoutRes(): Int {
        return R.layout.sl_dialog_shareselect
    }

    override fun viewHandler(): ViewHandlerListener {
        // A single anonymous object acts as both view handler and click listener, so convertView
        // can register itself for all five buttons and onClick routes taps by view id.
        return object : ViewHandlerListener(), View.OnClickListener {
            override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                holder.setOnClickListener(
                    this, R.id.sl_qqbtn_ss, R.id.sl_pyqbtn_ss, R.id.sl_wechatbtn_ss, R.id.sl_qqzonebtn_ss, R.id.sl_closebtn_ss
                )
            }

            override fun onClick(v: View?) {
                when (v?.id) {
                    R.id.sl_qqbtn_ss -> {
                        doShareInfo(SharePlatform.QQ)
                    }
                    R.id.sl_pyqbtn_ss -> {
                        doShareInfo(SharePlatform.PYQ)
                    }
                    R.id.sl_wechatbtn_ss -> {
                        doShareInfo(SharePlatform.WECHAT)
                    }
                    R.id.sl_qqzonebtn_ss -> {
                        doShareInfo(SharePlatform.ZONE)
                    }
                    R.id.sl_closebtn_ss -> {
                        this@ShareSelectDialog.dismiss()
                    }
                }
            }
        }
    }

    /**
     * If the SDK has no context, nothing happens and the dialog stays open. Otherwise the room id
     * falls back to 0 when the room manager has none.
     */
    private fun doShareInfo(platform: SharePlatform) {
        SoloLive.getInstance().sLContext?.apply {
            SoloLive.getInstance().fetchShareMsg(ShareType.SHARE_ROOM, RoomManager.getInstance(this).roomID ?: 0) {
                // A null reply or null fields become empty strings, so both the logged bean and
                // the shared bean carry non-null text. A null event handler skips the share, but
                // the dialog still closes.
                SLLogger.kklog(ShareBean(true, it?.title ?: "", it?.msg ?: "", it?.url ?: "", "").toString())
                SoloLive.getInstance().soloEventHandler?.doShareAction(
                    platform,
                    ShareBean(
                        true, it?.title ?: "", it?.msg ?: "", it?.url ?: "", ""
                    )
                )
                this@ShareSelectDialog.dismiss()
            }
        }
    }

    override fun layoutView(): View? {
        return null
    }



}
