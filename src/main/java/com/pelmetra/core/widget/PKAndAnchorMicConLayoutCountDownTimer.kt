/*
 * Runs the PK and anchor mic-link countdown shown in a PKAndAnchorMicConLayout. Each tick reads
 * and steps the layout's own pkCountDownTime instead of millisUntilFinished, then updates the
 * countdown number, status view and title bar according to this timer's type. When that counter is
 * no longer positive, the layout's current timer is cancelled and the layout's countDownType picks
 * the next step: PREPARE moves to ONGOING, ONGOING requests settlement, and SETTLEMENT or PUNISH
 * either starts a punish phase or requests the end of settlement.
 */
package com.pelmetra.core.widget

import android.os.CountDownTimer
import android.view.View
import com.pelmetra.core.R
import com.pelmetra.core.room.manager.PkMicStatus
import com.pelmetra.core.room.manager.RoomManager
import com.pelmetra.core.util.CalendarUtil
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.widget.PKAndAnchorMicConLayout.CountDownType
import com.pelmetra.core.widget.PKAndAnchorMicConLayout.PKViewStatus

/**
 * PK、主播连麦计时器
 */
class PKAndAnchorMicConLayoutCountDownTimer(private val layout: PKAndAnchorMicConLayout, private val type: CountDownType, millisInFuture: Long, countDownInterval: Long)
    : CountDownTimer(millisInFuture, countDownInterval) {

    /**
     * Does nothing, because phase changes run from onTick once the layout's counter runs out, not
     * when millisInFuture ends.
     */
    override fun onFinish() {}

    override fun onTick(millisUntilFinished: Long) {
        if (layout.pkCountDownTime > 0) {
            when (type) {
                CountDownType.PK_PREPARE -> {
                    layout.pkCountdownView?.visibility = if (layout.isExpand) View.VISIBLE else View.GONE
                    layout.pkstatusView?.visibility = View.INVISIBLE
                    // Post-decrement, so the shown value is the counter before the step: a counter
                    // of 3 shows 3 and leaves 2.
                    val time = layout.pkCountDownTime--
                    layout.pkCountdownView?.text = time.toString()
                    layout.titlebar?.text = String.format(layout.context.getString(R.string.sl_countdown), CalendarUtil.formatPKTime(time))
                }
                CountDownType.PK_ONGOING -> {
                    // Above 5 the title carries the time and the status view is shown; from 5 down
                    // the large number takes over. For example, a counter of 6 shows in the title,
                    // and the next tick shows 5 as the number.
                    if (layout.pkCountDownTime > 5) {
                        layout.pkCountdownView?.visibility = View.GONE
                        layout.pkstatusView?.visibility = if (layout.isExpand) View.VISIBLE else View.GONE
                        layout.titlebar?.text = String.format(layout.context.getString(R.string.sl_countdown), CalendarUtil.formatPKTime(layout.pkCountDownTime--))
                    } else {
                        layout.pkstatusView?.visibility = View.INVISIBLE
                        layout.pkCountdownView?.visibility = if (layout.isExpand) View.VISIBLE else View.GONE
                        val time = layout.pkCountDownTime--
                        layout.pkCountdownView?.text = time.toString()
                        layout.titlebar?.text = String.format(layout.context.getString(R.string.sl_countdown), CalendarUtil.formatPKTime(time))
                    }
                }
                CountDownType.PK_SETTLEMENT -> {
                    layout.pkCountdownView?.visibility = View.GONE
                    SLLogger.kklog("结算：${layout.pkCountDownTime--}")
                }
                CountDownType.PK_PUNISH -> {
                    layout.titlebar?.let {
                        val text = String.format(layout.context.getString(R.string.sl_punishtime), CalendarUtil.formatPKTime(layout.pkCountDownTime--))
                        it.text = text
                    }
                }
                CountDownType.PK_MICCON -> {
                    layout.pkCountdownView?.visibility = View.INVISIBLE
                    layout.titlebar?.let {
                        // Mic-link time counts up with ++ and uses formatLiveTime, so this branch
                        // keeps ticking while the counter stays positive.
                        val text = String.format(layout.context.getString(R.string.sl_miccontime), CalendarUtil.formatLiveTime(layout.pkCountDownTime++))
                        it.text = text
                    }
                }
                else -> {}
            }
        } else {
            layout.countDownTimer?.cancel()
            // Uses the layout's countDownType, not this timer's type, to choose the next phase.
            if (layout.countDownType == CountDownType.PK_PREPARE) {
                // pkEndTime is in epoch seconds, so the difference is the number of seconds left
                // in the ongoing PK.
                layout.pkCountDownTime = (layout.pkEndTime - System.currentTimeMillis() / 1000).toInt()
                layout.countDownType = CountDownType.PK_ONGOING
                layout.showCountDownTimer(layout.countDownType)
            } else if (layout.countDownType == CountDownType.PK_ONGOING) {
                if (layout.isActive) layout.listener?.doSettlementRequest()
            } else if (layout.countDownType == CountDownType.PK_SETTLEMENT) {
                // A 90-second punish phase starts only when the PK is not a draw and the anchor
                // mic-link is still ongoing. The early return skips the trailing log.
                if (!layout.isPkDraw && RoomManager.getInstance(layout.context).anchorMiccon()==PkMicStatus.ONGOING) {
                    layout.pkEndTime = (System.currentTimeMillis() / 1000 + 90).toInt() //惩罚时间90秒
                    layout.pkViewStatus = PKViewStatus.PK_PUNISH //切换到惩罚中状态
                    layout.isExpand = true
                    layout.updatePkView(layout.pkViewStatus)
                    SLLogger.kklog(layout.titlebar?.text.toString())
                    return
                }
                layout.listener?.doSettlementEndRequest()
            } else if (layout.countDownType == CountDownType.PK_PUNISH) {
                layout.listener?.doSettlementEndRequest()
            }
        }
        SLLogger.kklog(layout.titlebar?.text.toString())
    }
}
