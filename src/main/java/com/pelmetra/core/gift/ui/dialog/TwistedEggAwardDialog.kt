/*
 * Shows a bottom dialog with a four-column grid of awards grouped under section titles. When the
 * view is bound it wires the close button, builds the grid and requests the award list. The
 * response's groups are flattened into awardList as one title entry followed by that group's award
 * entries, and the list is then given to TwistedEggAwardAdapter.
 */
package com.pelmetra.core.gift.ui.dialog

import android.view.Gravity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelmetra.core.R
import com.pelmetra.core.gift.adapter.TwistedEggAwardAdapter
import com.pelmetra.core.gift.entity.AwardEntity
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.widget.ldialog.BaseLDialog
import com.pelmetra.core.widget.ldialog.ViewHandlerListener
import com.pelmetra.core.widget.ldialog.ViewHolder
import com.pelmetra.core.widget.ldialog.setOnClickListener
import xuwu.solo.common.CodeOuterClass
import xuwu.solo.gift.Egg

class TwistedEggAwardDialog : BaseLDialog<TwistedEggAwardDialog>() {

    var awardRv: RecyclerView? = null
    var awardAdapter: TwistedEggAwardAdapter? = null
    /**
     * Flat list of title and award entries, in the order the grid shows them.
     */
    private val awardList: ArrayList<AwardEntity> by lazy {
        arrayListOf<AwardEntity>()
    }

    companion object {
        fun init(
            fragmentManager: FragmentManager
        ): TwistedEggAwardDialog {
            val newTwistedEggAwardDialog = TwistedEggAwardDialog()
            newTwistedEggAwardDialog.setFragmentManager(fragmentManager)
            return newTwistedEggAwardDialog
        }
    }

    /**
     * No dim, full width, bottom gravity with a slide animation and a dark translucent rounded
     * background.
     */
    init {
        setDimAmount(0f)
        setWidthScale(1f)
        setKeepWidthScale(true)
        setGravity(Gravity.BOTTOM)
        setAnimStyle(com.pelmetra.core.R.style.LDialogBottomAnimation)
        setBackgroundDrawableRes(R.drawable.shape_85000000_t16)
    }

    override fun layoutRes(): Int {
        return R.layout.sl_dialog_twistedeggaward
    }

    override fun layoutView() = null

    override fun viewHandler(): ViewHandlerListener {
        return object : ViewHandlerListener(){
            override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                // The close button only dismisses the dialog.
                holder.setOnClickListener(R.id.sl_closebtn_ter){
                    dismiss()
                }
                awardRv = holder.getView(R.id.sl_awardrv_tea) as RecyclerView
                // Stored in a field because the span lookup below asks it for each position's view
                // type.
                awardAdapter = TwistedEggAwardAdapter()
                awardRv?.apply {
                    adapter = awardAdapter
                    val layoutManager =
                        GridLayoutManager(mContext, 4)
                    // 标题项占满整行
                    layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                        override fun getSpanSize(position: Int): Int {
                            // A position whose view type is 0 takes all 4 spans; every other
                            // position takes one, so up to four awards share a row.
                            return if (awardAdapter?.getItemViewType(position) == 0) {
                                4
                            } else {
                                1
                            }
                        }
                    }
                    this.layoutManager = layoutManager
                }
                // The request is sent each time the view is bound, and the grid stays empty until
                // the response arrives.
                NetWorkManager.getInstance()
                    .sentRequest(
                        ApiUrl.GIFT_EGG_GIFT_LIST,
                        ByteArray(0),
                        {
                            Egg.EggGiftListResponse.parseFrom(it).apply {
                                // Logs the whole parsed response in JSON form.
                                SLLogger.kklog(
                                    NetWorkManager.getInstance().jsonFormat(this).toString()
                                )
                                // Example: groups A with 3 items and B with 2 give 7 entries:
                                // title A, its 3 awards, title B, its 2 awards.
                                for (data in dataList) {
                                    awardList.add(
                                        AwardEntity(
                                            type = true,
                                            titleStr = data.name
                                        )
                                    )
                                    for (list in data.listList) {
                                        awardList.add(
                                            AwardEntity(
                                                false,
                                                titleStr = null,
                                                data = list
                                            )
                                        )
                                    }
                                }
                                // Handed over once the whole response has been flattened, so the
                                // adapter receives every group at once.
                                awardAdapter?.setData(awardList)
                            }
                        }) { _: CodeOuterClass.Code.ErrorCode, _: String, _: ByteArray ->

                    }
            }
        }
    }
}
