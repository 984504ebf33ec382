/*
 * Shows the result of claiming a red package: a two-column grid of the package entries handed in
 * through setParameter, a tip line and a close button. When redPackageTime is non-zero, the tip
 * counts down the seconds to that time and the close button is dimmed. Once the countdown reaches
 * zero, the same button sends the claim request instead of just closing. The claim reply goes to
 * the listener and to an analytics event, and on the third package it also opens a praise prompt.
 * setParameter must be called before the view is built, because convertView reads the time and
 * list it stores.
 */
package com.pelmetra.core.room.ui.dialog

import android.os.Handler
import android.os.Message
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solvimex.multiitem.adapter.BaseItemAdapter
import com.umeng.analytics.MobclickAgent
import com.pelmetra.core.R
import com.pelmetra.core.common.SLPreference
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.room.adapter.RedEnvelopesManager
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.util.getFromHtml
import com.pelmetra.core.widget.dialog.DialogManager
import com.pelmetra.core.widget.dialog.DialogManager.OnDialogListener
import com.pelmetra.core.widget.ldialog.BaseLDialog
import com.pelmetra.core.widget.ldialog.ViewHandlerListener
import com.pelmetra.core.widget.ldialog.ViewHolder
import com.pelmetra.core.widget.ldialog.setOnClickListener
import xuwu.solo.common.CodeOuterClass
import xuwu.solo.room.Family

class RedEnvelopesResultDialog : BaseLDialog<RedEnvelopesResultDialog>() {

    private var redenvelopesRv: RecyclerView? = null
    private var closebtnView: TextView? = null
    private var tipView: TextView? = null
    /**
     * Lazily built so the manager for GetRedPackageResponseDataList is registered only once the
     * views exist, in convertView.
     */
    private val redenvelopesAdapter: BaseItemAdapter by lazy { BaseItemAdapter() }
    /**
     * Target time in seconds since the epoch; 0 means the countdown is over and the button claims
     * instead of closing.
     */
    private var redPackageTime: Int = 0
    /**
     * Owned copy of the caller's entries, filled by setParameter and handed to the adapter and the
     * listener.
     */
    private val dataList: ArrayList<Family.GetRedPackageResponseDataList> by lazy { ArrayList<Family.GetRedPackageResponseDataList>() }
    private val HANDLER_UPDATEREDENVELOPESTIME: Int = 0x301
    private var listener: OnDialogListener? = null

    companion object {
        /**
         * Builds the dialog and attaches the fragment manager, so the caller can chain
         * setParameter before showing it.
         */
        fun init(fragmentManager: FragmentManager): RedEnvelopesResultDialog {
            val dialog = RedEnvelopesResultDialog()
            dialog.setFragmentManager(fragmentManager)
            return dialog
        }
    }

    init {
        setDimAmount(0.4f)
        setWidthScale(1.0f)
        setKeepWidthScale(true)
        setGravity(Gravity.CENTER)
        setAnimStyle(R.style.LDialogScaleAnimation)
        setBackgroundDrawableRes(R.color.color_transparent)
    }

    override fun layoutView(): View? = null

    override fun layoutRes(): Int = R.layout.sl_dialog_redenvelopesresult

    override fun viewHandler(): ViewHandlerListener? {
        return object : ViewHandlerListener() {
            override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                redenvelopesRv = holder.getView(R.id.sl_redenvelopesrv_rer)
                closebtnView = holder.getView(R.id.sl_closebtn_rer)
                tipView = holder.getView(R.id.sl_tip)
                // Starts the countdown; the message is handled later on the handler's looper, so
                // the views assigned above are already set when it runs.
                dialogHandler.sendEmptyMessage(HANDLER_UPDATEREDENVELOPESTIME)
                redenvelopesAdapter.register(Family.GetRedPackageResponseDataList::class.java, RedEnvelopesManager())
                // Dims the button while a countdown is still running; the handler restores it to 1
                // when the time passes.
                closebtnView?.alpha = if(redPackageTime > 0) {
                    0.5f
                } else {
                    1f
                }
                redenvelopesRv?.apply {
                    adapter = redenvelopesAdapter
                    layoutManager = GridLayoutManager(mContext, 2)
                }
                redenvelopesAdapter.setDataItems(dataList)

                setOnClickListener(holder, R.id.sl_closebtn_rer, object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // Any non-zero time, including one that has not yet been reset by the
                        // handler, only closes the dialog.
                        if (redPackageTime != 0) {
                            dismiss()
                        } else {
                            // Countdown finished: claim the red package
                            var pg: Family.GetRedPackageRequest.Builder = Family.GetRedPackageRequest.newBuilder()
                            pg.userId = SLPreference.fetchUserID()
                            pg.notReceive = false
                            var request = pg.build()
                            NetWorkManager.getInstance().sentRequest(
                                ApiUrl.ROOM_FAMILY_RED_PACKAGE,
                                request.toByteArray(),
                                { it ->
                                    var response = Family.GetRedPackageResponse.parseFrom(it)
                                    var data = response.data
                                    SLLogger.kklog("HANDLER_UPDATEREDENVELOPESTIME:${NetWorkManager.getInstance().jsonFormat(data)}")
                                    // Passes the dialog's own list together with the server's next
                                    // time, so the caller can schedule the following package.
                                    listener?.notifyRedPackage(dataList, data.time)
                                    val map: MutableMap<String, Any> = HashMap()
                                    // Records which package number this was as the event's num
                                    // attribute.
                                    map["num"] = "第${response.data.packageNum}个"
                                    MobclickAgent.onEventObject(mContext, "global_red", map)
                                    dismiss()
                                    // Only the third claimed package triggers the praise prompt,
                                    // and only while the host activity is still available.
                                    if (data.packageNum == 3){
                                        activity?.supportFragmentManager?.let {
                                            val listener = object : OnDialogListener {
                                                override fun onConfirm() {
                                                    super.onConfirm()
                                                    // Stores the praise flag only when the user
                                                    // confirms, not when the prompt is dismissed.
                                                    SLPreference.savePraise(true)
                                                }
                                            }
                                            DialogManager.showPraiseDialog(listener, it)
                                        }
                                    }
                                },
                                { _: CodeOuterClass.Code.ErrorCode, _: String, _: ByteArray ->
                                    dismiss()
                                }
                            )
                        }
                    }
                })
            }
        }

    }

    /**
     * Copies the entries into the dialog's own list instead of keeping the caller's reference, so
     * later changes to the caller's list do not reach the adapter.
     */
    fun setParameter(redPackageTime: Int, dataList: ArrayList<Family.GetRedPackageResponseDataList>, listener: OnDialogListener): RedEnvelopesResultDialog {
        this.redPackageTime = redPackageTime
        this.dataList.clear()
        this.dataList.addAll(dataList)
        this.listener = listener
        return this
    }


    private val dialogHandler = object : Handler() {

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == HANDLER_UPDATEREDENVELOPESTIME) {
                if (redPackageTime ==0){
                    tipView?.setText(getString(R.string.sl_redenvelope_tip))
                    removeMessages(HANDLER_UPDATEREDENVELOPESTIME)
                    return
                }
                // Seconds left until the target time; for example, a target of 1000 at a current
                // time of 990 shows 10s.
                var difference: Int = (redPackageTime - (System.currentTimeMillis() / 1000)).toInt()
                tipView?.setText("<font color=#E20F0F>${difference}s</font>${mContext?.getString(R.string.sl_redenvelope_tip1)}".getFromHtml())
                // At or past the target, the time is cleared so the next click claims, and the
                // button is shown at full strength.
                if (difference <= 0) {
                    redPackageTime = 0
                    tipView?.setText(mContext?.getString(R.string.sl_redenvelope_tip))
                    closebtnView?.alpha = 1f
                    removeMessages(HANDLER_UPDATEREDENVELOPESTIME)
                } else {
                    // Re-arms the tick once a second while time remains.
                    sendEmptyMessageDelayed(HANDLER_UPDATEREDENVELOPESTIME, 1000)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops any pending tick so the countdown does not touch views after the dialog is
        // destroyed.
        dialogHandler?.removeCallbacksAndMessages(null)
    }

}
