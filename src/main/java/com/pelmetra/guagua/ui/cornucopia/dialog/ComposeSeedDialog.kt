/*
 * Shows a dialog where the user picks how many seeds to combine into a higher seed, then confirms.
 * The chained setters store the target-seed info, the source-seed info, a listener and a guide
 * step before the dialog is shown. convertView fills both sides of the layout, derives an upper
 * bound from the target's current and required counts, and starts the selection at that bound. The
 * plus and minus buttons move composeNum within 1..limit and swap their enabled or disabled icons.
 * guideType decides which buttons respond and drives a two-step guide that saves its progress
 * through SLPreference. Confirming passes the seed info, the displayed count and the source
 * goodsId to the listener, then dismisses the dialog.
 */
package com.pelmetra.guagua.ui.cornucopia.dialog

import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.FragmentManager

import com.umeng.analytics.MobclickAgent
import com.pelmetra.core.common.SLPreference
import com.pelmetra.core.util.imageutil.GlideUtil
import com.pelmetra.core.widget.ldialog.BaseLDialog
import com.pelmetra.core.widget.ldialog.ViewHandlerListener
import com.pelmetra.core.widget.ldialog.ViewHolder
import com.pelmetra.guagua.R
import com.pelmetra.guagua.ui.cornucopia.listener.CornucopiaSeedBagListener

import xuwu.solo.BoxSeed.Box
import xuwu.solo.gift.Counter

class ComposeSeedDialog : BaseLDialog<ComposeSeedDialog>() {

    companion object {
        /**
         * Creates the dialog bound to the given FragmentManager; each setter below returns the
         * same instance, so the calls can be chained before showing.
         */
        fun init(fragmentManager: FragmentManager) = ComposeSeedDialog().apply { setFragmentManager(fragmentManager) }
    }

    /**
     * Target of the upgrade; its currNum and newNum set the selectable range, and it is handed to
     * the listener on confirm.
     */
    private var updateData: Box.BoxSeedUpgradeInfoResponseData? = null

    /**
     * Seed being consumed; its name picks the reward text and its goodsId is sent on confirm.
     */
    private var currentData:Counter.GiftCounterListResponseDataList ?= null

    private var listener: CornucopiaSeedBagListener? = null

    /**
     * Selected quantity; it is overwritten with the computed limit whenever updateData is present
     * in convertView, so the initial 1 is only a fallback.
     */
    private var composeNum: Int = 1

    private var guideType:Int =0//0无引导 1引导1 2引导2

    init {
        // Half-dimmed, full-width, centered dialog with a scale animation over a transparent
        // background.
        setDimAmount(0.5f)
        setWidthScale(1F)
        setKeepWidthScale(true)
        setKeepHeightScale(true)
        setGravity(Gravity.CENTER)
        setAnimStyle(R.style.LDialogScaleAnimation)
        setBackgroundDrawableRes(R.color.color_transparent)
    }

    fun setOnDialogListener(listener: CornucopiaSeedBagListener) = apply {
        this.listener = listener
    }

    fun setUpDataSeedInfo(updateData: Box.BoxSeedUpgradeInfoResponseData)=apply{
        this.updateData = updateData
    }

    fun setCurrentSeedInfo(currentData: Counter.GiftCounterListResponseDataList)=apply{
        this.currentData = currentData
    }

    fun setGuideType(guideType:Int) : ComposeSeedDialog {
        this.guideType = guideType
        return this
    }

    override fun viewHandler() = object : ViewHandlerListener() {
        override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {

            var limitNum = 0
            updateData?.apply {
                // Integer division gives how many upgrades the held seeds cover, e.g. currNum 7
                // and newNum 3 give 2; the selection starts at this maximum.
                limitNum = (currNum/newNum)
                composeNum = (currNum/newNum)
                val sl_compose_seed_img: ImageView = holder.getView(R.id.sl_rightavatar_img)
                GlideUtil.loadImageView(mContext, sl_compose_seed_img, img)
                val sl_rightnickname_tv: TextView = holder.getView(R.id.sl_rightnickname_tv)
                sl_rightnickname_tv.text = name

                val sl_leftnum_tv:TextView = holder.getView(R.id.sl_leftnum_tv)
                // Shows held versus needed, e.g. "7/3".
                sl_leftnum_tv.text = "$currNum/$newNum"

            }

            currentData?.apply {
                val sl_rewarddesc_tv : TextView = holder.getView(R.id.sl_rewarddesc_tv)
                // Fixed text for each known level name; any other name leaves the text empty.
                sl_rewarddesc_tv.text =  when(name){
                    "一级种子"->"奖励提升: 12%"
                    "二级种子"->"奖励提升: 24%"
                    "三级种子"->"奖励提升: 36%"
                    "四级种子"->"奖励提升: 48%"
                    "五级种子"->"奖励提升: 60%"
                    "六级种子"->"奖励提升: 72%"
                    "七级种子"->"奖励提升: 84%"
                    "八级种子"->"奖励提升: 96%"
                    "九级种子"->"奖励提升: 108%"
                    "十级种子"->"奖励提升: 120%"
                    else -> ""
                }

                val sl_compose_seed_img : ImageView = holder.getView(R.id.sl_leftavatar_img)
                val sl_leftnickname_tv : TextView = holder.getView(R.id.sl_leftnickname_tv)
                GlideUtil.loadImageView(mContext,sl_compose_seed_img, image)
                sl_leftnickname_tv.text = name

            }

            // Shows at most one guide image: none for 0, the first for 1, the second for 2; other
            // values leave the layout's defaults.
            when(guideType){
                0->{
                    val sl_guide1_img:ImageView = holder.getView(R.id.sl_guide1_img)
                    sl_guide1_img.visibility = View.INVISIBLE
                    val sl_guide2_img:ImageView = holder.getView(R.id.sl_guide2_img)
                    sl_guide2_img.visibility = View.INVISIBLE

                }
                1->{
                    val sl_guide1_img:ImageView = holder.getView(R.id.sl_guide1_img)
                    sl_guide1_img.visibility = View.VISIBLE
                    val sl_guide2_img:ImageView = holder.getView(R.id.sl_guide2_img)
                    sl_guide2_img.visibility = View.INVISIBLE
                }
                2->{
                    val sl_guide1_img:ImageView = holder.getView(R.id.sl_guide1_img)
                    sl_guide1_img.visibility = View.INVISIBLE
                    val sl_guide2_img:ImageView = holder.getView(R.id.sl_guide2_img)
                    sl_guide2_img.visibility = View.VISIBLE
                }
            }



            val sl_cancel_img: ImageView = holder.getView(R.id.sl_cancel_img)
            // In step 1 the close button does nothing. In step 2 it ends the guide, records that,
            // and keeps the dialog open. Otherwise it dismisses. The analytics event is sent in
            // both of the latter cases.
            sl_cancel_img.setOnClickListener {
                if(guideType == 1){
                    //第一次引导 不允许用户关闭
                    return@setOnClickListener
                }
                if(guideType == 2){
                    //第二次引导关闭
                    guideType = 0
                    SLPreference.saveBoxComposeFirstGuidance3()
                    val sl_guide2_img:ImageView = holder.getView(R.id.sl_guide2_img)
                    sl_guide2_img.visibility = View.INVISIBLE
                }else{
                    //其他情况关闭
                    dismiss()
                }

                val map = HashMap<String,Any>()
                map["type"]="种子合成-取消"
                MobclickAgent.onEventObject(mContext,"agate_upgrade_action",map)
            }
            val sl_selectnum_tv: TextView = holder.getView(R.id.sl_selectnum_tv)
            // The label holds the current count and is also what the confirm button reads back.
            sl_selectnum_tv.text = "$composeNum"
            val sl_subtract_img: ImageView = holder.getView(R.id.sl_subtract_img)
            val sl_plus_img: ImageView = holder.getView(R.id.sl_plus_img)
            // Same view id as sl_subtract_img, so icon updates made through either reference
            // change this one view.
            val sl_subtract : ImageView = holder.getView(R.id.sl_subtract_img)
            sl_subtract.setImageResource(if(composeNum ==1) R.mipmap.sl_compose_seed_cant_subtract_icon else R.mipmap.sl_compose_seed_can_subtract_icon)
            // Ignored while any guide step is active and stops at 1; afterwards both icons are
            // refreshed, so minus shows disabled at 1 and plus shows disabled at limitNum.
            sl_subtract.setOnClickListener {
                if(guideType !=0){
                    return@setOnClickListener
                }
                if (composeNum == 1) return@setOnClickListener
                composeNum--
                if(composeNum ==1){
                    sl_subtract_img.setImageResource(R.mipmap.sl_compose_seed_cant_subtract_icon)
                }else{
                    sl_subtract_img.setImageResource(R.mipmap.sl_compose_seed_can_subtract_icon)
                }
                if(composeNum == limitNum){
                    sl_plus_img.setImageResource(R.mipmap.sl_compose_seed_cant_plus_icon)
                }else{
                    sl_plus_img.setImageResource(R.mipmap.sl_compose_seed_can_plus_icon)
                }
                sl_selectnum_tv.text = "$composeNum"
            }
            val sl_plus: ImageView = holder.getView(R.id.sl_plus_img)
            sl_plus.setImageResource(if(composeNum ==limitNum) R.mipmap.sl_compose_seed_cant_plus_icon else R.mipmap.sl_compose_seed_can_plus_icon)
            // In step 1 a tap moves the guide to step 2 and saves that, then falls through, so the
            // same tap can still raise the count; raising stops at limitNum.
            sl_plus.setOnClickListener {
                if(guideType ==1){
                    guideType = 2
                    SLPreference.saveBoxComposeFirstGuidance2()
                    val sl_guide1_img:ImageView = holder.getView(R.id.sl_guide1_img)
                    sl_guide1_img.visibility = View.INVISIBLE
                    val sl_guide2_img:ImageView = holder.getView(R.id.sl_guide2_img)
                    sl_guide2_img.visibility = View.VISIBLE
                }
                if (composeNum == limitNum) return@setOnClickListener
                composeNum++
                if(composeNum ==1){
                    sl_subtract_img.setImageResource(R.mipmap.sl_compose_seed_cant_subtract_icon)
                }else{
                    sl_subtract_img.setImageResource(R.mipmap.sl_compose_seed_can_subtract_icon)
                }
                if(composeNum == limitNum){
                    sl_plus_img.setImageResource(R.mipmap.sl_compose_seed_cant_plus_icon)
                }else{
                    sl_plus_img.setImageResource(R.mipmap.sl_compose_seed_can_plus_icon)
                }
                sl_selectnum_tv.text = "$composeNum"
            }
            val sl_compose_seed_img: ImageView = holder.getView(R.id.sl_composeseed_img)
            // Blocked while a guide step is active; the count is parsed from the label rather than
            // taken from composeNum, so the label must hold plain digits.
            sl_compose_seed_img.setOnClickListener {
                if(guideType != 0){
                    return@setOnClickListener
                }
                listener?.doSureCompose(updateData!!,sl_selectnum_tv.text.toString().trim().toInt(),currentData?.goodsId!!)
                dismiss()
            }
        }
    }

    override fun layoutRes(): Int = R.layout.sl_dialog_compose_seed
    override fun layoutView(): View? = null
}
