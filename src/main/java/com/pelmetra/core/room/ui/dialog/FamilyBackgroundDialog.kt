/*
 * Shows a centered dialog that previews a family background and lets the user unlock it or apply
 * it. setParameter supplies a mutable background builder and a listener before the view is built.
 * When the view is built, the preview loads as an SVGA animation or as a plain image, and the text
 * shows the price or a status label. The confirm area then reports DRESSUP or UNCLOCK through the
 * listener. A ChannelBus subscription delivers refresh events on the main thread; these flip the
 * builder's unlock or use flag and redraw the same widgets.
 */
package com.pelmetra.core.room.ui.dialog

import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import com.opensource.svgaplayer.SVGAImageView
import com.pelmetra.core.R
import com.pelmetra.core.common.FamilyBackgroundClickType
import com.pelmetra.core.util.OnClickUtils
import com.pelmetra.core.util.channelbus.ChannelBus
import com.pelmetra.core.util.channelbus.EventEntity
import com.pelmetra.core.util.channelbus.Events
import com.pelmetra.core.util.imageutil.GlideUtil
import com.pelmetra.core.widget.dialog.DialogManager
import com.pelmetra.core.widget.ldialog.BaseLDialog
import com.pelmetra.core.widget.ldialog.ViewHandlerListener
import com.pelmetra.core.widget.ldialog.ViewHolder
import com.pelmetra.core.widget.svga.SvgaPlaer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import xuwu.solo.room.Family2

class FamilyBackgroundDialog :
    BaseLDialog<FamilyBackgroundDialog>() {

    /**
     * A mutable builder, so refresh events can change isUnlock and useStatus in place, and later
     * clicks read the updated flags.
     */
    private var data: Family2.FamilyDressBackgroundResponseDataList.Builder? = null
    private var listener: DialogManager.OnDialogListener? = null

    init {
        // Dims the background to 40%, spans the full width, centers the dialog and lets a tap
        // outside dismiss it.
        dimAmount = 0.4f
        widthScale = 1f
        this.isKeepWidthScale = true
        gravity = Gravity.CENTER
        isCancelableOutside = true
        animStyle = R.style.LDialogScaleAnimation
        backgroundDrawableRes = R.color.color_transparent
    }

    companion object {
        /**
         * Only creates the dialog and attaches the fragment manager; setParameter must still be
         * called before the view is built.
         */
        fun init(
            fragmentManager: FragmentManager
        ): FamilyBackgroundDialog {
            val dialog = FamilyBackgroundDialog()
            dialog.setFragmentManager(fragmentManager)
            return dialog
        }
    }

    override fun layoutRes(): Int {
        return R.layout.sl_dialog_family_background
    }

    override fun layoutView(): View? {
        return null
    }

    override fun viewHandler(): ViewHandlerListener {
        return object : ViewHandlerListener() {
            override fun convertView(
                holder: ViewHolder,
                dialog: BaseLDialog<*>
            ) {
                if (this@FamilyBackgroundDialog.isDetached) {
                    return
                }
                // Inside the anonymous listener, this.javaClass.name is the anonymous class's
                // name, which serves as the receiver key. Events arrive on IO and are switched to
                // Main because the handler touches views.
                ChannelBus.getInstance()
                    .receive(
                        this.javaClass.name,
                        Dispatchers.IO
                    ) { entity: EventEntity ->
                        withContext(Dispatchers.Main) {
                            onEventWithMain(
                                entity
                            )
                        }
                    }

                // These fields are only assigned here, so onEventWithMain relies on this having
                // run before any refresh event arrives.
                slFamilyFundNumTv = holder.getView(R.id.sl_familyfundnum_tv)
                slFamilyFundPicImg = holder.getView(R.id.sl_familyfundpic_img)
                slOkCl = holder.getView(R.id.sl_ok_cl)
                val imageView = holder.getView<SVGAImageView>(R.id.sl_bg_img)
                // The previewImage is read through !!, so data must already be set. A name such as
                // "bg.svga" goes to the SVGA player; any other name, such as "bg.png", is loaded
                // through Glide.
                if (data?.previewImage!!.endsWith(".svga")) {
                    SvgaPlaer.getInstance(mContext).loadSvgaImage(imageView, data?.previewImage)
                } else {
                    GlideUtil.loadImageViewCenter(mContext, imageView, data?.previewImage)
                }

                // The fund icon is visible only while the background is locked. The text shows the
                // price while the background is locked; once unlocked, it shows one of two labels
                // chosen by useStatus.
                data?.also { data ->
                    slFamilyFundPicImg!!.visibility = if (data.isUnlock) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                    slFamilyFundNumTv!!.text = if (data.isUnlock) {
                        if (data.useStatus) "装扮中" else "立即装扮"
                    } else {
                        this@FamilyBackgroundDialog.data?.price.toString()
                    }

                    // For a background that is unlocked but not in use, the click sends DRESSUP
                    // and the dialog stays open. For one that is unlocked and already in use, the
                    // click does nothing. For a locked one, it sends UNCLOCK and dismisses.
                    slOkCl?.setOnClickListener {
                        if (OnClickUtils.doPreventDoubleClick()) {
                            if (this@FamilyBackgroundDialog.data?.isUnlock!!) {
                                if (!this@FamilyBackgroundDialog.data?.useStatus!!) {
                                    listener?.onConfirm(FamilyBackgroundClickType.DRESSUP.name)
                                }
                            } else {
                                listener?.onConfirm(FamilyBackgroundClickType.UNCLOCK.name)
                                dismiss()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Views cached from convertView and redrawn on refresh events.
     */
    private var slFamilyFundNumTv: TextView? = null
    private var slFamilyFundPicImg: ImageView? = null
    private var slOkCl: ConstraintLayout? = null

    private fun onEventWithMain(it: EventEntity) {
        when (it.code) {
            Events.EVENT_REFRESH_FAMILY_BACKGROUND_DIALOG -> try {
                // A payload of 0 marks the background unlocked; any other Int marks it in use. A
                // non-Int payload fails the cast before any flag changes, and the catch leaves the
                // view untouched.
                if (it.data as Int == 0) {
                    data?.isUnlock = true
                } else {
                    data?.useStatus = true
                }
                // Repeats the same rendering and click wiring as convertView, so both places must
                // change together.
                data?.also { data ->
                    slFamilyFundPicImg!!.visibility = if (data.isUnlock) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                    slFamilyFundNumTv!!.text = if (data.isUnlock) {
                        if (data.useStatus) "装扮中" else "立即装扮"
                    } else {
                        this@FamilyBackgroundDialog.data?.price.toString()
                    }
                    slOkCl?.setOnClickListener {
                        if (OnClickUtils.doPreventDoubleClick()) {
                            if (this@FamilyBackgroundDialog.data?.isUnlock!!) {
                                if (!this@FamilyBackgroundDialog.data?.useStatus!!) {
                                    listener?.onConfirm(FamilyBackgroundClickType.DRESSUP.name)
                                }
                            } else {
                                listener?.onConfirm(FamilyBackgroundClickType.UNCLOCK.name)
                                dismiss()
                            }
                        }
                    }
                }
            } catch (e: Exception) {

            }


            else -> {}
        }
    }

    /**
     * Returns this so it can be chained after init.
     */
    fun setParameter(
        data: Family2.FamilyDressBackgroundResponseDataList.Builder,
        listener: DialogManager.OnDialogListener
    ): FamilyBackgroundDialog {
        this.data = data
        this.listener = listener
        return this
    }

    override fun onDestroy() {
        super.onDestroy()
    }


}
