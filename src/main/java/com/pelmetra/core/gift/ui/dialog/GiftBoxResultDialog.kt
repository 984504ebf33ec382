/*
 * Centered dialog that plays the animation of GiftShelvesDialog.lastGiftBox and then reveals the
 * received items in a horizontal list. setParameter copies the result list into boxList before the
 * dialog is shown. convertView binds the views, hands boxList to a BaseItemAdapter that uses
 * GiftBoxCardManager, and starts playback. The list stays hidden while the animation runs. When it
 * finishes, the list appears, the box cover image loads, and the dialog dismisses itself two
 * seconds later. If there is no last box or no container view, it dismisses at once.
 */
package com.pelmetra.core.gift.ui.dialog

import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.solvimex.multiitem.adapter.BaseItemAdapter
import com.opensource.svgaplayer.SVGACallback
import com.pelmetra.core.R
import com.pelmetra.core.gift.adapter.GiftBoxCardManager
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.widget.SquareFrameLayout
import com.pelmetra.core.widget.ldialog.BaseLDialog
import com.pelmetra.core.widget.ldialog.ViewHandlerListener
import com.pelmetra.core.widget.ldialog.ViewHolder
import com.pelmetra.core.widget.pagelayoutmanager.DividerItemDecoration
import com.pelmetra.core.widget.svga.SvgaPlaer
import com.pelmetra.core.util.imageutil.GlideUtil

import xuwu.solo.gift.Egg

/**
 * @Description:    盲盒获得道具结果
 */
class GiftBoxResultDialog : BaseLDialog<GiftBoxResultDialog>() {

    /**
     * Owned copy of the results, created lazily and refilled by setParameter; the same instance is
     * handed to the adapter.
     */
    private val boxList by lazy { ArrayList<Egg.BoxSendResponseDataList>() }
    private var svga: String? = null
    /**
     * Assigned in convertView and kept hidden until the animation finishes.
     */
    var slGiftboxrv: RecyclerView? = null
    /**
     * Receives the last box's occupyImage once playback ends.
     */
    var slGiftboxcover: ImageView? = null
    /**
     * Host view that the animation plays into; it is cast to FrameLayout for playAnim.
     */
    private var slContainer: SquareFrameLayout? = null
    private val gifBoxAdapter: BaseItemAdapter by lazy { BaseItemAdapter() }

    init {
        setDimAmount(0.5f)
        setWidthScale(1.0f)
        setKeepWidthScale(true)
        // Cancelling is turned off here, so the dialog is closed by the dismiss calls in
        // startTwisterdEgg.
        setCancelableAll(false)
        setKeepHeightScale(true)
        setGravity(Gravity.CENTER)
        setBackgroundDrawableRes(R.color.color_transparent)
    }

    override fun layoutRes(): Int {
        return R.layout.sl_dialog_giftboxresult
    }

    override fun layoutView(): View? {
        return null
    }

    override fun viewHandler(): ViewHandlerListener {
        return object : ViewHandlerListener() {
            override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                slContainer = holder.getView(R.id.sl_container)
                slGiftboxrv = holder.getView(R.id.sl_giftboxrv)
                slGiftboxcover = holder.getView(R.id.sl_giftboxcover)
                slGiftboxrv?.apply {
                    adapter = gifBoxAdapter
                    val linearLayoutManager = LinearLayoutManager(mContext)
                    linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
                    layoutManager = linearLayoutManager
                    this.addItemDecoration(
                        DividerItemDecoration(
                            mContext, LinearLayoutManager.HORIZONTAL
                        )
                    )
                }
                gifBoxAdapter.register(
                    Egg.BoxSendResponseDataList::class.java, GiftBoxCardManager()
                )
                // setParameter must run before this point so that boxList already holds the
                // results.
                gifBoxAdapter.setDataItems(boxList)
                // Runs only after the adapter is bound, so the list already has its items when it
                // is revealed.
                startTwisterdEgg()
            }
        }
    }

    /**
     * Plays the box animation; the result list is shown once it finishes,
     * then the dialog closes after a short delay.
     */
    private fun startTwisterdEgg() {
        // Hidden first so the items stay out of sight until onFinished.
        slGiftboxrv?.visibility = View.GONE

        // Without a box to animate or a container to play in, the dialog closes without showing
        // any results.
        if (GiftShelvesDialog.lastGiftBox == null || slContainer == null) {
            dismiss()
        } else {
            GiftShelvesDialog.lastGiftBox?.let {
                // Playback needs the SoloLive context; if that context is null, nothing plays and
                // nothing in this method dismisses the dialog.
                SoloLive.instance.sLContext?.let { it1 ->
                    SvgaPlaer.getInstance(it1)
                        .playAnim(it.svga, slContainer as FrameLayout,
                            object : SVGACallback {
                                override fun onPause() {
                                }

                                // Only onFinished acts; the pause, repeat and step callbacks are
                                // empty.
                                override fun onFinished() {
                                    slGiftboxrv?.visibility = View.VISIBLE
                                    GlideUtil.loadImageView(
                                        mContext, slGiftboxcover, it.occupyImage
                                    )
                                    // Posted on the list view, so the dialog closes 2000 ms after
                                    // the animation ends; an animation ending at 3 s closes the
                                    // dialog at 5 s.
                                    slGiftboxrv?.postDelayed(
                                        {
                                            dismiss()
                                        }, 2000L
                                    )
                                }

                                override fun onRepeat() {
                                }

                                override fun onStep(p0: Int, p1: Double) {
                                }

                            })
                }
            }
        }
    }

    /**
     * Call before showing; the elements are copied into boxList, so later changes to the caller's
     * list do not reach the dialog.
     */
    fun setParameter(
        list: List<Egg.BoxSendResponseDataList>
    ): GiftBoxResultDialog {
        boxList.clear()
        boxList.addAll(list)
        GiftShelvesDialog.lastGiftBox?.let { svga = it.svga }
        return this@GiftBoxResultDialog
    }


    companion object {
        /**
         * Stores the FragmentManager and returns the instance so setParameter can be chained.
         */
        fun init(fragmentManager: FragmentManager): GiftBoxResultDialog {
            val dialog = GiftBoxResultDialog()
            dialog.setFragmentManager(fragmentManager)
            return dialog
        }
    }
}
