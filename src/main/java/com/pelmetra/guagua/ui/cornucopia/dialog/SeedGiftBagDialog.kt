/*
 * Lists the rewards of a seed gift bag in a three-column grid and lets the user collect them with
 * one button. The caller chains init, setData and setOnDialogListener before showing it.
 * convertView then sets up the RecyclerView, registers GiftSeedListManager to render each
 * Task.RewardList item, and passes it the stored list. Tapping the take image, once it gets past
 * the double-click guard, asks the listener to refresh its data and closes the dialog.
 */
package com.pelmetra.guagua.ui.cornucopia.dialog

import android.view.Gravity
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solvimex.multiitem.adapter.BaseItemAdapter
import com.pelmetra.core.util.OnClickUtils
import com.pelmetra.core.widget.ldialog.BaseLDialog
import com.pelmetra.core.widget.ldialog.ViewHandlerListener
import com.pelmetra.core.widget.ldialog.ViewHolder
import com.pelmetra.guagua.R
import com.pelmetra.guagua.ui.cornucopia.adapter.GiftSeedListManager
import com.pelmetra.guagua.ui.cornucopia.listener.CornucopiaSeedBagListener
import xuwu.solo.user.Task

class SeedGiftBagDialog : BaseLDialog<SeedGiftBagDialog>() {

    private var listener: CornucopiaSeedBagListener? = null
    /**
     * Lazy, so the same adapter instance is reused if convertView runs again for this dialog.
     */
    private val seedListAdapter: BaseItemAdapter by lazy { BaseItemAdapter() }
    private var dataList: ArrayList<Task.RewardList>? = null
    private var isShowGuide: Boolean = false

    companion object {
        fun init(fragmentManager: FragmentManager): SeedGiftBagDialog =
            SeedGiftBagDialog().apply {
                setFragmentManager(fragmentManager)
            }
    }

    init { //自定义属性，需要使用其他自定义属性，请查看BaseLDialog的属性方法
        setDimAmount(0.5f) //弹窗背景-背景色深度0-1
        setWidthScale(1.0f) //弹窗的宽度，设置为屏幕的0.0-1.0
        setKeepWidthScale(true)
        setKeepHeightScale(true)
        setGravity(Gravity.CENTER) //设置Gravity
        setAnimStyle(R.style.LDialogScaleAnimation)
        setBackgroundDrawableRes(R.color.color_transparent)
    }

    override fun layoutRes(): Int {
        return R.layout.sl_dialog_seed_gift_bag
    }

    override fun viewHandler(): ViewHandlerListener {
        return object : ViewHandlerListener() {
            override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                val rvSeed = holder.getView<RecyclerView>(R.id.sl_seeds_rv)
                rvSeed.setHasFixedSize(true)
                // Three spans per row, so 7 rewards lay out as rows of 3, 3 and 1.
                rvSeed.layoutManager = GridLayoutManager(rvSeed.context, 3)
                rvSeed.adapter = seedListAdapter as RecyclerView.Adapter<RecyclerView.ViewHolder>?
                seedListAdapter.register(Task.RewardList::class.java, GiftSeedListManager(mContext = mContext))
                // setData must be called before the view is bound, because a null dataList throws
                // NullPointerException here.
                seedListAdapter.setDataItems(dataList!!)

                val takeImg = holder.getView<ImageView>(R.id.sl_take_img)
                takeImg.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // Only taps that doPreventDoubleClick accepts refresh and dismiss; a
                        // rejected tap leaves the dialog open.
                        if (OnClickUtils.doPreventDoubleClick()) {
                            listener?.doRefreshData()
                            dismiss()
                        }
                    }
                })
            }
        }
    }

    override fun layoutView(): View? {
        return null
    }

    /** 设置按钮事件  */
    fun setOnDialogListener(listener: CornucopiaSeedBagListener): SeedGiftBagDialog {
        this.listener = listener
        return this
    }

    fun setData(dataList: ArrayList<Task.RewardList>): SeedGiftBagDialog {
        // The list is stored by reference and read only when convertView binds the grid.
        this.dataList = dataList
        return this
    }

    fun isShowGuide(isShowGuide: Boolean): SeedGiftBagDialog {
        this.isShowGuide = isShowGuide
        return this
    }
}
