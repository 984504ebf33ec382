/*
 * Shows a centered dialog at 80% width in which the user picks how many units of one goods item to
 * use. The count runs from 1 up to the item's num and is changed with minus and plus buttons,
 * whose icons show whether another step is possible. convertView resets the count from data.num,
 * shows the name, preview image and count, and wires up the step buttons. The confirm button hands
 * the count, goodsId and name to the OnPropsGoodsUseDialogListener and then dismisses. Callers
 * build the dialog with init(fragmentManager) and chain setParameter and setListener.
 */
package com.pelmetra.core.mall.ui.dialog

import android.annotation.SuppressLint
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.FragmentManager

import com.pelmetra.core.R
import com.pelmetra.core.mall.listener.OnPropsGoodsUseDialogListener
import com.pelmetra.core.util.imageutil.GlideUtil
import com.pelmetra.core.widget.ldialog.BaseLDialog
import com.pelmetra.core.widget.ldialog.ViewHandlerListener
import com.pelmetra.core.widget.ldialog.ViewHolder
import com.pelmetra.core.widget.ldialog.setOnClickListener

import xuwu.solo.gift.Counter

class GoodsTwoDialog : BaseLDialog<GoodsTwoDialog>() {
    private var data:Counter.GiftCounterListResponseDataList?=null
    private var listener:OnPropsGoodsUseDialogListener?=null
    /**
     * The currently selected count. convertView overwrites it with data.num, so the starting value
     * of 1 applies only when data is null.
     */
    private var composeNum:Int=1
    companion object {
        /**
         * Attaches the fragment manager and returns the dialog for chained setters.
         */
        fun init(fragmentManager: FragmentManager) = GoodsTwoDialog().apply {
            setFragmentManager(fragmentManager)
        }
    }
    init {
        setDimAmount(0.4f)
        setWidthScale(0.8f)
        setHeightScale(1f)
        setKeepWidthScale(true)
        setGravity(Gravity.CENTER)
        setAnimStyle(R.style.LDialogBottomAnimation)
        setBackgroundDrawableRes(R.color.color_transparent)
    }

    override fun layoutRes(): Int {
        return R.layout.sl_dialog_goods_two
    }

    override fun viewHandler(): ViewHandlerListener {
        return object : ViewHandlerListener(), View.OnClickListener {
            override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                setOnClickListener(holder, this, R.id.sl_btnview_tp,R.id.sl_close_img)
                data?.run {
                  // Captured once per conversion as the upper bound checked by the plus button.
                  val totalNum=num
                  // Selection starts at the maximum. For example, num 3 shows 3 with plus disabled
                  // and minus enabled.
                  composeNum = num
                  holder.getView<TextView>(R.id.sl_btnview_tp)
                  holder.getView<TextView>(R.id.sl_titlename_tp)?.text=this.name
                  val preview=holder.getView<ImageView>(R.id.sl_preview_tp)
                    GlideUtil.loadImageView(mContext,preview,image)
                    val selectNum=holder.getView<TextView>(R.id.sl_selectnum_tv)
                    selectNum?.text=composeNum.toString()
                    val subtract=holder.getView<ImageView>(R.id.sl_subtract_img)
                    val plus=holder.getView<ImageView>(R.id.sl_plus_img)
                    // The initial minus icon is the disabled one only when the count is exactly 1.
                    holder.getView<ImageView>(R.id.sl_subtract_img)?.setImageResource(if(composeNum==1) R.mipmap.sl_compose_seed_cant_subtract_icon else R.mipmap.sl_compose_seed_can_subtract_icon)
                    holder.getView<ImageView>(R.id.sl_subtract_img)?.setOnClickListener {
                        // Keeps the count at 1 or more. For example, from 3, two taps give 2 and
                        // then 1, and at 1 the minus icon turns disabled and further taps do
                        // nothing.
                        if(composeNum<=1) return@setOnClickListener
                        composeNum--
                        if(composeNum==1){
                            subtract.setImageResource(R.mipmap.sl_compose_seed_cant_subtract_icon)
                        }else{
                            subtract.setImageResource(R.mipmap.sl_compose_seed_can_subtract_icon)
                        }
                        // Both icons are recomputed after every step so they match the new count.
                        if(composeNum==totalNum){
                            plus.setImageResource(R.mipmap.sl_compose_seed_cant_plus_icon)
                        }else{
                            plus.setImageResource(R.mipmap.sl_compose_seed_can_plus_icon)
                        }
                        selectNum?.text=composeNum.toString()
                    }
                    // The initial plus icon is the disabled one when the count already equals the
                    // item's num.
                    holder.getView<ImageView>(R.id.sl_plus_img)?.setImageResource(if(composeNum==totalNum) R.mipmap.sl_compose_seed_cant_plus_icon else R.mipmap.sl_compose_seed_can_plus_icon)
                    holder.getView<ImageView>(R.id.sl_plus_img)?.setOnClickListener {
                        // Stops at totalNum. With num 0, the count shows 0, plus returns here, and
                        // minus returns at its own check, so neither button changes the count.
                        if(composeNum==totalNum) return@setOnClickListener
                        // For example, with num 3 and count 2, one tap gives 3 and switches plus
                        // to its disabled icon.
                        composeNum++
                        if(composeNum==1){
                            subtract.setImageResource(R.mipmap.sl_compose_seed_cant_subtract_icon)
                        }else{
                            subtract.setImageResource(R.mipmap.sl_compose_seed_can_subtract_icon)
                        }
                        if(composeNum==totalNum){
                            plus.setImageResource(R.mipmap.sl_compose_seed_cant_plus_icon)
                        }else{
                            plus.setImageResource(R.mipmap.sl_compose_seed_can_plus_icon)
                        }
                        selectNum?.text=composeNum.toString()
                    }
                }
            }
            @SuppressLint("NonConstantResourceId")
            override fun onClick(v: View?) {
                when(v?.id){
                    R.id.sl_btnview_tp->{
                        listener?.run {
                            // Both data and listener must be set before confirming. With a null
                            // listener nothing is reported, but the dialog still closes.
                            this.use(composeNum,data!!.goodsId,data!!.name)
                        }
                        // The dialog closes after confirming whether or not a listener received
                        // the count.
                        dismiss()
                    }
                    R.id.sl_close_img->{
                        dismiss()
                    }
                }
            }
        }
    }

    fun setParameter(data: Counter.GiftCounterListResponseDataList):GoodsTwoDialog{
        this.data=data
        return this
    }
    /**
     * Unlike GoodsOneDialog's setter, this one takes a non-null listener.
     */
    fun setListener(listener: OnPropsGoodsUseDialogListener):GoodsTwoDialog{
        this.listener=listener
        return this
    }

    /**
     * Supplies no view, so only layoutRes names this dialog's content.
     */
    override fun layoutView(): View? {
      return null
    }
}
