/*
 * Shows a centred, dimmed dialog that lists the user's seed packages in a three-column grid and
 * passes compose, plant and get-seed taps to a CornucopiaSeedBagListener. Each time the view is
 * bound, the view handler registers SeedListManager for SeedBagBean items, asks the server for the
 * seed list and shows the guide image that matches guideType. The first item returned starts out
 * selected, clickItemView moves that single selection, and the compose and plant buttons act on
 * whichever item is selected. A nonzero guideType locks the selection and blocks get-seed, while
 * guide 1 or 2 also blocks one of the two buttons and records its guide step in SLPreference.
 */
package com.pelmetra.guagua.ui.cornucopia.dialog

import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.solvimex.multiitem.adapter.BaseItemAdapter
import com.pelmetra.core.common.SLPreference
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.widget.dialog.DialogManager
import com.pelmetra.core.widget.ldialog.BaseLDialog
import com.pelmetra.core.widget.ldialog.ViewHandlerListener
import com.pelmetra.core.widget.ldialog.ViewHolder
import com.pelmetra.guagua.R
import com.pelmetra.guagua.ui.cornucopia.adapter.SeedListManager
import com.pelmetra.guagua.ui.cornucopia.bean.SeedBagBean
import com.pelmetra.guagua.ui.cornucopia.listener.CornucopiaSeedBagListener
import com.pelmetra.guagua.ui.cornucopia.listener.SeedBagDialogListener

import xuwu.solo.enums.Enum.PackageEnum.GoodType
import xuwu.solo.gift.Gift

class CornucopiaSeedBagDialog : BaseLDialog<CornucopiaSeedBagDialog>(), SeedBagDialogListener {
    companion object {
        /**
         * Only builds the dialog and attaches the fragment manager, without showing it, so the
         * listener and guide type can still be chained onto it.
         */
        fun init(fragmentManager: FragmentManager): CornucopiaSeedBagDialog {
            val dialog = CornucopiaSeedBagDialog()
            dialog.setFragmentManager(fragmentManager)
            return dialog
        }
    }

    init {
        setDimAmount(0.5f)
        setWidthScale(1.0f)
        setKeepWidthScale(true)
        setKeepHeightScale(true)
        setGravity(Gravity.CENTER)
        setAnimStyle(R.style.LDialogScaleAnimation)
        setBackgroundDrawableRes(R.color.color_transparent)
    }

    private var listener: CornucopiaSeedBagListener? = null
    /**
     * By the code below, 0 shows no guide image and allows every action. 1 shows sl_guide1_img and
     * blocks compose, and 2 shows sl_guide2_img and blocks plant. Any other value matches no
     * branch, so both guide images keep their layout visibility, while get-seed and item selection
     * stay blocked and both buttons still work.
     */
    private var guideType: Int = 0 // 0-默认  1-吐苗引导  2-合成引导
    /**
     * A single adapter shared by the grid, both button handlers and clickItemView, so they all
     * read the same list and the same selection flags.
     */
    private val seedListAdapter: BaseItemAdapter by lazy {
        BaseItemAdapter()
    }

    fun setOnDialogListener(listener: CornucopiaSeedBagListener): CornucopiaSeedBagDialog {
        this.listener = listener
        return this
    }

    fun setGuideType(guideType: Int): CornucopiaSeedBagDialog {
        this.guideType = guideType
        return this
    }

    override fun viewHandler(): ViewHandlerListener {
        return object : ViewHandlerListener() {
            override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                (holder.getView(R.id.sl_seeds_rv) as RecyclerView).apply {
                    setHasFixedSize(true)
                    layoutManager = GridLayoutManager(context,3)
                    adapter = this@CornucopiaSeedBagDialog.seedListAdapter
                    // SeedListManager receives this dialog as its SeedBagDialogListener, which is
                    // how item taps reach clickItemView.
                    this@CornucopiaSeedBagDialog.seedListAdapter.register(
                        SeedBagBean::class.java,
                        SeedListManager(this@CornucopiaSeedBagDialog.mContext, this@CornucopiaSeedBagDialog)
                    )
                }

                // 种子列表
                getSeedList()

                // 引导
                when(guideType) {
                    0-> {
                        (holder.getView(R.id.sl_guide1_img) as ImageView).visibility = View.GONE
                        (holder.getView(R.id.sl_guide2_img) as ImageView).visibility = View.GONE
                    }
                    1-> {
                        (holder.getView(R.id.sl_guide1_img) as ImageView).visibility = View.VISIBLE
                        (holder.getView(R.id.sl_guide2_img) as ImageView).visibility = View.GONE
                    }
                    2-> {
                        (holder.getView(R.id.sl_guide1_img) as ImageView).visibility = View.GONE
                        (holder.getView(R.id.sl_guide2_img) as ImageView).visibility = View.VISIBLE
                    }
                }

                // 合成
                (holder.getView(R.id.sl_composeseed_img) as ImageView).setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        // During the planting guide the compose button does nothing, so the user
                        // stays on the guided step.
                        if (guideType == 1) {
                            return
                        }
                        val list = seedListAdapter.dataList as ArrayList<SeedBagBean>
                        // A failed request closes the dialog, so an empty list here is an empty
                        // bag or one still loading. The compose guide step is still recorded as
                        // done.
                        if (list.size == 0) {
                            // The guide step is saved before the dialog closes, so the compose
                            // guide is not shown again even when there were no seeds to compose.
                            if (guideType == 2) {
                                SLPreference.saveBoxComposeFirstGuidance1()
                            }
                            activity?.supportFragmentManager?.let { fragmentManager->
                                DialogManager.showSLConfirmDialog(null, "种子不足", getString(R.string.sl_go_to_get), getString(
                                    R.string.sl_cancel), object : DialogManager.OnDialogListener {
                                    override fun onConfirm() {
                                        listener?.doGetSeed("")
                                    }
                                }, fragmentManager)
                            }
                            dismiss()
                            return
                        }
                        // Acts on the first selected item only. An item with isUpgrade set is sent
                        // to doCompose, while any other item opens the same confirm dialog as an
                        // empty bag, whose confirm calls doGetSeed. Both paths dismiss the dialog.
                        for (i in 0 until list.size) {
                            if (list[i].isSelected) {
                                if (list[i].data.isUpgrade) {
                                    listener?.doCompose(list[i].data)
                                    dismiss()
                                } else {
                                    activity?.supportFragmentManager?.let { fragmentManager->
                                        DialogManager.showSLConfirmDialog(null, "种子不足", getString(R.string.sl_go_to_get), getString(
                                            R.string.sl_cancel), object : DialogManager.OnDialogListener {
                                            override fun onConfirm() {
                                                listener?.doGetSeed("")
                                            }
                                        }, fragmentManager)
                                    }
                                    dismiss()
                                }
                                break
                            }
                        }

                        // This runs after the loop whatever the outcome, even after dismiss, so
                        // the guide step is saved and showComposeNum is called on every compose
                        // tap in guide 2.
                        if (guideType == 2) {
                            SLPreference.saveBoxComposeFirstGuidance1()
                            listener?.showComposeNum()
                        }
                    }
                })

                // 吐苗
                (holder.getView(R.id.sl_plantseed_img) as ImageView).setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        // During the compose guide the plant button does nothing.
                        if (guideType == 2) {
                            return
                        }
                        val list = seedListAdapter.dataList as ArrayList<SeedBagBean>
                        if (list.size == 0) {
                            if (guideType == 1) {
                                SLPreference.saveBoxFirstGuidance3()
                            }
                            activity?.supportFragmentManager?.let { fragmentManager->
                                DialogManager.showSLConfirmDialog(null, "种子不足", getString(R.string.sl_go_to_get), getString(
                                    R.string.sl_cancel), object : DialogManager.OnDialogListener {
                                    override fun onConfirm() {
                                        listener?.doGetSeed("")
                                    }
                                }, fragmentManager)
                            }
                            dismiss()
                            return
                        }

                        // Unlike compose, planting does not check isUpgrade. Any selected seed
                        // goes to doPlant.
                        for (i in 0 until list.size) {
                            if (list[i].isSelected) {
                                listener?.doPlant(list[i].data)
                                dismiss()
                                break
                            }
                        }

                        // Like the compose branch, this runs after any plant attempt in guide 1.
                        // It saves the step and then hands control to showGuidePotion.
                        if (guideType == 1) {
                            SLPreference.saveBoxFirstGuidance3()
                            listener?.showGuidePotion()
                        }
                    }
                })

                (holder.getView(R.id.sl_getseed_tv) as TextView).setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        // Get-seed works only in the default mode, so a guided flow cannot be left
                        // through it.
                        if (guideType != 0) {
                            return
                        }
                        listener?.doGetSeed("")
                        dismiss()
                    }
                })
            }
        }
    }

    private fun getSeedList() {
        // This request runs each time convertView runs. On failure the dialog is closed, so an
        // unloaded list is not taken for an empty bag.
        NetWorkManager.instance.sentRequest(ApiUrl.GIFT_PACKAGE_LIST, Gift.GiftPackageListRequest.newBuilder().setGoodType(GoodType.SEED).build().toByteArray(), {
            // The callback receives the raw response bytes, which are parsed as the protobuf
            // response for this request.
            val response: Gift.GiftPackageListResponse = Gift.GiftPackageListResponse.parseFrom(it)
            val data: Gift.GiftPackageListResponseData = response.data
            val list: ArrayList<SeedBagBean> = arrayListOf()
            // Preselects only index 0, which gives the buttons a target without a tap. For
            // example, 3 packages become [selected, unselected, unselected]. With 0 packages the
            // list is empty, and both buttons treat that as an empty bag.
            for (i in 0 until data.listCount) {
                if (i == 0) {
                    list.add(SeedBagBean(true, data.listList[i]))
                } else {
                    list.add(SeedBagBean(false, data.listList[i]))
                }
            }
            // Replacing the adapter's items here is what later taps read through dataList.
            seedListAdapter.setDataItems(list)
        }, { _, _, _ -> if (isAdded) dismissAllowingStateLoss() })
    }

    override fun layoutRes(): Int {
        return R.layout.sl_dialog_cornucopia_seed
    }

    override fun layoutView(): View? {
        return null
    }

    /**
     * Selection is ignored in guide modes, so the preselected first seed stays the one the guided
     * button acts on.
     */
    override fun clickItemView(position: Int, data: SeedBagBean) {
        if (guideType != 0) {
            return
        }
        val list = seedListAdapter.dataList as ArrayList<SeedBagBean>
        // Keeps exactly one item selected. Tapping position 2 of 3 gives [false, false, true].
        // Every item is rewritten, so the whole grid is refreshed rather than two rows.
        for (i in 0 until list.size) {
            list[i].isSelected = i == position
        }
        seedListAdapter.notifyDataSetChanged()
    }
}
