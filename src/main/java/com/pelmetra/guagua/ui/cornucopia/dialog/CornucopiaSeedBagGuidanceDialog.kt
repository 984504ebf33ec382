/*
 * Shows the user's seed items in a three-column grid and lets them compose or plant the selected
 * seed, or go and get more seeds. The usual call order is init with a fragment manager, then the
 * chainable setGuideType and setOnDialogListener. When the view is built, convertView wires the
 * grid, starts an asynchronous seed request and attaches the button handlers. Grid taps return
 * through clickItemView, which moves the single selection, and the buttons find the selected seed
 * and forward it to the listener. guideType is read by every handler: 0 allows selection and all
 * buttons, 1 blocks compose, 2 blocks plant, and any non-zero value blocks selection changes and
 * the get-seed text.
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
import xuwu.solo.enums.Enum.PackageEnum
import xuwu.solo.gift.Gift

class CornucopiaSeedBagGuidanceDialog : BaseLDialog<CornucopiaSeedBagGuidanceDialog>() ,SeedBagDialogListener{

    /**
     * Stays null until setOnDialogListener is called; every call on it uses ?., so without a
     * listener the buttons only dismiss the dialog.
     */
    private var listener: CornucopiaSeedBagListener? = null
    /**
     * Read when the view is built to pick the guide image, and read again by each click handler at
     * click time.
     */
    private var guideType=0
    companion object {
        /**
         * Only attaches the fragment manager; the caller configures the returned dialog through
         * the chainable setters.
         */
        fun init(fragmentManager: FragmentManager): CornucopiaSeedBagGuidanceDialog {
            val dialog = CornucopiaSeedBagGuidanceDialog()
            dialog.setFragmentManager(fragmentManager)
            return dialog
        }
    }

    /**
     * The same adapter instance is created on first use and backs both the grid and every list
     * lookup in the click handlers.
     */
    private val seedListAdapter by lazy { BaseItemAdapter() }

    /**
     * Full width with both scales kept, centred, dimmed to 0.8, with a transparent window
     * background so only the layout's own drawing shows.
     */
    init {
        setDimAmount(0.8f)
        setWidthScale(1.0f)
        setKeepWidthScale(true)
        setKeepHeightScale(true)
        setGravity(Gravity.CENTER)
        setAnimStyle(R.style.LDialogScaleAnimation)
        setBackgroundDrawableRes(R.color.color_transparent)
    }

    override fun viewHandler(): ViewHandlerListener {
        return object : ViewHandlerListener() {
            override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                val rvSeeds:RecyclerView= holder.getView(R.id.sl_seeds_rv)
                rvSeeds.setHasFixedSize(true)
                val layoutManager = GridLayoutManager(rvSeeds.context,3)
                rvSeeds.setLayoutManager(layoutManager)
                rvSeeds.setAdapter(seedListAdapter)
                // Passing this dialog as the SeedBagDialogListener is what routes item taps to
                // clickItemView.
                seedListAdapter.register(SeedBagBean::class.java, SeedListManager(mContext, this@CornucopiaSeedBagGuidanceDialog))

                // The request is asynchronous, so until the response arrives the adapter list is
                // empty and both action buttons take the empty-list path.
                getSeedList()

                // Mode 1 shows only the first guide image and mode 2 only the second; 0 hides
                // both, and any other value leaves the layout's default visibility.
                when(guideType){
                    0->{
                        holder.getView<ImageView>(R.id.sl_guide1_img).visibility=View.GONE
                        holder.getView<ImageView>(R.id.sl_guide2_img).visibility=View.GONE
                    }
                    1->{
                        holder.getView<ImageView>(R.id.sl_guide1_img).visibility=View.VISIBLE
                        holder.getView<ImageView>(R.id.sl_guide2_img).visibility=View.GONE
                    }
                    2->{
                        holder.getView<ImageView>(R.id.sl_guide1_img).visibility=View.GONE
                        holder.getView<ImageView>(R.id.sl_guide2_img).visibility=View.VISIBLE
                    }
                }

                holder.getView<ImageView>(R.id.sl_composeseed_img).setOnClickListener(object :
                    View.OnClickListener {
                    override fun onClick(view: View) {
                        if (guideType==1) return
                        // Reads the adapter's current items; each item is assumed to be a
                        // SeedBagBean, since getSeedList only adds that type.
                        val list=seedListAdapter.dataList as ArrayList<SeedBagBean>
                        // With no seeds, guide mode 2 is marked as done, a confirm dialog offering
                        // doGetSeed("") is shown if an activity is attached, and this dialog
                        // closes.
                        if (list.size==0){
                            if (guideType==2){
                                SLPreference.saveBoxComposeFirstGuidance1()
                            }
                            activity?.supportFragmentManager?.let {
                                DialogManager.showSLConfirmDialog(null,"种子不足",getString(R.string.sl_go_to_get),getString(R.string.sl_cancel),object : DialogManager.OnDialogListener{
                                    override fun onConfirm() {
                                        listener?.doGetSeed("")
                                    }
                                },it)
                            }
                            dismiss()
                        }else{
                            // Only the first selected seed is used; if its data is upgradable it
                            // is composed, otherwise the same not-enough-seeds confirm dialog is
                            // shown.
                            for (index in list.indices){
                                if (list[index].isSelected){
                                    if (list[index].data.isUpgrade){
                                        listener?.doCompose(list[index].data)
                                        dismiss()
                                    }else{
                                        activity?.supportFragmentManager?.let {
                                            DialogManager.showSLConfirmDialog(null,"种子不足",getString(R.string.sl_go_to_get),getString(R.string.sl_cancel),object : DialogManager.OnDialogListener{
                                                override fun onConfirm() {
                                                    listener?.doGetSeed("")
                                                }
                                            },it)
                                        }
                                        dismiss()
                                    }
                                    break
                                }
                            }

                            // Runs after the loop whatever it did, even after dismiss(), so guide
                            // mode 2 is always marked done and moves on to the compose count.
                            if (guideType==2){
                                SLPreference.saveBoxComposeFirstGuidance1()
                                listener?.showComposeNum()
                            }
                        }

                    }
                })
                holder.getView<ImageView>(R.id.sl_plantseed_img).setOnClickListener(object :
                    View.OnClickListener {
                    override fun onClick(view: View) {
                        // Plant is blocked while the compose guide (mode 2) is active.
                        if (guideType==2) return
                        val list=seedListAdapter.dataList as ArrayList<SeedBagBean>
                        // Same empty-list handling as compose, except that the guidance flag saved
                        // here belongs to guide mode 1.
                        if (list.size==0){
                            if (guideType==1){
                                SLPreference.saveBoxFirstGuidance3()
                            }
                            activity?.supportFragmentManager?.let {
                                DialogManager.showSLConfirmDialog(null,"种子不足",getString(R.string.sl_go_to_get),getString(R.string.sl_cancel),object : DialogManager.OnDialogListener{
                                    override fun onConfirm() {
                                        listener?.doGetSeed("")
                                    }
                                },it)
                            }
                            dismiss()
                        }else{
                            // The first selected seed is passed to doPlant and the dialog closes;
                            // if nothing is selected, only the guide step below runs.
                            for (index in list.indices){
                                if (list[index].isSelected){
                                    listener?.doPlant(list[index].data)
                                    dismiss()
                                    break
                                }
                            }

                            // Like compose, the mode 1 guide is marked done after the loop and the
                            // next guide step is requested.
                            if (guideType==1){
                                SLPreference.saveBoxFirstGuidance3()
                                listener?.showGuidePotion()
                            }
                        }

                    }
                })
                holder.getView<TextView>(R.id.sl_getseed_tv).setOnClickListener(object :
                    View.OnClickListener {
                    override fun onClick(view: View) {
                        // Getting seeds from the text is only possible in the free mode 0.
                        if (guideType!=0) return
                        listener?.doGetSeed("")
                        dismiss()
                    }
                })
            }
        }
    }

    /**
     * Sends a protobuf package-list request filtered to seed goods and parses the returned stream;
     * the error callback is empty, so on failure the grid keeps whatever it showed before.
     */
    fun getSeedList() {
        NetWorkManager.getInstance().sentRequest(
            ApiUrl.GIFT_PACKAGE_LIST, Gift.GiftPackageListRequest.newBuilder()
                .setGoodType(PackageEnum.GoodType.SEED).build().toByteArray(), { stream ->
                val response = Gift.GiftPackageListResponse.parseFrom(stream)
                val list = response.data
                val items = ArrayList<Any>()
                // the first seed starts out selected
                for (i in 0 until list.listCount) {
                    // Exactly one item starts selected, for example three entries become [true,
                    // false, false], so the buttons have a default choice.
                    if (i == 0) {
                        items.add(SeedBagBean(true, list.listList[i]))
                    } else {
                        items.add(SeedBagBean(false, list.listList[i]))
                    }
                }
                // Replaces the adapter's items with the new list.
                seedListAdapter.dataItems = items
            }, { errorCode, errorTip, type ->

            }
        )

    }

    override fun layoutRes(): Int = R.layout.sl_dialog_cornucopia_seed

    override fun layoutView(): View? = null

    /**
     * Ignored in any guide mode; otherwise only the tapped position ends up selected, for example
     * tapping position 2 of three gives [false, false, true], followed by a full refresh.
     */
    override fun clickItemView(position: Int, data: SeedBagBean) {
        if (guideType!=0) return
        val list =seedListAdapter.dataList as ArrayList<SeedBagBean>
        for (index in list.indices){
            list[index].isSelected=position==index
        }
        seedListAdapter.notifyDataSetChanged()
    }

    /**
     * Returns this dialog so the setters can be chained after init.
     */
    fun setOnDialogListener(listener: CornucopiaSeedBagListener): CornucopiaSeedBagGuidanceDialog {
        this.listener = listener
        return this
    }

    /**
     * Must be set before the view is built for the guide images to match, although the click
     * handlers read the value again whenever a button is tapped.
     */
    fun setGuideType(guideType:Int): CornucopiaSeedBagGuidanceDialog {
        this.guideType=guideType
        return this
    }

}
