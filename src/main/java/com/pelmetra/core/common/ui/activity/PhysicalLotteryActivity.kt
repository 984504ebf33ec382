/*
 * Runs a prize wheel draw paid for with either strength or jewels, alongside a list of the user's
 * draw records and an auto-scrolling news list. initView wires the buttons, lists and wheel and
 * starts the news scroller thread, and initData loads the prize list from the intent into both
 * prizeList and the wheel adapter, then fetches balances and records. A draw click sends a
 * request; the won prize is moved to the wheel's current index and the wheel spins. When the spin
 * finishes, the scroll listener reads the shared resultData, shows the result and refreshes the
 * records. onDestroy stops the thread and the online-time listener.
 */
package com.pelmetra.core.common.ui.activity

import android.os.SystemClock
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import com.solvimex.multiitem.adapter.BaseItemAdapter
import com.umeng.analytics.MobclickAgent
import com.pelmetra.core.R
import com.pelmetra.core.base.SLSimpleActivity
import com.pelmetra.core.common.AppReport
import com.pelmetra.core.common.adapter.LotteryNewsManager
import com.pelmetra.core.common.adapter.LotteryRecordManager
import com.pelmetra.core.common.adapter.LotteryWheelViewAdapter
import com.pelmetra.core.common.user.UserManager
import com.pelmetra.core.databinding.SlActivityPhysicallotteryBinding
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.net.neterror.ExceptionHandle
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.util.OnClickUtils
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.util.asArrayList
import com.pelmetra.core.util.asLinkedList
import com.pelmetra.core.util.channelbus.EventEntity
import com.pelmetra.core.util.channelbus.Events
import com.pelmetra.core.util.dp2px
import com.pelmetra.core.util.imageutil.GlideUtil
import com.pelmetra.core.util.setViewClick
import com.pelmetra.core.widget.dialog.DialogManager
import com.pelmetra.core.widget.wheelview.OnWheelScrollListener
import com.pelmetra.core.widget.wheelview.WheelView
import java.util.LinkedList
import xuwu.solo.common.CodeOuterClass
import xuwu.solo.enums.Enum.StrengthDrawEnum
import xuwu.solo.gift.Strength

class PhysicalLotteryActivity : SLSimpleActivity<SlActivityPhysicallotteryBinding>(),
    View.OnClickListener {

    private val recordAdapter: BaseItemAdapter by lazy {
        BaseItemAdapter()
    }
    private val lotteryAdapter: LotteryWheelViewAdapter by lazy { LotteryWheelViewAdapter(this) }
    private val lotterynewsAdapter: LotteryNewsManager by lazy { LotteryNewsManager() }
    /**
     * Set by the wheel's scroll listener and read by doLottery, so a new draw can't start while
     * the wheel is still spinning.
     */
    private var isLotteryScrolling = false
    private var prizeListResponseData: Strength.PrizeListResponseData? = null
    /**
     * The prize from the latest successful draw; doLottery sets it before spinning and
     * onScrollingFinished reads it. Stays null until the first draw, so earlier spin ends show no
     * result.
     */
    private var resultData: Strength.PrizeListResponseDataList? = null
    /**
     * Background loop that scrolls the news list. The loop's exit check reads this field, so the
     * field must be assigned before start.
     */
    private var thread: Thread? = null


    /**
     * Mirrors the items on the wheel. doLottery rearranges it and reloads the wheel adapter from
     * it after each draw.
     */
    private val prizeList: LinkedList<Strength.PrizeListResponseDataList> by lazy { LinkedList() }

    override fun initView() {
        setViewClick(
            this, this,
            binding.slExplainbtnPl,
            binding.slBackbtnPl,
            binding.slRechargebtnPl,
            binding.slLotteryphysicalbtnPl,
            binding.slLotterydiamondbtnPl
        )

        binding.slRecordrv.apply {
            adapter = recordAdapter
            layoutManager = LinearLayoutManager(this@PhysicalLotteryActivity)
        }
        recordAdapter.register(
            Strength.UserDrawRecordResponseDataList::class.java,
            LotteryRecordManager()
        )

        // The wheel is disabled so the user can't drag it; it only moves through code, and it is
        // cyclic so a spin can pass the end and wrap around.
        binding.slLotterywheelviewPl.apply {
            this.setViewAdapter(lotteryAdapter)
            this.visibleItems = 1
            this.isCyclic = true
            this.isEnabled = false
            this.setDrawShadows(false)
            addScrollingListener(object : OnWheelScrollListener {
                override fun onScrollingStarted(wheel: WheelView?) {
                    isLotteryScrolling = true
                    SLLogger.kklog("addScrollingListener1:${wheel?.currentItem}")
                }

                // Runs after every spin. It shows the stored result and reloads records and news,
                // so the new draw appears in the record list.
                override fun onScrollingFinished(wheel: WheelView?) {
                    isLotteryScrolling = false
                    showResultToast(resultData)
                    //抽奖结束,刷新下抽奖记录
                    fetchLotteryRecord()
                    SLLogger.kklog("addScrollingListener2:${wheel?.currentItem}")
                }

            })
        }

        binding.slLotterynewsrvPl.apply {
            layoutManager = LinearLayoutManager(this@PhysicalLotteryActivity)
            adapter = lotterynewsAdapter
        }

        // Snaps the news list to whole items, one item per page.
        PagerSnapHelper().attachToRecyclerView(binding.slLotterynewsrvPl)
        startScroll()
    }

    //三秒滚动一次
    private fun startScroll() {

        // Each pass sleeps first, so the first scroll comes 3 s after initView. SystemClock.sleep
        // ignores interrupt() until the sleep ends and keeps the interrupt flag, so after
        // onDestroy the loop runs at most one more sleep and then exits without scrolling.
        thread = Thread(Runnable {
            do {
                SystemClock.sleep(3000)
                thread?.let { t ->
                    if (!t.isInterrupted) {
                        binding.slLotterynewsrvPl.apply {
                            // smoothScrollBy must run on the main thread, so each 20 dp step is
                            // posted to the RecyclerView.
                            post {
                                this.smoothScrollBy(
                                    0,
                                    dp2px(this@PhysicalLotteryActivity, 20f),
                                    DecelerateInterpolator()
                                )
                            }
                        }
                    }
                }
            } while (null != thread && !thread!!.isInterrupted)
        })
        thread?.start()
    }

    override fun initData() {
        // The extra is cast straight to PrizeListResponseData, so any other serializable type
        // under "bundle_bean" throws here. A missing bundle leaves the wheel empty.
        intent.getBundleExtra("bundle")?.getSerializable("bundle_bean")?.let {
            prizeListResponseData = it as Strength.PrizeListResponseData
            prizeListResponseData?.let {
                SLLogger.kklog("prizeListResponseData:${NetWorkManager.instance.jsonFormat(it)}")
                prizeList.apply {
                    this.clear()
                    this.addAll(it.listList.asLinkedList())
                }
                lotteryAdapter.setDatas(it.listList.asLinkedList())
                // Starts the wheel on index 1 with animation.
                binding.slLotterywheelviewPl.setCurrentItem(1, true)
            }
        }


        UserManager.addOnLineListener(object : UserManager.OnLineTimeListner {
            override fun updateOnLinetime(time: String) {
                binding.slOnlinetimePl.apply {
                    this.visibility = View.VISIBLE
                    this.text = time
                }
            }

            // Strength under 100 shows the online timer. Otherwise showOrHindOnLineTime stops and
            // resets it. updatebalance applies the same threshold.
            override fun updateStrength(strength: Int) {
                binding.slPhysicalbalancePl.text = strength.toString()
                showOrHindOnLineTime(strength < 100)
            }
        })

        UserManager.startOnLineTime()
        updatebalance()
        fetchLotteryRecord()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.sl_explainbtn_pl -> {
                if (OnClickUtils.doPreventDoubleClick())
                    // The request only goes out when the double-click guard returns true.
                    NetWorkManager.instance.sentRequest(
                        ApiUrl.GIFT_STRENGTH_DRAW_RULE,
                        ByteArray(0),
                        { inputstream ->
                            Strength.StrengthDrawRuleResponse.parseFrom(inputstream).let {
                                DialogManager.showPhysicalLotteryExplainDialog(
                                    it.data.rule.replace("\\n", "\n"),
                                    supportFragmentManager
                                )
                            }
                        },
                        { e, msg, code ->
                            ExceptionHandle.toast(msg)
                        })
            }

            R.id.sl_backbtn_pl -> {
                finish()
            }

            R.id.sl_rechargebtn_pl -> {
                SoloLive.instance.soloEventHandler?.doRecharge()
            }

            R.id.sl_lotteryphysicalbtn_pl -> {
                // The report below is sent on every click, including clicks that doLottery ignores
                // because the wheel is spinning or the click came too soon.
                doLottery(StrengthDrawEnum.DrawType.STRENGTH_DRAW)
                AppReport.doReport(
                    AppReport.ReportEvent.LOTTERY.event,
                    hashMapOf("STRENGTH_DRAW" to "STRENGTH_DRAW")
                )
            }
            R.id.sl_lotterydiamondbtn_pl -> {
                doLottery(StrengthDrawEnum.DrawType.JEWEL_DRAW)
                AppReport.doReport(
                    AppReport.ReportEvent.LOTTERY.event,
                    hashMapOf("JEWEL_DRAW" to "JEWEL_DRAW")
                )
            }
        }
    }

    //抽奖
    private fun doLottery(payDraw: StrengthDrawEnum.DrawType) {
        try {
            // Both guards return before any analytics event, wait dialog or request, so an ignored
            // click has no side effects here.
            if (isLotteryScrolling)
                return
            if (!OnClickUtils.doPreventDoubleClick()) {
                return
            }
            //抽奖
            HashMap<String, Any>().apply {
                when (payDraw) {
                    StrengthDrawEnum.DrawType.STRENGTH_DRAW -> {
                        put("type", "体力")
                    }
                    StrengthDrawEnum.DrawType.JEWEL_DRAW -> {
                        put("type", "元宝")
                    }
                    else -> {
                    }
                }
                // Draw types other than the two listed send the event with an empty map.
                MobclickAgent.onEventObject(this@PhysicalLotteryActivity, "strength_draw", this)
            }


            showWait()
            NetWorkManager.instance.sentRequest(
                ApiUrl.GIFT_STRENGTH_LUCK_DRAW,
                Strength.StrengthLuckDrawRequest.newBuilder().apply {
                    this.drawType = payDraw
                }.build().toByteArray(),
                { inputstream ->
                    hideWait()
                    Strength.StrengthLuckDrawResponse.parseFrom(inputstream).let {

                        SLLogger.kklog(
                            "GIFT_STRENGTH_LUCK_DRAW:${
                                NetWorkManager.instance.jsonFormat(
                                    it.data
                                )
                            }"
                        )
                        resultData = it.data.list
                        resultData?.let {//获取去中奖结果
                            // Protobuf messages compare by value, so this finds the prize entry
                            // equal to the result. Removing it before inserting keeps the prize on
                            // the wheel only once.
                            if (prizeList.contains(it))
                                prizeList.remove(it)
                            SLLogger.kklog("prizeList.size0:${prizeList.contains(it)}")
                        }

                        SLLogger.kklog("prizeList.size1:${binding.slLotterywheelviewPl.currentItem}")
                        // Example: prizeList is [A,B,C,D], the wheel is at 1 and the result is C.
                        // C is removed, giving [A,B,D], then inserted at 1, giving [A,C,B,D]. The
                        // index stays in range because currentItem is below the old size, and the
                        // list is at least that long after removal.
                        prizeList.add(
                            binding.slLotterywheelviewPl.currentItem,
                            it.data.list
                        )//放到当前中奖位
                        lotteryAdapter.setDatas(prizeList)
                        SLLogger.kklog("prizeList.size2:${prizeList.indexOf(it.data.list)}")

                        // Spins one full round of prizeList.size items over 5000 ms. On the cyclic
                        // wheel this ends back at currentItem, which now holds the won prize; in
                        // the example, 4 items bring it back to index 1 showing C.
                        binding.slLotterywheelviewPl.scroll(
                            0 + prizeList.size,
                            5000
                        )

                        if (payDraw == StrengthDrawEnum.DrawType.STRENGTH_DRAW) {
                            // Only a strength draw starts strength recovery; a jewel draw does
                            // not.
                            UserManager.startRecoveryStrength()
                        }
                        //刷新体力和元宝
                        binding.slPhysicalbalancePl.text = it.data.strength.toString()
                        binding.slDiamondbalancePl.text = it.data.jewel.toString()
                    }
                },
                { errorCode, msg, _ ->
                    hideWait()
                    // A shortage of jewels gets no toast. Every other error shows the server
                    // message. Both paths close the wait dialog first.
                    when (errorCode) {
                        CodeOuterClass.Code.ErrorCode.FINANCE_USER_DIAMOND_NOT_ENOUGH -> {
                            //元宝不足时不提示
                        }
                        else -> {
                            ExceptionHandle.toast(msg)
                        }
                    }

                }
            )

        } catch (e: Exception) {
            // Catches only exceptions thrown while the request is being set up here.
            e.printStackTrace()
        }

    }

    //显示结果
    private fun showResultToast(resultData: Strength.PrizeListResponseDataList?) {
        resultData?.let {
            binding.slToastPl.visibility = View.VISIBLE
            GlideUtil.loadImageView(
                this,
                binding.slResultPl.slAwardCover,
                it.image
            )
            binding.slResultPl.slAwardNum.text = "x${it.num}"
            // The result overlay hides itself after 2000 ms. Each spin end posts its own hide.
            binding.slToastPl.postDelayed({
                binding.slToastPl.visibility = View.GONE
            }, 2000)
        }

    }

    //更新账户
    private fun updatebalance() {
        NetWorkManager.instance.sentRequest(
            ApiUrl.GIFT_STRENGTH_USER_STRENGTH,
            ByteArray(0),
            { inputstream ->
                Strength.GiftStrengthUserStrengthResponse.parseFrom(inputstream).let {
                    binding.slPhysicalbalancePl.text = it.data.strength.toString()
                    binding.slDiamondbalancePl.text = it.data.jewel.toString()
                    showOrHindOnLineTime(it.data.strength < 100)
                }
            },
            { e, msg, code ->
                ExceptionHandle.toast(msg)
            }
        )
    }

    //判断是否需要回复体力
    private fun showOrHindOnLineTime(isShow: Boolean) {
        // Shows the online timer when strength is below 100; at 100 or above it also stops and
        // resets the timer in UserManager.
        if (isShow) {
            binding.slOnlinetimePl.visibility = View.VISIBLE
        } else {
            UserManager.stopOnLineTime()
            UserManager.resetOnLineTime()
            binding.slOnlinetimePl.visibility = View.GONE
        }
    }

    private fun fetchLotteryRecord() {
        //获取抽奖记录
        NetWorkManager.instance.sentRequest(
            ApiUrl.GIFT_STRENGTH_USER_DRAW_RECORD,
            ByteArray(0),
            { inputstream ->
                Strength.UserDrawRecordResponse.parseFrom(inputstream).let {
                    SLLogger.kklog(
                        "GIFT_STRENGTH_USER_DRAW_RECORD:${
                            NetWorkManager.instance.jsonFormat(
                                it.data
                            )
                        }"
                    )
                    // An empty response shows the empty tip but leaves the adapter's old items in
                    // place. Errors from both requests are ignored.
                    if (it.data.listList.isNotEmpty()) {
                        binding.slEmptytip.visibility = View.GONE
                        recordAdapter.setDataItems(it.data.listList.asArrayList())
                    } else {
                        binding.slEmptytip.visibility = View.VISIBLE
                    }
                }
            },
            { e, msg, code ->
            }
        )

        //记录轮播
        NetWorkManager.instance.sentRequest(
            ApiUrl.GIFT_STRENGTH_RECORD_ROTATION,
            ByteArray(0),
            { inputstream ->
                Strength.RecordRotationResponse.parseFrom(inputstream).let {
                    SLLogger.kklog(
                        "GIFT_STRENGTH_RECORD_ROTATION:${
                            NetWorkManager.instance.jsonFormat(
                                it.data
                            )
                        }"
                    )
                    // Appends rather than replaces, so each call adds the rotation records to the
                    // news list again. This includes the call after every spin.
                    lotterynewsAdapter.addItemDatas(it.data.listList.asArrayList())

                }
            },
            { e, msg, code -> }
        )
    }


    override fun onEventWithMain(events: EventEntity) {
        super.onEventWithMain(events)
        // Other parts of the app post this event to ask for a balance reload, so both balances are
        // fetched again.
        if (events.code == Events.EVENT_SDK_REFRESH_DIAMONDBALANCE) {
            updatebalance()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Sets the interrupt flag that the news loop checks after its current sleep.
        thread?.interrupt()
        UserManager.clearOnLineListener()
    }
}
