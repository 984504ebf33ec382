/*
 * Lets a user pick a gender after login, submit it, and then move on to the main page. The gender
 * field starts as FEMALE. The two gender buttons swap their selected and unselected images and
 * overwrite that field. The complete button serializes the current gender into a
 * PerfectInfoRequest and sends it. On success it waits for the user info refresh callback, then
 * opens MainPageActivity with the user id and closes this screen. On failure only a toast with the
 * server message is shown.
 */
package com.pelmetra.guagua.ui.login

import android.os.Bundle
import android.view.View
import com.umeng.analytics.MobclickAgent
import com.pelmetra.core.base.SLSimpleActivity
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.util.LauncherHelper
import com.pelmetra.core.util.setViewClick
import com.pelmetra.guagua.R
import com.pelmetra.guagua.databinding.SlActivityPerfectinformationBinding
import com.pelmetra.guagua.ui.MainPageActivity
import com.pelmetra.lib_common.utils.ToastUtil
import java.io.IOException
import xuwu.solo.enums.Enum.CommonEnum.GenderType
import xuwu.solo.user.User

class PerfectInformationActivity : SLSimpleActivity<SlActivityPerfectinformationBinding>(), View.OnClickListener {

    /**
     * Stays null only when the intent carries no extras at all. Bundle.getInt returns 0 when
     * extras exist but lack the key.
     */
    var user_id: Int? = null

    /**
     * Submitted unchanged if the user never taps a gender button.
     */
    private var gender = GenderType.FEMALE

    override fun initData() {
        this.user_id = intent.extras?.getInt("user_id")
    }

    override fun initView() {
        setViewClick(this, binding.genderManbtn, binding.genderWomanbtn, binding.completebtn)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.gender_manbtn -> {
                // Both images are set on each tap, so exactly one button shows as selected.
                binding.genderManbtn.setImageResource(R.mipmap.male_select)
                binding.genderWomanbtn.setImageResource(R.mipmap.woman_unselect)
                this.gender = GenderType.MALE
            }
            R.id.gender_womanbtn -> {
                binding.genderManbtn.setImageResource(R.mipmap.male_unselect)
                binding.genderWomanbtn.setImageResource(R.mipmap.woman_select)
                this.gender = GenderType.FEMALE
            }
            R.id.completebtn -> {
                // The analytics event fires on every tap, before the request and whatever its
                // outcome.
                MobclickAgent.onEvent(this, "login_gender")
                NetWorkManager.getInstance().sentRequest(ApiUrl.USERPERFECTINFO, User.PerfectInfoRequest.newBuilder().setGender(this.gender).build().toByteArray(), { response ->
                    SoloLive.getInstance().refreshUserInfo {
                        try {
                            // Navigation starts from the refresh callback rather than straight
                            // from the success response, so it runs only once the refresh reports
                            // back.
                            LauncherHelper.startActivity(this@PerfectInformationActivity, MainPageActivity::class.java, Bundle().apply {
                                // A null id is forwarded as 0.
                                putInt("user_id", user_id ?: 0)
                            })
                            // Finishing removes this screen from the back stack, so Back on the
                            // main page does not return here.
                            finish()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }
                }, { _, message, _ ->
                    ToastUtil.initToast(message)
                })
            }
        }
    }
}
