/*
 * Shows a bottom sheet with four marriage seat buttons and a cancel button, and reports the chosen
 * seat's micId to a listener supplied by the caller. At click time, each seat button looks up the
 * current room's mic position list through RoomManager, picks a fixed entry, calls onConfirm and
 * dismisses. Callers get the dialog from init, which attaches the FragmentManager, and register
 * the listener with setParameter. Without a listener, a seat tap only closes the dialog. While
 * SoloLive has no context, seat taps do nothing and only cancel works.
 */
package com.pelmetra.core.family.ui.dialog

import android.view.Gravity
import android.view.View
import androidx.fragment.app.FragmentManager
import com.pelmetra.core.R
import com.pelmetra.core.room.manager.RoomManager
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.widget.dialog.DialogManager
import com.pelmetra.core.widget.ldialog.BaseLDialog
import com.pelmetra.core.widget.ldialog.ViewHandlerListener
import com.pelmetra.core.widget.ldialog.ViewHolder
import com.pelmetra.core.widget.ldialog.setOnClickListener

class MicMarryPositionListDialog : BaseLDialog<MicMarryPositionListDialog>() {

    /**
     * Receives the selected micId through onConfirm. It stays null until setParameter is called,
     * and while it is null seat taps dismiss without reporting anything.
     */
    private var listener: DialogManager.OnDialogListener? = null

    companion object {
        /**
         * Builds a new dialog bound to the given FragmentManager; chain setParameter on the result
         * to register the listener.
         */
        fun init(fragmentManager: FragmentManager): MicMarryPositionListDialog {
            val dialog = MicMarryPositionListDialog()
            dialog.setFragmentManager(fragmentManager)
            return dialog
        }
    }


    /**
     * Styles the dialog as a full-width sheet pinned to the bottom edge, with a half-dimmed
     * backdrop, the bottom animation style and a white drawable background.
     */
    init {
        setDimAmount(0.5f)
        widthScale = 1.0f
        keepWidthScale = true
        gravity = Gravity.BOTTOM
        animStyle = R.style.LDialogBottomAnimation
        setBackgroundDrawableRes(R.drawable.shape_white_t16)
    }

    override fun layoutRes(): Int {
        return R.layout.sl_dialog_marrymicpositionlist
    }

    override fun viewHandler(): ViewHandlerListener {
        return object : ViewHandlerListener(), View.OnClickListener {
            override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                // Routes the four seat buttons and the cancel button to this object's onClick.
                holder.setOnClickListener(
                    this,
                    R.id.sl_micposition1_mp,
                    R.id.sl_micposition2_mp,
                    R.id.sl_micposition3_mp,
                    R.id.sl_micposition4_mp,
                    R.id.sl_cancelbtn_mpl
                )

            }

            // Marry positions 1 to 4 map to mic list entries 3 to 6
            override fun onClick(view: View?) {

                // A null view or any id not listed here matches no branch, so the dialog stays
                // open.
                when (view?.id) {

                    R.id.sl_micposition1_mp -> {
                        // The return inside let is a non-local return from onClick. If
                        // getSLContext yields null, the whole branch is skipped and the dialog
                        // stays open.
                        SoloLive.instance.getSLContext()?.let {
                            // A mic list too short to hold this seat closes the dialog without calling
                            // the listener, so no micId is reported.
                            if (RoomManager.getInstance(it).fetchMicPositionList().size <= 3) {
                                this@MicMarryPositionListDialog.dismiss()
                                return
                            }
                            // onConfirm runs before dismiss, so the listener is called while the
                            // dialog is still showing.
                            listener?.onConfirm(RoomManager.getInstance(it).fetchMicPositionList()[3].micId)
                            this@MicMarryPositionListDialog.dismiss()
                        }

                    }
                    R.id.sl_micposition2_mp -> {
                        SoloLive.instance.getSLContext()?.let {
                            // Example: with five mic entries (indexes 0 to 4), this seat passes
                            // the check and reports entry 4, while the third seat (size <= 5)
                            // closes without reporting.
                            if (RoomManager.getInstance(it).fetchMicPositionList().size <= 4) {
                                this@MicMarryPositionListDialog.dismiss()
                                return
                            }
                            listener?.onConfirm(RoomManager.getInstance(it).fetchMicPositionList()[4].micId)
                            this@MicMarryPositionListDialog.dismiss()
                        }
                    }
                    R.id.sl_micposition3_mp -> {
                        SoloLive.instance.getSLContext()?.let {
                            if (RoomManager.getInstance(it).fetchMicPositionList().size <= 5) {
                                this@MicMarryPositionListDialog.dismiss()
                                return
                            }
                            listener?.onConfirm(RoomManager.getInstance(it).fetchMicPositionList()[5].micId)
                            this@MicMarryPositionListDialog.dismiss()
                        }
                    }

                    R.id.sl_micposition4_mp -> {
                        SoloLive.instance.getSLContext()?.let {
                            if (RoomManager.getInstance(it).fetchMicPositionList().size <= 6) {
                                this@MicMarryPositionListDialog.dismiss()
                                return
                            }
                            // The fourth seat needs at least seven entries, since it reads index
                            // 6.
                            listener?.onConfirm(RoomManager.getInstance(it).fetchMicPositionList()[6].micId)
                            this@MicMarryPositionListDialog.dismiss()
                        }

                    }

                    R.id.sl_cancelbtn_mpl -> {
                        // Cancel closes the dialog without calling the listener, so the caller
                        // gets no onConfirm.
                        this@MicMarryPositionListDialog.dismiss()
                    }
                }

            }
        }
    }

    /**
     * Stores the listener and returns this dialog so the call can be chained after init; a later
     * call replaces the earlier listener.
     */
    fun setParameter(listener: DialogManager.OnDialogListener): MicMarryPositionListDialog {
        this.listener = listener
        return this
    }

    override fun layoutView(): View? {
        return null
    }

}
