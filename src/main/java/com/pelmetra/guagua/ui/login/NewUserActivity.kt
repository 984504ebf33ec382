/*
 * Completes a new user's profile: the user picks a gender icon and types a nickname that has
 * spaces and line breaks stripped as they are typed. The complete button sends both as a
 * PerfectInfoRequest protobuf. On success it refreshes the user info, then opens MainPageActivity
 * with the incoming user_id and new_join values and finishes. On failure the wait dialog closes
 * and the server message is toasted.
 */
package com.pelmetra.guagua.ui.login

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.umeng.analytics.MobclickAgent
import com.pelmetra.core.base.SLSimpleActivity
import com.pelmetra.core.databinding.SlActivityNewUserBinding
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.net.neterror.ExceptionHandle
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.util.LauncherHelper
import com.pelmetra.core.util.setViewClick
import com.pelmetra.guagua.R
import com.pelmetra.guagua.ui.MainPageActivity
import com.pelmetra.lib_common.utils.ToastUtil
import xuwu.solo.enums.Enum.CommonEnum
import xuwu.solo.user.User
import java.io.IOException

class NewUserActivity : SLSimpleActivity<SlActivityNewUserBinding>(), View.OnClickListener {
    /**
     * Defaults to MALE, so submitting without tapping either icon sends MALE.
     */
    private var gender: CommonEnum.GenderType = CommonEnum.GenderType.MALE
    private var user_id : Int? = null
    private var newJoin = ""
    override fun initData() {
        // Null only when the intent has no extras; if extras exist without the key, Bundle.getInt
        // returns 0.
        user_id = intent.extras?.getInt("user_id")
        // Empty when "new_join" is absent (the splash's stored login passes user_id only).
        newJoin = intent.extras?.getString("new_join") ?: ""
    }

    override fun initView() {
        // All three views route their clicks to onClick below.
        setViewClick(this,binding.slSelectfemaleImg
            ,binding.slSelectmaleImg
            ,binding.slCompleteTv)

        binding.slNicknameedtMn.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s != null) {
                    // Only updates the counter label and does not cap input; typing "abc" shows
                    // "3/8".
                    binding.slLimitMn?.setText("${s.length}/8")
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

        // setText inside this watcher fires both watchers again, but the new text has no spaces or
        // newlines, so the second pass changes nothing and the recursion stops.
        binding.slNicknameedtMn.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.toString().contains(" ")) {//输入空格不能输入
                    // Example: typing a space after "ab" gives "ab " with start 2; splitting gives
                    // ["ab", ""], joined back to "ab", and the cursor goes to 2.
                    val sunming = s?.toString()?.split(" ")

                    val sb: StringBuffer = StringBuffer()
                    for (i in sunming!!.indices) {
                        sb.append(sunming!![i])
                    }
                    binding.slNicknameedtMn.setText(sb.toString())
                    //设置EditText光标位置 为本次输入的起始位置
                    binding.slNicknameedtMn.setSelection(start)
                }

                // The same split-and-join removes line breaks, for example from pasted text.
                if (s.toString().contains("\n")) {//输入回车！
                    val sunming = s?.toString()?.split("\n")
                    val sb: StringBuffer = StringBuffer()
                    for (i in sunming!!.indices) {
                        sb.append(sunming!![i])
                    }
                    binding.slNicknameedtMn.setText(sb.toString())
                    //设置EditText光标位置 为本次输入的起始位置
                    binding.slNicknameedtMn.setSelection(start)
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.sl_selectfemale_img -> {
                binding.slSelectfemaleImg.setImageResource(R.mipmap.sl_female_selected)
                binding.slSelectmaleImg.setImageResource(R.mipmap.sl_male_unselect)
                gender = CommonEnum.GenderType.FEMALE
            }
            R.id.sl_selectmale_img -> {
                binding.slSelectfemaleImg.setImageResource(R.mipmap.sl_female_unselect)
                binding.slSelectmaleImg.setImageResource(R.mipmap.sl_male_selected)
                gender = CommonEnum.GenderType.MALE
            }
            R.id.sl_complete_tv -> {
                // Trimmed so a nickname made only of whitespace counts as empty.
                val nickname = binding.slNicknameedtMn.text.toString().trim()
                // An empty nickname shows a toast and sends no request.
                if (nickname.isEmpty()) {
                    ExceptionHandle.toast("请填写昵称")
                    return
                }

                // Logged before the request, so the event is counted even when the request fails.
                MobclickAgent.onEvent(this, "login_gender")
                val request = User.PerfectInfoRequest.newBuilder()
                    .setNickname(nickname)
                    .setGender(gender)
                    .build()
                // Both the success and failure callbacks call hideWait, so the dialog closes
                // either way.
                showWait()
                NetWorkManager.getInstance().sentRequest(
                    ApiUrl.USERPERFECTINFO,
                    request.toByteArray(),
                    { res ->
                        hideWait()
                        // Navigation happens only inside the callback passed to refreshUserInfo.
                        SoloLive.getInstance().refreshUserInfo {
                            try {
                                LauncherHelper.startActivity(this, MainPageActivity::class.java,Bundle().apply {
                                    // A missing user_id is forwarded as 0; new_join is forwarded
                                    // as is, possibly empty.
                                    putInt("user_id",user_id ?: 0)
                                    putString("new_join",newJoin)
                                })
                                // Finishing removes this screen, so back from the main page does
                                // not return here.
                                finish()
                            } catch (e: IOException) {
                                e.printStackTrace()
                            }
                        }

                    },
                    { errCode, msg, action ->
                        hideWait()
                        ToastUtil.initToast(msg)
                    }
                )
            }
        }
    }
}
