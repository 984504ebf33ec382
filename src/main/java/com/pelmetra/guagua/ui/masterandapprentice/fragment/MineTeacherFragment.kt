/*
 * Shows one user's teacher relation and lets the viewer act on it. For mType 0 the own teacher is
 * shown with a quit action and a button that opens a list screen; for mType 1 another user's
 * teacher is shown, with a button that sends a PUPIL apply request for userID. initData and the
 * refresh event both run getTeacherInfo, which rebuilds the visible state and sets isCanApply, and
 * onClick later reads that flag. A successful quit calls getTeacherInfo again, so the screen
 * follows the new server state.
 */
package com.pelmetra.guagua.ui.masterandapprentice.fragment

import android.content.Intent
import android.graphics.drawable.Drawable
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf

import com.umeng.analytics.MobclickAgent
import com.pelmetra.core.base.SLSimpleFragment
import com.pelmetra.core.databinding.SlFragmentMineTeacherBinding
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.net.neterror.ExceptionHandle
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.util.CalendarUtil
import com.pelmetra.core.util.OnClickUtils
import com.pelmetra.core.util.channelbus.EventEntity
import com.pelmetra.core.util.channelbus.Events
import com.pelmetra.core.util.imageutil.GlideUtil
import com.pelmetra.core.util.setViewClick
import com.pelmetra.core.widget.dialog.DialogManager
import com.pelmetra.guagua.R
import com.pelmetra.guagua.constants.Constants
import com.pelmetra.guagua.ui.masterandapprentice.ui.GotoTeacherOrApprenticeListActivity

import java.sql.Date

import xuwu.solo.common.CodeOuterClass
import xuwu.solo.enums.Enum.CommonEnum
import xuwu.solo.relation.Teacher

/**
 * mType is 0 for "my teacher" and 1 for "TA's teacher". userID is the user whose teacher is
 * loaded, and the target of apply and quit. Both are kept in the arguments, so a fragment the
 * system recreates through the no-argument constructor gets them back.
 */
class MineTeacherFragment(
    mType: Int = 0,//0:我的师傅页面 1: TA的师傅页面
    userID:Int = 0
) : SLSimpleFragment<SlFragmentMineTeacherBinding>(), View.OnClickListener {

    /**
     * init runs with the constructor values, so the bundle exists before any lifecycle callback
     * reads it through the getters below.
     */
    init { arguments = bundleOf("mType" to mType, "userID" to userID) }
    /**
     * Both getters read the bundle on every access, and requireArguments throws if no arguments
     * are set.
     */
    private val mType get() = requireArguments().getInt("mType")
    private val userID get() = requireArguments().getInt("userID")

    /**
     * Becomes true only after a load finds no teacher while mType is 1. It starts false, so a
     * click before the first load sends nothing.
     */
    private var isCanApply = false

    override fun initView() {
        // Listeners are set only while an activity is attached. Both views route their clicks to
        // onClick.
        activity?.let { setViewClick(it, this, binding.gotoBondCl,binding.slQuitTv) }
    }

    override fun initData() {
        getTeacherInfo()
    }

    /**
     * Reloads when another part of the app posts a refresh, for example after the relation changes
     * elsewhere.
     */
    override fun onEventWithMain(events: EventEntity) {
        when (events.code) {
            Events.EVENT_REFRESH_TEACHER_APPRENTICE_INFO -> getTeacherInfo()
            else -> {
            }
        }
    }

    private fun getTeacherInfo() {
        // Both the success and the failure callback call hideWait, so the wait indicator always
        // closes.
        showWait()
        val request = Teacher.TeacherTDetailRequest.newBuilder()
            .setUserId(userID)
            .build()
        NetWorkManager.getInstance()
            .sentRequest(ApiUrl.RELATION_TEACHER_T_DETAIL, request.toByteArray(), {
                hideWait()
                val response = Teacher.TeacherTDetailResponse.parseFrom(it)
                val teacherInfo = response.data
                // When the list has entries, only the entry at index 0 is shown.
                if(teacherInfo.teacherListCount>0){
                    isCanApply = false
                    binding.slTeacherinfoCl.visibility = View.VISIBLE
                    binding.slTipsTv.visibility = if(mType==0)View.VISIBLE else View.GONE
                    binding.slNoteachertipsTv.visibility = View.GONE
                    showTeacherInfo(teacherInfo.teacherListList[0])
                    if(mType==0){
                        binding.gotoBondCl.visibility = View.GONE
                    }else{
                        binding.gotoBondCl.visibility = View.VISIBLE
                        // In mType 1 a user who already has a teacher sees the button dimmed, and
                        // isCanApply is false, so a click only logs analytics.
                        binding.gotoBondCl.alpha = 0.5f
                    }
                    binding.slGotoTv.text = if(mType==0)"拜师" else "收徒(已有师傅无法收徒)"
                    binding.slQuitTv.visibility = if(mType==0)View.VISIBLE else View.GONE
                }else{
                    // mType 0 never applies from here; its click opens the list activity instead.
                    isCanApply = mType!=0
                    binding.slTeacherinfoCl.visibility = View.GONE
                    binding.slTipsTv.visibility = View.GONE
                    binding.slNoteachertipsTv.visibility = View.VISIBLE
                    binding.slNoteachertipsTv.text = if(mType==0)getString(R.string.sl_mine_no_teacher_tips) else getString(R.string.sl_TA_no_teacher_tips)
                    binding.gotoBondCl.visibility = View.VISIBLE
                    binding.gotoBondCl.alpha = 1f
                    // Re-enables the button, because a successful apply disables it and the view
                    // keeps that state between loads.
                    binding.gotoBondCl.isEnabled = true
                    binding.slGotoTv.text = if(mType==0)"拜师" else "收徒200"
                    if(mType==0){
                        // setCompoundDrawables draws nothing for a drawable without bounds, which
                        // is why generateDrawable sets them.
                        binding.slGotoTv.setCompoundDrawables(null,null,null,null)
                    }else{
                        binding.slGotoTv.setCompoundDrawables(null,null,generateDrawable(R.mipmap.sl_currency_diamondicon_small),null)
                    }
                }
            }){ _, message, _ ->
                hideWait()
                ExceptionHandle.toast(message)
            }
    }

    private fun showTeacherInfo(teacherInfo:Teacher.TeacherApplyListResponseDataList){
        binding.slTeachernameTv.text = "${teacherInfo.nickname}"
        binding.slDayTv.text = "拜师${teacherInfo.day}天"
        // birthday is in seconds and Date takes milliseconds, so 946684800 becomes 946684800000.
        // The 1000L makes the product a Long, so the multiply cannot overflow Int.
        binding.slGenderandagePi.text = "${CalendarUtil.date2Age(Date(teacherInfo.birthday*1000L))}"
        // Only genderValue 1 gets the male icon and background; every other value, 0 included,
        // takes the else branch.
        if (teacherInfo.genderValue == 1) {
            binding.slGenderandagePi.setCompoundDrawables(
                generateDrawable(R.mipmap.sl_genderman_icon),
                null,
                null,
                null
            )
            binding.slGenderandagePi.background =
                ContextCompat.getDrawable(mContext, R.drawable.shape_ccf3ff_7)
        } else {
            binding.slGenderandagePi.setCompoundDrawables(
                generateDrawable(R.mipmap.sl_genderfemale_icon),
                null,
                null,
                null
            )
            binding.slGenderandagePi.background =
                ContextCompat.getDrawable(mContext, R.drawable.shape_ffccdf_7)
        }
        binding.slExperlevelicon.setResource(
            teacherInfo.expSmallImage,
            "LV.${teacherInfo.rankExpLevel}"
        )
        // The label styling is skipped when the widget has no text view.
        binding.slExperlevelicon.getTextView()?.let {
            it.setTextColor(ContextCompat.getColor(mContext, R.color.color_white))
            it.textSize = 9f
        }
        GlideUtil.loadAvatar(
            mContext,
            binding.slAvatarImg,
            teacherInfo.avatar
        )
        // Each load replaces this listener, so it always opens the profile of the teacher shown
        // last.
        binding.slAvatarImg.setOnClickListener {
            if (OnClickUtils.doPreventDoubleClick()) {
                SoloLive.getInstance().launcherPersonalInfoActivity(mContext, teacherInfo.userId)
            }
        }
    }

    /**
     * Bounds come from the drawable's minimum size, so it is drawn at its natural size. The result
     * is null if no drawable is found.
     */
    private fun generateDrawable(resID: Int): Drawable? {
        val drawable = ContextCompat.getDrawable(mContext, resID)
        drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        return drawable
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.goto_bond_cl->{
                if (OnClickUtils.doPreventDoubleClick()){
                    // The same analytics type is logged for both modes, before any branch runs.
                    val bundle: MutableMap<String, Any> = HashMap()
                    bundle["type"] = "拜师"
                    MobclickAgent.onEventObject(mContext, "teacher_action", bundle)
                    if(mType==0){
                        val intent = Intent()
                        intent.setClass(mContext,GotoTeacherOrApprenticeListActivity::class.java)
                        // Opens the list activity with TYPE 0.
                        intent.putExtra(Constants.TYPE,0)
                        startActivity(intent)
                    }else{
                        if(isCanApply){
                            val request = Teacher.TeacherApplyRequest.newBuilder()
                                .setUserId(userID)
                                .setType(CommonEnum.RelationType.PUPIL)
                                .build()
                            // On success the button is dimmed and disabled, so the request cannot
                            // be sent twice before the next load re-enables it.
                            NetWorkManager.getInstance().sentRequest(ApiUrl.RELATION_TEACHER_APPLY,request.toByteArray(),{
                                ExceptionHandle.toast("请求已发送")
                                binding.slGotoTv.text = "已发送"
                                binding.slGotoTv.setCompoundDrawables(null,null,null,null)
                                binding.gotoBondCl.alpha = 0.5f
                                binding.gotoBondCl.isEnabled = false
                            }){ code, message, _ ->
                                if(code!= CodeOuterClass.Code.ErrorCode.FINANCE_USER_DIAMOND_NOT_ENOUGH){
                                    ExceptionHandle.toast(message)
                                }
                            }
                        }
                    }
                }
            }
            R.id.sl_quit_tv->{
                if(OnClickUtils.doPreventDoubleClick()){
                    // The cancel slot carries the sl_sure label and the confirm slot carries
                    // sl_think_later, so onCancel runs on the sure button and starts the quit.
                    DialogManager.showSLConfirmDialog(titleResid = null, contentResid = "退出师门需花费200钻。确定退出师门吗？",cancelResid = getString(R.string.sl_sure),confrimResid = getString(R.string.sl_think_later), listener = object : DialogManager.OnDialogListener {
                        override fun onCancel() {
                            quitTeacher(userID)
                        }
                    }, fragmentManager = childFragmentManager)
                }
            }
        }
    }

    /**
     * The parameter shadows the property of the same name; the only caller passes that property.
     */
    private fun quitTeacher(userID:Int){
        val request = Teacher.TeacherQuitRequest.newBuilder()
            .setUserId(userID)
            .build()
        NetWorkManager.getInstance().sentRequest(ApiUrl.RELATION_TEACHER_QUIT,request.toByteArray(),{
            ExceptionHandle.toast("退出成功")
            // Reloads so the teacher panel is hidden and the no-teacher state is shown.
            getTeacherInfo()
        }){ code, message, _ ->
            if(code!= CodeOuterClass.Code.ErrorCode.FINANCE_USER_DIAMOND_NOT_ENOUGH){
                ExceptionHandle.toast(message)
            }
        }
    }


}
