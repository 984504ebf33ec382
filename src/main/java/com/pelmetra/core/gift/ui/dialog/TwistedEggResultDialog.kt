/*
 * Opens eggs on the server and shows what they gave: as soon as the view is bound it sends an open
 * request built from the egg id, count and room id stored by setParameter, and any missing value
 * dismisses the dialog instead. On success it hides the result views, plays the SVGA animation
 * into its container and shows the results again when playback finishes. A single prize fills the
 * name, price and cover group, while other counts fill a four-column grid. It then broadcasts a
 * bag-list refresh and refreshes recharge info. On failure it dismisses, with a toast unless
 * diamonds ran out. The once and ten buttons repeat the request with count 1 or 10.
 */
package com.pelmetra.core.gift.ui.dialog

import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solvimex.multiitem.adapter.BaseItemAdapter
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGAImageView
import com.pelmetra.core.R
import com.pelmetra.core.gift.adapter.AwardManager
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.util.asArrayList
import com.pelmetra.core.util.channelbus.ChannelBus
import com.pelmetra.core.util.channelbus.EventEntity
import com.pelmetra.core.util.channelbus.Events
import com.pelmetra.core.util.imageutil.GlideUtil
import com.pelmetra.core.util.toast
import com.pelmetra.core.widget.ldialog.BaseLDialog
import com.pelmetra.core.widget.ldialog.ViewHandlerListener
import com.pelmetra.core.widget.ldialog.ViewHolder
import com.pelmetra.core.widget.ldialog.setOnClickListener
import com.pelmetra.core.widget.pagelayoutmanager.GridItemDecoration
import com.pelmetra.core.widget.svga.SvgaPlaer
import xuwu.solo.common.CodeOuterClass
import xuwu.solo.gift.Egg

class TwistedEggResultDialog : BaseLDialog<TwistedEggResultDialog>() {

    /**
     * Request inputs set by setParameter; the buttons later overwrite count, while the egg and
     * room ids stay fixed for every repeat.
     */
    private var eggID: Int? = null
    private var count: Int? = null
    private var roomID: Int? = null
    /**
     * URL of the animation that startTwisterdEgg plays before each set of results is shown.
     */
    private var svga: String? = null

    /**
     * View references stay null until convertView binds them, so every use goes through ?.
     */
    private var twistedeggsvga: SVGAImageView? = null
    private var slSvgacontainer: FrameLayout? = null
    private var slResultgroup: Group? = null
    private var slAwardprice: TextView? = null
    private var slAwardname: TextView? = null
    private var slAwardcover: ImageView? = null
    private var slAwardrv: RecyclerView? = null
    private var slAwardgroup: Group? = null

    /**
     * Created on first access in convertView, where it is attached to the grid and given its item
     * manager.
     */
    private val awardAdapter: BaseItemAdapter by lazy { BaseItemAdapter() }

    override fun layoutRes(): Int {
        return R.layout.sl_dialog_twistedeggresult
    }

    override fun layoutView(): View? {
        return null
    }

    override fun viewHandler(): ViewHandlerListener {
        // The handler object is also the click listener for the three buttons registered in
        // convertView.
        return object : ViewHandlerListener(), View.OnClickListener {
            override fun onClick(v: View?) {

                when (v?.id) {
                    R.id.sl_closebtn_ter -> {
                        dismiss()
                    }
                    R.id.sl_oncebtn_ter -> {
                        // Only count changes, so a repeat opens the same egg in the same room with
                        // one or ten draws.
                        count = 1
                        doTwistedegg()
                    }
                    R.id.sl_tenbtn_ter -> {
                        count = 10
                        doTwistedegg()
                    }
                }

            }

            override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                holder.setOnClickListener(this, R.id.sl_closebtn_ter, R.id.sl_oncebtn_ter, R.id.sl_tenbtn_ter)
                slSvgacontainer = holder.getView(R.id.sl_svgacontainer)
                twistedeggsvga = holder.getView(R.id.sl_twistedeggsvga)
                slResultgroup = holder.getView(R.id.sl_resultgroup)
                slAwardprice = holder.getView(R.id.sl_awardprice_ter)
                slAwardname = holder.getView(R.id.sl_awardname_ter)
                slAwardcover = holder.getView(R.id.sl_awardcover_ter)
                slAwardrv = holder.getView(R.id.sl_awardrv_ter)
                slAwardgroup = holder.getView(R.id.sl_awardgroup)
                slAwardrv?.run {
                    adapter = awardAdapter
                    // Four items per row: ten prizes lay out as rows of 4, 4 and 2.
                    layoutManager = GridLayoutManager(mContext, 4)
                    val spacing = dp2px(requireContext(), 7F) //分割线的宽度
                    addItemDecoration(GridItemDecoration(spacing))
                }
                // Items passed to setDataItems are EggOpenResponseDataList objects, so this type
                // must be registered with AwardManager before the first response arrives.
                awardAdapter.register(Egg.EggOpenResponseDataList::class.java, AwardManager())
                // When the animation on the bound SVGA view finishes, the result group becomes
                // visible again.
                setSvgaCallBack {
                    slResultgroup?.visibility = View.VISIBLE
                }
                // The first open is sent as soon as the view is bound, so setParameter must
                // already have supplied every value.
                doTwistedegg()
            }
        }
    }


    private fun startTwisterdEgg() {

        // The results stay hidden until the animation's onFinished callback reveals them.
        slResultgroup?.visibility = View.GONE

        val svgaUrl = this.svga
        val svgaContain = this.slSvgacontainer
        if (svgaUrl != null && svgaContain != null) {
            // Nothing is played unless both the URL and the bound container are present. Only
            // onFinished changes the UI; the other callbacks just log.
            SvgaPlaer.getInstance(mContext).playAnim(
                svgaUrl,
                svgaContain,
                object : SVGACallback {
                    override fun onFinished() {
                        slResultgroup?.visibility = View.VISIBLE
                    }

                    override fun onPause() {
                        SLLogger.kklog("onPause")
                    }

                    override fun onRepeat() {
                        SLLogger.kklog("onRepeat")
                    }

                    override fun onStep(frame: Int, percentage: Double) {
                        SLLogger.kklog("onStep")
                    }
                })
        }


    }


    /**
     * Sets the callback on the bound SVGA view, so calling it before convertView has no effect
     * because the view is still null.
     */
    fun setSvgaCallBack(result: () -> Unit) {
        twistedeggsvga?.callback = object : SVGACallback {
            override fun onFinished() {
                result()
            }

            override fun onPause() {
                SLLogger.kklog("onPause")
            }

            override fun onRepeat() {
                SLLogger.kklog("onRepeat")
            }

            override fun onStep(frame: Int, percentage: Double) {
                SLLogger.kklog("onStep")
            }
        }
    }


    /**
     * Returns this so it can be chained after init. A null roomID is accepted here, but
     * doTwistedegg then dismisses without sending.
     */
    fun setParameter(
        count: Int,
        eggID: Int,
        roomID: Int?,
        svga: String
    ): TwistedEggResultDialog {
        this.count = count
        this.eggID = eggID
        this.roomID = roomID
        this.svga = svga
        return this
    }


    fun doTwistedegg() {

        val eggIDTmp: Int
        val countTmp: Int
        val roomIDTmp: Int

        // Each nullable field is copied into a local val. When the value is null, the run block
        // dismisses and returns from doTwistedegg itself, so no request goes out.
        eggID?.let {
            eggIDTmp = it
        } ?: kotlin.run {
            dismiss()
            return
        }

        count?.let {
            countTmp = it
        } ?: kotlin.run {
            dismiss()
            return
        }

        roomID?.let {
            roomIDTmp = it
        } ?: kotlin.run {
            dismiss()
            return
        }

        val builder = Egg.EggOpenRequest.newBuilder()
        builder.id = eggIDTmp
        builder.num = countTmp
        builder.roomId = roomIDTmp
        val request = builder.build()
        NetWorkManager.getInstance()
            .sentRequest(
                ApiUrl.GIFT_EGG_OPEN,
                request.toByteArray(),
                {
                    // The animation starts before the result views are chosen, and they stay
                    // hidden under it until playback finishes.
                    val eggOpenResponse = Egg.EggOpenResponse.parseFrom(it)
                    val dataList = eggOpenResponse.data
                    startTwisterdEgg()
                    // Exactly one prize uses the single-item group. Any other size, ten prizes for
                    // example, hides that group and shows the grid.
                    if (dataList.listList.size == 1) {
                        slAwardrv?.visibility = View.GONE
                        slAwardgroup?.visibility = View.VISIBLE
                        updateTwistedeggResult(dataList.getList(0))
                    } else {
                        slAwardrv?.visibility = View.VISIBLE
                        slAwardgroup?.visibility = View.GONE
                        awardAdapter.setDataItems(dataList.listList.asArrayList())
                    }
                    // Both refreshes run only after a successful open.
                    ChannelBus.getInstance().send(EventEntity(Events.EVENT_SDK_REFRESH_BAGLIST))
                    SoloLive.getInstance().refreshRechargeInfo { }
                },
                { errorCode, msg, _ ->
                    if (errorCode != CodeOuterClass.Code.ErrorCode.FINANCE_USER_DIAMOND_NOT_ENOUGH) {
                        toast(mContext, msg)
                    }
                    dismiss()
                })
    }

    /**
     * Fills the single-prize views from one list item, showing the price as text and loading the
     * cover through GlideUtil.
     */
    private fun updateTwistedeggResult(data: Egg.EggOpenResponseDataList?) {
        slAwardname?.text = data?.name
        slAwardprice?.text = data?.price.toString()
        GlideUtil.loadImageView(mContext, slAwardcover, data?.image)
    }

    companion object {
        /**
         * Creates the dialog and attaches the fragment manager; setParameter must follow before
         * the dialog is shown.
         */
        fun init(fragmentManager: FragmentManager): TwistedEggResultDialog {
            val dialog = TwistedEggResultDialog()
            dialog.setFragmentManager(fragmentManager)
            return dialog
        }
    }

    init {
        // Window setup at construction: 40% dim, full width, centered, transparent background, and
        // cancelling turned off with setCancelableAll(false).
        setDimAmount(0.4f)
        setWidthScale(1.0f)
        setKeepWidthScale(true)
        setKeepHeightScale(true)
        setCancelableAll(false)
        setGravity(Gravity.CENTER)
        setBackgroundDrawableRes(R.color.color_transparent)
    }
}
