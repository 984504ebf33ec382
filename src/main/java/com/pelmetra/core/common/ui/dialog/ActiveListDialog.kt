/*
 * Shows a full-width, centred dialog listing banner entries and turns a tap on one entry into that
 * banner's action. Callers build it with init, then setParameter and setOnDialogListener, before
 * showing it. When the view is built, convertView wires the RecyclerView to one shared adapter
 * that renders BannerResponseDataList items through ActiveListManager, and loads the stored list.
 * Tapping a row passes its url to SoloLive, reports onConfirm and dismisses the dialog. The close
 * button reports onCancel and dismisses it.
 */
package com.pelmetra.core.common.ui.dialog

import android.view.Gravity
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.solvimex.multiitem.adapter.BaseItemAdapter
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.listener.OnItemClickListener
import com.pelmetra.core.R
import com.pelmetra.core.common.adapter.ActiveListManager
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.widget.dialog.DialogManager
import com.pelmetra.core.widget.ldialog.BaseLDialog
import com.pelmetra.core.widget.ldialog.ViewHandlerListener
import com.pelmetra.core.widget.ldialog.ViewHolder
import com.pelmetra.core.widget.ldialog.setOnClickListener
import com.pelmetra.core.widget.pagelayoutmanager.ScrollLinearLayoutManager
import xuwu.solo.system.ConfigBanner

class ActiveListDialog : BaseLDialog<ActiveListDialog>() {

    private var listener: DialogManager.OnDialogListener? = null
    /**
     * Read only in convertView, so the list must be set before the view is built; if it stays
     * null, the list is shown empty.
     */
    private var bannerList: ArrayList<ConfigBanner.BannerResponseDataList>?=null
    /**
     * Lazily created once per dialog; internal, so code in the same module can reach the adapter
     * that convertView fills.
     */
    internal val activeAdapter: BaseItemAdapter by lazy{ BaseItemAdapter() }

    /**
     * Half-dimmed backdrop, full width, centred with a scale animation, and a transparent window
     * background, so the layout supplies its own visible frame.
     */
    init {
        dimAmount = 0.5f
        widthScale = 1.0f
        isKeepWidthScale = true
        gravity = Gravity.CENTER
        setAnimStyle(R.style.LDialogScaleAnimation)
        backgroundDrawableRes = R.color.color_transparent
    }

    override fun layoutRes(): Int {
        return R.layout.sl_dialog_activelist
    }

    override fun layoutView(): View? {
        return null
    }

    override fun viewHandler(): ViewHandlerListener {
        return object : ViewHandlerListener() {
            override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                val recyclerView = holder.getView<RecyclerView>(R.id.sl_activerv_al)
                val scrollLinearLayoutManager = ScrollLinearLayoutManager(mContext, RecyclerView.VERTICAL)
                scrollLinearLayoutManager.setmCanVerticalScroll(false)
                recyclerView.layoutManager = scrollLinearLayoutManager
                recyclerView.setAdapter(activeAdapter)
                // Maps the banner data class to ActiveListManager, which the adapter uses to
                // create and bind each row of that type.
                activeAdapter.register(ConfigBanner.BannerResponseDataList::class.java,ActiveListManager())
                bannerList?.let { activeAdapter.setDataItems(it) }
                activeAdapter.setOnItemClickListener(object : OnItemClickListener {
                    override fun onItemClick(viewHolder: BaseViewHolder?) {
                        // The only type registered and loaded is BannerResponseDataList, so each
                        // row's itemData is cast to it.
                        val bean = viewHolder?.itemData as ConfigBanner.BannerResponseDataList
                        // Order matters: the banner action runs first with this dialog's context
                        // and parent fragment manager, then the listener hears confirm, and only
                        // then does the dialog close.
                        SoloLive.getInstance().dealwithBannerAction(mContext, bean.url, parentFragmentManager)
                        listener?.onConfirm()
                        dismiss()
                    }
                })
                // The close button reports cancel rather than confirm, so a listener can tell a
                // plain close from a banner tap.
                setOnClickListener(holder, R.id.sl_closebtn_al) {
                    listener?.onCancel()
                    dismiss()
                }
            }
        }
    }

    companion object {
        /**
         * Binds the fragment manager at creation, so the chained setters and show need no further
         * setup.
         */
        fun init(fragmentManager: FragmentManager): ActiveListDialog {
            val activeDialog = ActiveListDialog()
            activeDialog.setFragmentManager(fragmentManager)
            return activeDialog
        }
    }

    fun setParameter(bannerList: ArrayList<ConfigBanner.BannerResponseDataList>): ActiveListDialog {
        this.bannerList = bannerList
        return  this
    }

    fun setOnDialogListener(listener: DialogManager.OnDialogListener): ActiveListDialog {
        this.listener = listener
        return this
    }

}
