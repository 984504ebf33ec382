/*
 * Shows a screen that splits three description blocks evenly across the window width and lists
 * skill-upgrade bonuses per ranking tier in a RecyclerView, with a recharge button that hands off
 * to the SoloLive event handler. initView sizes the blocks and attaches the adapter, then initData
 * builds seven rows (a header plus six tiers) and gives them to that adapter. initListener
 * registers the single click target that onClick handles.
 */
package com.pelmetra.guagua.ui.my.dynamic.ui

import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.RelativeLayout

import androidx.recyclerview.widget.LinearLayoutManager

import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.guagua.R
import com.pelmetra.guagua.databinding.ActivitySkillAdditionBinding
import com.pelmetra.guagua.ui.my.dynamic.adapter.AdditionListAdapter
import com.pelmetra.lib_common.base.BaseActivity
import com.pelmetra.lib_common.base.BasePresenter
import com.pelmetra.lib_common.base.BaseViewImp
import com.pelmetra.lib_common.utils.DisplayUtil

class AdditionActivity : BaseActivity<ActivitySkillAdditionBinding, BaseViewImp, BasePresenter<BaseViewImp>>() {
    /**
     * Collects the three description blocks so one loop can assign their widths; its size is also
     * the divisor in the width calculation.
     */
    private val rlList: MutableList<RelativeLayout> = ArrayList()
    private var additionList: MutableList<AdditionListAdapter.ItemData> = ArrayList()
    /**
     * Created on first access in initView, so the same instance that the RecyclerView holds is the
     * one that later receives rows in initData.
     */
    private val additionListAdapter: AdditionListAdapter by lazy {
        AdditionListAdapter()
    }

    /**
     * Returning null here and in createView means the activity runs without a presenter or a view
     * interface.
     */
    override fun createPresenter(): BasePresenter<BaseViewImp>? {
         return  null
    }

    override fun createView(): BaseViewImp? {
        return null
    }

    override fun getTitleBarId(): Int {
        return R.id.titlebar_sa
    }

    override fun initView() {
        titleBar.titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        val windowsWidth = DisplayUtil.getWindowsWidth(this)

        rlList.add(binding.additionDesc1)
        rlList.add(binding.additionDesc2)
        rlList.add(binding.additionDesc3)

        // Available width is the window width minus two 20dp and two 12dp margins, in pixels; for
        // example 1080px at 3x density gives 1080 - 120 - 72 = 888, which becomes 296px per block
        // after dividing by 3.
        var width = windowsWidth - DisplayUtil.dip2px(this, 20f) * 2 - DisplayUtil.dip2px(this, 12f) * 2
        width /= rlList.size
        for (i in rlList.indices) {
            rlList[i].layoutParams.width = width
        }
        binding.recyclerView.layoutManager = LinearLayoutManager (this)
        binding.recyclerView.adapter = additionListAdapter

    }

    override fun initData() {
        // One span instance is attached to all six tier strings, while titleSb gets none, so the
        // header text keeps its default colour.
        val colorSpan = ForegroundColorSpan(Color.parseColor("#7F8EFF"))
        //排名
        val titleSb = SpannableStringBuilder()
        titleSb.append("奖励")
        val target = "技能升级成功率"
        //第1名
        val sb1 = SpannableStringBuilder()
        sb1.append(target)
        sb1.append("+13%")
        // The span starts right after the seven-character target text and covers only the suffix:
        // for "+13%" that is indices 7 to 11. EXCLUSIVE_INCLUSIVE also lets text appended at the
        // end later take the colour.
        sb1.setSpan(colorSpan, target.length, target.length + "+13%".length , Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        //第2名
        val sb2 = SpannableStringBuilder()
        sb2.append(target)
        sb2.append("+10%")
        sb2.setSpan(colorSpan, target.length, target.length + "+10%".length , Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        //第3名
        val sb3 = SpannableStringBuilder()
        sb3.append(target)
        sb3.append("+8%")
        sb3.setSpan(colorSpan, target.length, target.length + "+8%".length , Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        //第4-10名
        val sb4 = SpannableStringBuilder()
        sb4.append(target)
        sb4.append("+6%")
        sb4.setSpan(colorSpan, target.length, target.length + "+6%".length , Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        //第11-50名
        val sb5 = SpannableStringBuilder()
        sb5.append(target)
        sb5.append("+5%")
        sb5.setSpan(colorSpan, target.length, target.length + "+5%".length , Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        //第50-100名
        val sb6 = SpannableStringBuilder()
        sb6.append(target)
        sb6.append("+4%")
        sb6.setSpan(colorSpan, target.length, target.length + "+4%".length , Spanned.SPAN_EXCLUSIVE_INCLUSIVE)

        // The header row uses the same ItemData shape as the tiers, so the adapter renders it as
        // an ordinary first row.
        val titleData = AdditionListAdapter.ItemData("排名", titleSb)
        val data0 = AdditionListAdapter.ItemData("第1名", sb1)
        val data1 = AdditionListAdapter.ItemData("第2名", sb2)
        val data2 = AdditionListAdapter.ItemData("第3名", sb3)
        val data3 = AdditionListAdapter.ItemData("第4-10名", sb4)
        val data4 = AdditionListAdapter.ItemData("第11-50名", sb5)
        val data5 = AdditionListAdapter.ItemData("第50-100名", sb6)

        additionList.add(titleData)
        additionList.add(data0)
        additionList.add(data1)
        additionList.add(data2)
        additionList.add(data3)
        additionList.add(data4)
        additionList.add(data5)
        // The order of the add calls above is the display order: header first, then tiers from
        // first place down.
        additionListAdapter.setNewData(additionList)
    }

    override fun initListener() {
        registOnClickListener(binding.tvRecharge)
    }

    override fun onClick(v: View?) {
        // v may be null; the safe call then yields null, no branch matches and the click is
        // ignored.
        when(v?.id) {
            R.id.tv_recharge -> {
                val soloEventHandler = SoloLive.getInstance().soloEventHandler
                // If SoloLive has no event handler set, the safe call skips the recharge and the
                // tap does nothing.
                soloEventHandler?.doRecharge()
            }
        }
    }
}
