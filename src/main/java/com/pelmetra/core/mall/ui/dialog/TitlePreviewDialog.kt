/*
 * Shows a centered dialog previewing one dress item, with its description, optional attribute
 * text, an animated or static preview, and a single button whose label and action depend on the
 * mode and on whether the item is worn. Callers get an instance from the companion init, then call
 * setParameter and setType before showing it, since convertView reads those fields when the views
 * are bound. Binding compares the item's id with the user's current LIGHT dress to set isWear.
 * onClick reads isWear to either send a wear or remove request or just dismiss, and a successful
 * request refreshes user info before the dialog closes.
 */
package com.pelmetra.core.mall.ui.dialog

import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.opensource.svgaplayer.SVGAImageView
import com.pelmetra.core.R
import com.pelmetra.core.common.user.UserManager
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.util.imageutil.GlideUtil
import com.pelmetra.core.util.toast
import com.pelmetra.core.widget.ldialog.BaseLDialog
import com.pelmetra.core.widget.ldialog.ViewHandlerListener
import com.pelmetra.core.widget.ldialog.ViewHolder
import com.pelmetra.core.widget.ldialog.setOnClickListener
import com.pelmetra.core.widget.svga.SvgaPlaer
import xuwu.solo.enums.Enum.MallEnum
import xuwu.solo.mall.Dress

class TitlePreviewDialog : BaseLDialog<TitlePreviewDialog>() {


    /**
     * Stays null until setParameter is called. When null, convertView only wires the button click
     * and onClick just dismisses, because data?.status == true is false.
     */
    private var data: Dress.DressListResponseDataList? = null
    /**
     * A value of 1 turns the dialog into a read-only preview whose button only dismisses. Any
     * other value enables the wear and remove flow.
     */
    private var type = 0
    /**
     * Set during binding and read later in onClick and its success callback, so the toast reports
     * the state from before the request.
     */
    private var isWear = false

    init {
        setDimAmount(0.4f)
        widthScale = 0.8f
        isKeepWidthScale = true
        setGravity(Gravity.CENTER)
        setAnimStyle(R.style.LDialogBottomAnimation)
        setBackgroundDrawableRes(R.drawable.shape_white_16)
    }

    override fun layoutView(): View? {
        return null
    }

    override fun layoutRes(): Int {
        return R.layout.sl_dialog_titlepreview
    }

    override fun viewHandler(): ViewHandlerListener {
        return object : ViewHandlerListener(), View.OnClickListener {
            override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                setOnClickListener(holder, this, R.id.sl_btnview_tp)
                data?.let {
                    SLLogger.kklog("svga:" + it.svga)
                    var button = holder.getView<TextView>(R.id.sl_btnview_tp)
                    var title = holder.getView<TextView>(R.id.sl_titlename_tp)
                    title.text = it.desc
                    var preview = holder.getView<SVGAImageView>(R.id.sl_preview_tp)
                    if (it.isAttribute) {
                        holder.getView<TextView>(R.id.sl_desc_tv).visibility = View.VISIBLE
                        var viewById = holder.getView<TextView>(R.id.sl_attrdesc_tp)
                        viewById.visibility = View.VISIBLE
                        viewById.text = it.attributeDesc
                    } else {
                        holder.getView<TextView>(R.id.sl_desc_tv).visibility = View.GONE
                        holder.getView<TextView>(R.id.sl_attrdesc_tp).visibility = View.GONE
                    }
                    var svga = it.svga
                    // The file extension picks the renderer. For example, a value ending in
                    // ".svga" plays as an SVGA animation, while a ".png" address is loaded by
                    // Glide into the same SVGAImageView.
                    if (svga.endsWith(".svga")) {
                        // Text items get a dynamic entity built from the item's font and text,
                        // which is drawn into the animation instead of a plain playback.
                        if (it.isText) {
                            SvgaPlaer.getInstance(mContext).loadSVGAFrameWithName(
                                preview,
                                it.svga,
                                SvgaPlaer.getInstance(mContext)
                                    .generateSVGADynamicEntity(it.font, it.text)
                            )
                        } else {
                            SvgaPlaer.getInstance(mContext).loadSkillFrame(preview, it.svga)
                        }

                    } else {
                        GlideUtil.loadImageView(mContext, preview, it.svga)
                    }
                    // A null result means no LIGHT dress is worn, which gives isWear false. For
                    // example, if the worn id is 12 and this item's id is 12, isWear becomes true
                    // and the button offers removal.
                    var integer = UserManager.hasDressUp(MallEnum.DressType.LIGHT)
                    isWear = integer?.let { c ->
                        it.id == c
                    } ?: false

                    button.text = if (type == 1) {
                        getString(R.string.sl_i_know)
                    } else if (isWear) {
                        getString(R.string.sl_remove_dress)
                    } else {
                        if (it.status) {
                            getString(R.string.sl_wear)
                        } else {
                            getString(R.string.sl_i_know)
                        }
                    }
                }
            }

            override fun onClick(v: View?) {
                when (v?.id) {
                    R.id.sl_btnview_tp -> {
                        if (type == 1){
                            dismiss()
                        } else {
                            if (isWear || data?.status == true) {
                                // setType(!isWear) sends true when putting the item on and false
                                // when taking it off.
                                val request = Dress.DressActionRequest.newBuilder().setId(data?.id ?: 0)
                                    .setType(!isWear)
                                    .build()
                                NetWorkManager.getInstance().sentRequest(
                                    ApiUrl.MALL_DRESS_ACTION,
                                    request.toByteArray(),
                                    {
                                        // The response can arrive after the dialog has been
                                        // removed, so this return skips getString and toast on a
                                        // detached fragment.
                                        if (!isAdded) {
                                            return@sentRequest
                                        }
                                        if (isWear) {
                                            toast(mContext, getString(R.string.sl_remove_dressup))
                                        } else {
                                            toast(mContext, getString(R.string.sl_add_dressup))
                                        }
                                        // Dismissing only after the refresh lets a reopened dialog
                                        // see the new worn state through hasDressUp.
                                        UserManager.refreshUserInfo {
                                            dismiss()
                                        }
                                    }, { _, _, _ ->
                                        dismiss()
                                    })

                            } else {
                                dismiss()
                            }
                        }

                    }
                }
            }

        }
    }


    fun setParameter(data: Dress.DressListResponseDataList): TitlePreviewDialog {
        this.data = data
        return this
    }

    fun setType(type: Int): TitlePreviewDialog {
        this.type = type
        return this
    }

    companion object {
        /**
         * Returns the dialog unshown with its FragmentManager attached, so the chained setters can
         * run before it is displayed.
         */
        fun init(fragmentManager: FragmentManager): TitlePreviewDialog {
            var dialog = TitlePreviewDialog()
            dialog.setFragmentManager(fragmentManager)
            return dialog
        }
    }


}
