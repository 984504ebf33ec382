/*
 * Shows a playmate sign-up screen. When data loads it requests the user's playmate status as a
 * protobuf message, loads the rule image, and sets the sign-up button and two entry panels by
 * whether the user has already signed up. Tapping the enabled sign-up button logs an analytics
 * event and sends a become-playmate request. On success it shows a toast and fetches the status
 * again, so the button and panels refresh.
 */
package com.pelmetra.core.common.ui.activity

import android.view.View
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.stateless.UMSLEnvelopeBuild
import com.pelmetra.core.R
import com.pelmetra.core.base.SLSimpleActivity
import com.pelmetra.core.databinding.SlActivityStrongestPlaymateBinding
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.net.neterror.ExceptionHandle
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.util.OnClickUtils
import com.pelmetra.core.util.imageutil.GlideUtil
import com.pelmetra.core.util.setViewClick
import com.pelmetra.lib_common.utils.ToastUtil
import xuwu.solo.play.Play
import java.io.InputStream

class StrongestPlaymateActivity :
    SLSimpleActivity<SlActivityStrongestPlaymateBinding>(),
    View.OnClickListener {

    override fun statusBarDarkFont(): Boolean { //  设置状态栏 是否使用深色 字体
        return true
    }

    override fun titleBarID(): Int {
        return R.id.sl_titlebar_r
    }

    override fun initView() {
        // Registers this activity as the sign-up button's click handler; onClick picks the action
        // by view id.
        setViewClick(this, binding.slSignUpFd)
    }

    override fun initData() {
        // The status fetch runs once here, and becomePlaymate runs it again after each successful
        // sign-up.
        getUserPlaymateInfo()
    }

    private fun getUserPlaymateInfo() {
        NetWorkManager.getInstance()
            .sentRequest(
                ApiUrl.USER_PLAY_INFO,
                Play.PlayInfoRequest.newBuilder().build().toByteArray(),
                { it: InputStream ->
                    val playInfoResponse = Play.PlayInfoResponse.parseFrom(it)

                    val data = playInfoResponse.data

                    GlideUtil.loadImageView(this, binding.slPlaymateDescImg, data.ruleimgUrl)

                    // When isPlay is true, turning off clicks stops a second sign-up, and alpha
                    // 0.5 shows the button as disabled.
                    binding.slSignUpFd.isClickable = !data.isPlay
                    if (data.isPlay) {
                        binding.slSignUpFd.alpha = 0.5f
                        binding.slSignUpFd.text = getString(R.string.sl_successful_registration)
                    } else {
                        binding.slSignUpFd.alpha = 1f
                        binding.slSignUpFd.text = getString(R.string.sl_want_to_sign_up)
                    }

                    // This listener is rebuilt on every fetch and captures that fetch's data, so
                    // after a sign-up the check reads the new isPlay value.
                    binding.slAchievementCl.setOnClickListener {
                        if (OnClickUtils.doPreventDoubleClick()) {
                            if (data.isPlay) {
                                SoloLive.getInstance()
                                    .launcherMineAchievementActivity(this)
                            } else {
                                ToastUtil.initToast(getString(R.string.sl_sign_up_playmate_first))
                            }
                        }
                    }

                    binding.slPlaymateCl.setOnClickListener {
                        if (OnClickUtils.doPreventDoubleClick()) {
                            if (data.isPlay) {
                                SoloLive.getInstance()
                                    .launcherMinePlaymateActivity(this)
                            } else {
                                ToastUtil.initToast(getString(R.string.sl_sign_up_playmate_first))
                            }
                        }
                    }
                },
                { _, _, _ ->
                })
    }

    private fun becomePlaymate() {
        NetWorkManager.getInstance()
            .sentRequest(
                ApiUrl.USER_PLAY_BECOMEPLAY,
                Play.PlayBecomeRequest.newBuilder().build().toByteArray(),
                {
                    ExceptionHandle.toast("报名成功")
                    getUserPlaymateInfo()
                },
                { _, msg, _ ->
                    ExceptionHandle.toast(msg)
                })
    }

    override fun onClick(v: View?) {

        when (v?.id) {
            R.id.sl_sign_up_fd -> {   // 我要报名
                if (OnClickUtils.doPreventDoubleClick()) {
                    // The event is logged before the request, so it counts taps rather than
                    // successful sign-ups.
                    MobclickAgent.onEvent(UMSLEnvelopeBuild.mContext, "partner_apply")
                    becomePlaymate()
                }
            }
        }
    }


}
