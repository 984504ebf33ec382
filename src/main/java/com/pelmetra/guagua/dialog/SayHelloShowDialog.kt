/*
 * Shows a full-width dialog that lists the entries of a say-hello response in a two-column grid,
 * with a recharge button and a skip button. Callers create it through init, then pass the data
 * with setParameter and the callbacks with setOnDialogListener. convertView reads the stored data
 * when the view is bound, and setParameter does not refresh the adapter, so data set later does
 * not reach a list that is already filled. Recharge maps to the listener's onConfirm and skip maps
 * to onCancel, and both buttons dismiss the dialog.
 */
package com.pelmetra.guagua.dialog

import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelmetra.core.widget.dialog.DialogManager
import com.pelmetra.core.widget.ldialog.BaseLDialog
import com.pelmetra.core.widget.ldialog.ViewHandlerListener
import com.pelmetra.core.widget.ldialog.ViewHolder
import com.pelmetra.guagua.R
import com.pelmetra.guagua.adapter.SayHelloListAdapter
import xuwu.solo.friend.Friend

/**
 *描述:打招呼弹框
 */
class SayHelloShowDialog : BaseLDialog<SayHelloShowDialog>() {

    /**
     * Null until setParameter is called; while it is null, convertView passes null to setNewData.
     */
    private var data: Friend.SayHelloResponseData? = null
    private var listener: DialogManager.OnDialogListener? = null
    /**
     * Lazy, so the adapter is created on first bind and the same one is reused if convertView runs
     * again.
     */
    private val sayHelloListAdapter: SayHelloListAdapter by lazy { SayHelloListAdapter() }

    companion object {
        fun init(fragmentManager: FragmentManager): SayHelloShowDialog {
            val temp = SayHelloShowDialog()
            temp.setFragmentManager(fragmentManager)
            return temp
        }
    }

    /**
     * Outside-touch cancel is off, and the background is transparent, so all of the visible chrome
     * comes from the layout.
     */
    init {
        setDimAmount(0.5f)
        setWidthScale(1.0f)
        setKeepWidthScale(true)
        setKeepHeightScale(true)
        setCancelableOutside(false)
        setGravity(Gravity.CENTER)
        setAnimStyle(R.style.LDialogScaleAnimation)
        setBackgroundDrawableRes(R.color.color_transparent)
    }

    override fun viewHandler(): ViewHandlerListener {
        return object : ViewHandlerListener() {
            override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                val recyclerView: RecyclerView = holder.getView(R.id.recyclerView)
                recyclerView.setHasFixedSize(true)
                // Two columns per row.
                recyclerView.layoutManager = GridLayoutManager(recyclerView.context, 2)
                recyclerView.adapter = sayHelloListAdapter
                val list = data?.listList
                sayHelloListAdapter.setNewData(list)
                val tvRecharge: TextView = holder.getView(R.id.tv_recharge)
                tvRecharge.setOnClickListener {
                    listener?.onConfirm()
                    dismiss()
                }
                val tvSkip: TextView = holder.getView(R.id.tv_skip)
                // Skip reports onCancel rather than onConfirm, which lets the caller tell a skip
                // from a recharge.
                tvSkip.setOnClickListener {
                    listener?.onCancel()
                    dismiss()
                }
            }
        }
    }

    fun setOnDialogListener(listener: DialogManager.OnDialogListener): SayHelloShowDialog {
        this.listener = listener
        return this
    }

    /**
     * Must be called before the view is bound, because convertView reads data only once.
     */
    fun setParameter(data: Friend.SayHelloResponseData): SayHelloShowDialog {
        this.data = data
        return this
    }

    override fun layoutView(): View? {
        return null
    }

    override fun layoutRes(): Int {
        return R.layout.dialog_say_hello_show
    }
}
