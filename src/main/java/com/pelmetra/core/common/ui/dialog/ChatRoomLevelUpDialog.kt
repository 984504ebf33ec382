/*
 * Shows a full-width level-up prompt that slides up from the bottom, with content, level and two
 * button labels. Each label is an optional string set through the chained setters and read only
 * when convertView builds the view. Each string is rendered as HTML into its TextView, and a null
 * string keeps the layout's own text. Both buttons log the same analytics event, tagged with a
 * different type value, then report cancel or confirm to the listener and dismiss. The confirm
 * button first passes a double-click guard.
 */
package com.pelmetra.core.common.ui.dialog

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.umeng.analytics.MobclickAgent
import com.pelmetra.core.R
import com.pelmetra.core.util.OnClickUtils
import com.pelmetra.core.util.getFromHtml
import com.pelmetra.core.widget.dialog.DialogManager
import com.pelmetra.core.widget.ldialog.BaseLDialog
import com.pelmetra.core.widget.ldialog.ViewHandlerListener
import com.pelmetra.core.widget.ldialog.ViewHolder
import com.pelmetra.core.widget.ldialog.setOnClickListener

class ChatRoomLevelUpDialog : BaseLDialog<ChatRoomLevelUpDialog>() {

    /**
     * These four strings and levelStr hold text to show, not resource ids, and are parsed as HTML
     * in convertView.
     */
    private var contentResid: String? = null
    private var confrimBtnResid: String? = null
    private var cancelBtnResid: String? = null
    private var listener: DialogManager.OnDialogListener? = null
    private var levelStr: String? = null

    /**
     * Half-dimmed backdrop, full width, bottom slide animation and a transparent window
     * background. No gravity is set here, unlike the other dialogs.
     */
    init {
        dimAmount = 0.5f
        widthScale = 1.0f
        isKeepWidthScale = true
        setAnimStyle(R.style.LDialogBottomAnimation)
        backgroundDrawableRes = R.color.color_transparent
    }

    override fun layoutRes(): Int {
        return R.layout.sl_dialog_chatroomlevelup
    }

    override fun layoutView(): View? {
        return null
    }

    override fun viewHandler(): ViewHandlerListener {
        return object : ViewHandlerListener() {
            override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                val sl_content_kkc = holder.getView<TextView>(R.id.sl_content_kkc)
                val sl_confirmbtn_kkc = holder.getView<TextView>(R.id.sl_confirmbtn_kkc)
                val sl_cancelbtn_kkc = holder.getView<TextView>(R.id.sl_cancelbtn_kkc)
                val sl_level_tv = holder.getView<TextView>(R.id.sl_level_tv)
                // `apply` on a null value skips the assignment. getFromHtml turns markup in the
                // string into styled text, so plain strings pass through as they are.
                contentResid?.apply {
                    sl_content_kkc.text = this.getFromHtml()
                }
                confrimBtnResid?.apply {
                    sl_confirmbtn_kkc.text = this.getFromHtml()
                }
                cancelBtnResid?.apply {
                    sl_cancelbtn_kkc.text = this.getFromHtml()
                }
                levelStr?.apply {
                    sl_level_tv.text = this.getFromHtml()
                }
                // The cancel path has no double-click guard; every tap logs, calls back and
                // dismisses.
                setOnClickListener(holder, R.id.sl_cancelbtn_kkc) {
                    // Both buttons send the same event name and differ only in the "type" value,
                    // so analytics can split the two choices under one event.
                    val map = HashMap<String, Any>()
                    map["type"] = "稍后"
                    MobclickAgent.onEventObject(mContext,"chat_level_grade",map)
                    listener?.onCancel()
                    dismiss()
                }
                setOnClickListener(holder, R.id.sl_confirmbtn_kkc) {
                    // If the guard returns false, the tap is dropped completely: no event is
                    // logged, no callback runs and the dialog stays open.
                    if (!OnClickUtils.doPreventDoubleClick())
                        return@setOnClickListener
                    val map = HashMap<String, Any>()
                    map["type"] = "去提现"
                    MobclickAgent.onEventObject(mContext,"chat_level_grade",map)
                    listener?.onConfirm()
                    dismiss()
                }
            }
        }
    }

    companion object {
        /**
         * Binds the fragment manager at creation, so callers chain the setters and then show.
         */
        fun init(fragmentManager: FragmentManager): ChatRoomLevelUpDialog {
            val chatRoomLevelUpDialog = ChatRoomLevelUpDialog()
            chatRoomLevelUpDialog.setFragmentManager(fragmentManager)
            return chatRoomLevelUpDialog
        }
    }

    fun setOnDialogListener(listener: DialogManager.OnDialogListener): ChatRoomLevelUpDialog {
        this.listener = listener
        return this
    }

    /**
     * Like the other setters, this must run before the view is built, because convertView reads
     * the values only once.
     */
    fun setContentResid(resid: String?): ChatRoomLevelUpDialog {
        this.contentResid = resid
        return this
    }

    fun setConfrimBtnResid(resid: String?): ChatRoomLevelUpDialog {
        this.confrimBtnResid = resid
        return this
    }

    fun setCancelBtnResid(resid: String?): ChatRoomLevelUpDialog {
        this.cancelBtnResid = resid
        return this
    }

    fun setLevelStr( levelStr: String?): ChatRoomLevelUpDialog {
        this.levelStr = levelStr
        return this
    }

}
