/*
 * Shows a bottom sheet that lists every mic position of the current room in a RecyclerView and
 * reports the tapped position's micId to a listener supplied by the caller. When the view is
 * built, the adapter gets MicPositionManager as the binder for
 * Family.FamilyMicInfoResponseDataList items, is filled from RoomManager's mic position list, and
 * receives a row click handler. A row tap maps the adapter position onto a fresh fetch of the same
 * list, calls onConfirm with that entry's micId and dismisses. Callers create the dialog with
 * init, set the listener with setParameter, and can close it with the cancel button.
 */
package com.pelmetra.core.family.ui.dialog

import android.view.Gravity
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solvimex.multiitem.adapter.BaseItemAdapter
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.listener.OnItemClickListener
import com.pelmetra.core.R
import com.pelmetra.core.family.adapter.MicPositionManager
import com.pelmetra.core.room.manager.RoomManager
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.widget.dialog.DialogManager
import com.pelmetra.core.widget.ldialog.BaseLDialog
import com.pelmetra.core.widget.ldialog.ViewHandlerListener
import com.pelmetra.core.widget.ldialog.ViewHolder
import com.pelmetra.core.widget.ldialog.setOnClickListener
import xuwu.solo.room.Family

class MicPositionListDialog : BaseLDialog<MicPositionListDialog>() {

    private var listener: DialogManager.OnDialogListener? = null
    /**
     * Created on first access in convertView and then reused, so this dialog instance keeps a
     * single adapter.
     */
    private val micPositionAdapter by lazy { BaseItemAdapter() }

    companion object {
        fun init(fragmentManager: FragmentManager): MicPositionListDialog {
            val dialog = MicPositionListDialog()
            dialog.setFragmentManager(fragmentManager)
            return dialog
        }
    }


    init {
        setDimAmount(0.5f)
        widthScale = 1.0f
        keepWidthScale = true
        gravity = Gravity.BOTTOM
        animStyle = R.style.LDialogBottomAnimation
        setBackgroundDrawableRes(R.drawable.shape_white_t16)
    }

    override fun layoutRes(): Int {
        return R.layout.sl_dialog_micpositionlist
    }

    override fun viewHandler(): ViewHandlerListener {
        return object : ViewHandlerListener(), View.OnClickListener {
            override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                // Only the cancel button goes through onClick; row taps use the adapter's item
                // click listener set below.
                holder.setOnClickListener(this, R.id.sl_cancelbtn_mpl)

                val micPositionRV: RecyclerView = holder.getView(R.id.sl_micposition_rv)
                micPositionRV.adapter = micPositionAdapter
                micPositionRV.layoutManager = LinearLayoutManager(this@MicPositionListDialog.mContext)
                // Registers MicPositionManager as the binder for
                // Family.FamilyMicInfoResponseDataList rows before any data is supplied.
                micPositionAdapter.register(
                    Family.FamilyMicInfoResponseDataList::class.java,
                    MicPositionManager(this@MicPositionListDialog.mContext)
                )

                // Without a SoloLive context, the list gets no data and no row click listener is
                // installed, which leaves cancel as the only action.
                SoloLive.instance.getSLContext()?.let {
                    micPositionAdapter.setDataItems(RoomManager.getInstance(it).fetchMicPositionList())
                    micPositionAdapter.setOnItemClickListener(object : OnItemClickListener {
                        override fun onItemClick(viewHolder: BaseViewHolder?) {
                            // The row's adapter position is used as the index into the mic list.
                            // For example, tapping the third row sends the micId of entry 2.
                            val itemPosition = viewHolder?.itemPosition
                            // The list is read again at tap time, not taken from the adapter. If
                            // it is empty, the dialog closes without calling the listener.
                            if (RoomManager.getInstance(it).fetchMicPositionList().isEmpty()) {
                                this@MicPositionListDialog.dismiss()
                                return
                            }
                            listener?.onConfirm(RoomManager.getInstance(it).fetchMicPositionList()[itemPosition!!].micId)
                            this@MicPositionListDialog.dismiss()
                        }
                    })
                }

            }

            override fun onClick(view: View?) {

                when (view?.id) {
                    // Cancel dismisses without reporting a micId.
                    R.id.sl_cancelbtn_mpl -> {
                        this@MicPositionListDialog.dismiss()
                    }
                }

            }
        }
    }

    /**
     * Stores the listener and returns this dialog so the call can be chained after init; a later
     * call replaces the earlier listener.
     */
    fun setParameter(listener: DialogManager.OnDialogListener): MicPositionListDialog {
        this.listener = listener
        return this
    }

    override fun layoutView(): View? {
        return null
    }

}
