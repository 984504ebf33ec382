package com.pelmetra.core.common.ui.dialog

import android.view.Gravity
import android.view.View
import androidx.fragment.app.FragmentManager
import com.pelmetra.core.R
import com.pelmetra.core.common.SLPreference
import com.pelmetra.core.common.SharePlatform
import com.pelmetra.core.common.ui.bean.ShareBean
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.widget.ldialog.BaseLDialog
import com.pelmetra.core.widget.ldialog.ViewHandlerListener
import com.pelmetra.core.widget.ldialog.ViewHolder
import com.pelmetra.core.widget.ldialog.setOnClickListener
import xuwu.solo.enums.Enum.CommonEnum

/**
 * Shows a full-width bottom sheet with four share buttons. A click fetches an invite-user share
 * message for the stored user id from SoloLive, builds a ShareBean from its title, message and
 * url, and passes it with the chosen SharePlatform to soloEventHandler.doShareAction. The dialog
 * is dismissed inside the fetch callback, so it stays open until the message arrives. The share
 * content always comes from the fetched message.
 */
class ShareBottomDialog constructor() :
    BaseLDialog<ShareBottomDialog>() {
    private var shareBean: ShareBean? = null

    companion object {
        fun init(fragmentManager: FragmentManager): ShareBottomDialog {
            return ShareBottomDialog().setFragmentManager(fragmentManager)
        }
    }

    /**
     * Slides in from the bottom at full width, with a white drawable with rounded top corners as
     * its background.
     */
    init {
        setDimAmount(0.5f)
        setWidthScale(1f)
        setKeepWidthScale(true)
        setAnimStyle(R.style.LDialogBottomAnimation)
        setGravity(Gravity.BOTTOM)
        setBackgroundDrawableRes(R.drawable.shape_white_t16)
    }

    override fun layoutRes(): Int {
        return R.layout.sl_dialog_sharebottom
    }

    override fun viewHandler(): ViewHandlerListener {
        return object : ViewHandlerListener(), View.OnClickListener {
            override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                holder.setOnClickListener(
                    this,
                    R.id.sl_qqbtn_sbd,
                    R.id.sl_pyqbtn_sbd,
                    R.id.sl_wechatbtn_sbd,
                    R.id.sl_qqzonebtn_sbd
                )
            }

            /**
             * Each of the four button ids maps to exactly one SharePlatform; any other id does
             * nothing.
             */
            override fun onClick(v: View?) {
                when (v?.id) {
                    R.id.sl_qqbtn_sbd -> {
                        doShareInfo(SharePlatform.QQ, shareBean)
                    }
                    R.id.sl_pyqbtn_sbd -> {
                        doShareInfo(SharePlatform.PYQ, shareBean)
                    }
                    R.id.sl_wechatbtn_sbd -> {
                        doShareInfo(SharePlatform.WECHAT, shareBean)
                    }
                    R.id.sl_qqzonebtn_sbd -> {
                        doShareInfo(SharePlatform.ZONE, shareBean)
                    }
                }
            }
        }
    }

    private fun doShareInfo(sharePlatform: SharePlatform, shareBean: ShareBean? = null) {
        SoloLive.getInstance()
            .fetchShareMsg(
                CommonEnum.ShareType.SHARE_INVITE_USER,
                SLPreference.fetchUserID()
            ) {
                // A null reply, or a null field in it, becomes an empty string, so a ShareBean is
                // still built and passed on.
                val title = it?.title ?: ""
                val msg = it?.msg ?: ""
                val url = it?.url ?: ""
                val shareInfoBean = ShareBean(true, title, msg, url, null)
                // soloEventHandler is nullable; when it is null nothing is shared, yet the dialog
                // is still dismissed.
                SoloLive.getInstance().soloEventHandler?.doShareAction(
                    sharePlatform,
                    shareInfoBean
                )
                dismiss()
            }
    }

    fun setParameter(shareBean: ShareBean): ShareBottomDialog {
        this.shareBean = shareBean
        return this
    }

    /**
     * 不USE
     */
    override fun layoutView(): View? {
        return null
    }
}
