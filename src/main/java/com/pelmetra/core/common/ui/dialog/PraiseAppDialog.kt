/*
 * Shows a centered rating prompt at 70% width that cannot be dismissed by touching outside, so the
 * user has to pick one of its two buttons. Each button logs a "grade" analytics event whose "type"
 * value tells the two choices apart. The positive button notifies the listener, opens this app's
 * page in a store app, and closes. The negative button raises a stored decline count by one,
 * stores the current time through SLPreference, and closes.
 */
package com.pelmetra.core.common.ui.dialog

import android.view.Gravity
import android.view.View
import androidx.fragment.app.FragmentManager
import com.umeng.analytics.MobclickAgent
import com.pelmetra.core.R
import com.pelmetra.core.common.SLPreference
import com.pelmetra.core.net.neterror.ExceptionHandle
import com.pelmetra.core.util.APPUtil
import com.pelmetra.core.util.CheckAppInfo
import com.pelmetra.core.widget.dialog.DialogManager
import com.pelmetra.core.widget.ldialog.BaseLDialog
import com.pelmetra.core.widget.ldialog.ViewHandlerListener
import com.pelmetra.core.widget.ldialog.ViewHolder
import com.pelmetra.core.widget.ldialog.setOnClickListener

class PraiseAppDialog : BaseLDialog<PraiseAppDialog>() {

    /**
     * Set through setListener; only onConfirm is called, and only from the positive button.
     */
    private var listener: DialogManager.OnDialogListener? = null

    companion object {
        fun init(fragmentManager: FragmentManager): PraiseAppDialog {
            return PraiseAppDialog().setFragmentManager(fragmentManager)
        }
    }

    init {
        setDimAmount(0.5f)
        setWidthScale(0.7f)
        setKeepWidthScale(true)
        setKeepHeightScale(true)
        setCancelableOutside(false)
        setGravity(Gravity.CENTER)
        setAnimStyle(R.style.LDialogScaleAnimation)
        setBackgroundDrawableRes(R.color.color_transparent)
    }

    override fun layoutRes(): Int {
        return R.layout.sl_dialog_praise_app
    }

    override fun viewHandler(): ViewHandlerListener {
        return object : ViewHandlerListener(), View.OnClickListener {
            override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                // Both buttons route to the single onClick below, which tells them apart by view
                // id.
                holder.setOnClickListener(
                    this,
                    R.id.sl_praisebtn_tv,
                    R.id.sl_nopraisebtn_tv
                )
            }

            override fun onClick(v: View?) {
                when (v?.id) {
                    R.id.sl_praisebtn_tv -> {
                        MobclickAgent.onEventObject(mContext, "grade", HashMap<String, Any>().apply {
                            put("type", "鼓励一下")
                        })
                        // The listener is notified before the store is launched and before the
                        // dialog closes.
                        listener?.onConfirm()
                        toMarket()
                        dismiss()
                    }
                    R.id.sl_nopraisebtn_tv -> {
                        MobclickAgent.onEventObject(mContext, "grade", HashMap<String, Any>().apply {
                            put("type", "我再用用看")
                        })
                        // The stored count is read and then written back plus one, for example 2
                        // becomes 3. The time saved next is System.currentTimeMillis, in epoch
                        // milliseconds.
                        val noPraiseTimes = SLPreference.fetchNoPraiseTimes()
                        SLPreference.saveNoPraiseTimes(noPraiseTimes + 1)

                        val saveTimes = System.currentTimeMillis()
                        SLPreference.saveNoPraiseDate(saveTimes)
                        dismiss()
                    }
                }
            }
        }
    }

    /**
     * APPUtil.getMarketPkg returns an empty string when no store app is found. In that case a
     * toast is shown instead of launching, and the dialog still closes afterwards.
     */
    private fun toMarket() {
        val marketPkg = APPUtil.getMarketPkg(mContext)
        if (marketPkg.isNotEmpty()) {
            APPUtil.launchAppDetail(
                mContext,
                CheckAppInfo.getPackageName(mContext),
                marketPkg
            )
        } else {
            ExceptionHandle.toast("抱歉，没有找到您的应用市场。")
        }
    }

    fun setListener(listener: DialogManager.OnDialogListener): PraiseAppDialog {
        this.listener = listener
        return this
    }

    /**
     * 不USE
     */
    override fun layoutView(): View? {
        return null
    }
}
