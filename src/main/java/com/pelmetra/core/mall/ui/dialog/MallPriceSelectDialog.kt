/*
 * Shows a bottom sheet where the user picks one price option for a dress item and buys it with
 * jewels. The caller hands in the item through setParameter before the view is built. convertView
 * then fills a three-column grid with the item's TimeConfig list and stores the first entry in the
 * shared companion field lastPrice. Tapping a cell replaces lastPrice and redraws the grid. The
 * buy button opens a confirmation dialog, and its confirm path calls doBuyDressUp, which sends a
 * pay request built from lastPrice and dismisses the sheet on success.
 */
package com.pelmetra.core.mall.ui.dialog

import android.view.Gravity
import android.view.View
import android.widget.TextView

import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.solvimex.multiitem.adapter.BaseItemAdapter
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.listener.OnItemClickListener
import com.pelmetra.core.R
import com.pelmetra.core.mall.adapter.MallPriceManager
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.util.asArrayList
import com.pelmetra.core.util.toast
import com.pelmetra.core.widget.dialog.DialogManager
import com.pelmetra.core.widget.ldialog.BaseLDialog
import com.pelmetra.core.widget.ldialog.ViewHandlerListener
import com.pelmetra.core.widget.ldialog.ViewHolder
import com.pelmetra.core.widget.ldialog.setOnClickListener
import com.pelmetra.core.widget.pagelayoutmanager.GridItemDecoration

import xuwu.solo.common.CodeOuterClass.Code.ErrorCode
import xuwu.solo.enums.Enum.CommonEnum
import xuwu.solo.mall.Dress
import xuwu.solo.mall.Dress.DressListResponseDataList
import xuwu.solo.mall.Dress.TimeConfig

class MallPriceSelectDialog : BaseLDialog<MallPriceSelectDialog>() {

    /**
     * Lays the dialog out as a full-width sheet anchored to the bottom edge, with the background
     * dimmed to 0.4 and a white background drawable.
     */
    init {
        setDimAmount(0.4f)
        setWidthScale(1.0f)
        setKeepWidthScale(true)
        setGravity(Gravity.BOTTOM)
        setAnimStyle(R.style.LDialogBottomAnimation)
        setBackgroundDrawableRes(R.drawable.shape_white_t16)
    }

    //RecyclerView
    var priceRv: RecyclerView? = null
    internal var slTitle: TextView? = null
    internal val priceAdapter by lazy { BaseItemAdapter() }
    /**
     * convertView reads this once while building the view, so it must be set before the dialog is
     * shown. When it is null, the title and grid stay empty and lastPrice keeps whatever value it
     * already had.
     */
    var data: DressListResponseDataList? = null

    companion object {
        /**
         * This field lives in the companion object, so every instance shares it and it outlasts
         * dismissal. If a dialog opens with an empty option list, the previous dialog's choice is
         * still used for the purchase.
         */
        var lastPrice: TimeConfig? = null

        /**
         * Returns a dialog already bound to the given fragment manager; chain setParameter onto it
         * before showing.
         */
        fun init(fragmentManager: FragmentManager): MallPriceSelectDialog {
            return MallPriceSelectDialog().apply {
                setFragmentManager(fragmentManager)
            }
        }

    }

    override fun layoutRes(): Int {
        return R.layout.sl_dialog_mallpriceselect
    }

    override fun layoutView(): View? {
        return null
    }

    /**
     * Returns this so the call can be chained after init.
     */
    fun setParameter(data: DressListResponseDataList?): MallPriceSelectDialog {
        this.data = data
        return this
    }


    override fun viewHandler(): ViewHandlerListener {
        return object : ViewHandlerListener() {
            override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                priceRv = holder.getView(R.id.sl_pricerv_mps)
                slTitle = holder.getView(R.id.sl_title)

                priceRv?.apply {

                    adapter = priceAdapter

                    // Places three options per row, with 12 dp spacing supplied by
                    // GridItemDecoration.
                    layoutManager = GridLayoutManager(mContext, 3)
                    addItemDecoration(
                        GridItemDecoration(
                            BaseLDialog.dp2px(requireContext(), 12f)
                        )
                    )
                }

                // TimeConfig items in this adapter are bound through MallPriceManager.
                priceAdapter.register(TimeConfig::class.java, MallPriceManager())

                data?.apply {

                    slTitle?.text = String.format(getString(R.string.sl_buydress), this.name)

                    priceAdapter.setDataItems(timeConfigList.asArrayList())

                    // Preselect the first price option
                    if (timeConfigList.isNotEmpty())
                        // Sets a selection up front so the buy button has a price even if nothing
                        // is tapped. For example, options [a, b] make lastPrice a.
                        lastPrice = timeConfigList[0]
                }


                priceAdapter.setOnItemClickListener(object : OnItemClickListener {
                    override fun onItemClick(viewHolder: BaseViewHolder?) {
                        // Stores the tapped option as the shared selection. The full refresh
                        // redraws every cell, not only the old and new choice.
                        lastPrice = viewHolder?.itemData as TimeConfig

                        priceAdapter.notifyDataSetChanged()
                    }
                })

                holder.setOnClickListener(R.id.sl_buybtn_mps, View.OnClickListener {

                    // Inserts the selected option's jewel price into the message. If lastPrice is
                    // null, the template renders the text "null".
                    val msg = String.format(
                        getString(R.string.sl_buy_confrim),
                        "${lastPrice?.jewelPrice}"
                    )

                    val right = getString(R.string.sl_confirm)
                    val left = getString(R.string.sl_cancel)

                    val listener = object : DialogManager.OnDialogListener {

                        override fun onConfirm() {
                            super.onConfirm()
                            data?.apply {
                                doBuyDressUp(id)
                            }
                        }
                    }

                    // Shows the confirmation with no title, hosted in this dialog's child fragment
                    // manager. Only onConfirm is overridden, so cancelling sends no purchase.
                    DialogManager.showSLConfirmDialog(
                        null,
                        msg,
                        right, left,
                        listener,
                        childFragmentManager
                    )

                })

            }
        }

    }

    /**
     * 购买
     */
    internal fun doBuyDressUp(dressID: Int) {
        // No request is sent when no option is selected.
        lastPrice?.apply {

            showWait()

            // Takes the day and price from the selected option and fixes the money type to JEWEL.
            val req = Dress.DressPayRequest.newBuilder()
                .setId(dressID)
                .setDay(this@apply.day)
                .setPrice(this@apply.jewelPrice)
                .setMoneyType(CommonEnum.MoneyType.JEWEL)
                .build()

            // Both callbacks hide the wait indicator. Success also shows a toast and dismisses the
            // sheet. On error, the not-enough-diamond code is passed over silently here, while any
            // other code shows the returned message.
            NetWorkManager.getInstance()
                .sentRequest(
                    ApiUrl.MALL_DRESS_PAY,
                    req.toByteArray(),
                    success = {
                        hideWait()
                        this@MallPriceSelectDialog.toast(mContext, getString(R.string.sl_buy_dressup_success))
                        dismiss()
                    },
                    error = { code, msg, _ ->
                        hideWait()
                        if (code != ErrorCode.FINANCE_USER_DIAMOND_NOT_ENOUGH) {
                            this@MallPriceSelectDialog.toast(mContext, msg)
                        }
                    }
                )
        }
    }

}
