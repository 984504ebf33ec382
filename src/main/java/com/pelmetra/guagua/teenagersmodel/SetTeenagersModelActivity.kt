/*
 * Runs the youth-mode flow on one screen that takes one of five page states from its launching
 * intent: start, set code, confirm code, stop and unlock. initData reads the state and sets the
 * title, texts and visible views. The code-entry listener stores the typed code and enables the
 * button. onClick moves forward by relaunching this same activity with the next state and
 * finishing the current one. Pages share state only through PreferenceTool: "sp_teenagers_pwd"
 * holds the code and "sp_teenagers_opend" holds whether the mode is on.
 */
package com.pelmetra.guagua.teenagersmodel

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.pelmetra.core.base.SLSimpleActivity
import com.pelmetra.core.util.LauncherHelper
import com.pelmetra.core.util.getFromHtml
import com.pelmetra.core.util.setViewClick
import com.pelmetra.core.util.toast
import com.pelmetra.guagua.R
import com.pelmetra.guagua.app.App
import com.pelmetra.guagua.databinding.ActivitySetteenagersmodelBinding
import com.pelmetra.guagua.ui.my.WebViewActivity
import com.pelmetra.guagua.ui.my.set.CaiDanActivity
import com.pelmetra.guagua.widget.VerificationCodeView
import com.pelmetra.lib_common.utils.PreferenceTool

class SetTeenagersModelActivity : SLSimpleActivity<ActivitySetteenagersmodelBinding>(),
View.OnClickListener {

    /**
     * Time of the previous tap on the background icon, used to measure the gap to the next tap.
     */
    private var lastClickTime = 0L
    /**
     * Number of taps so far in the current quick run on the background icon.
     */
    private var numOfClickOnAbout = 0
    /**
     * Last completed code from the entry view; it stays empty until onComplete fires, and onClick
     * compares it on the confirm and unlock pages.
     */
    private var pwdStr = ""

    override fun initView() {
        // Routes taps on these three views to onClick, which dispatches on the view id.
        setViewClick(this, binding.teenagerAgreement, binding.btnview, binding.teenagerTip)
        binding.teenagerAgreement.text = getFromHtml("了解<font color=#7F8EFF>《呱呱星球未成年人保护计划》</font>")
        binding.verificationcodeview.setOnCodeFinishListener(object : VerificationCodeView.OnCodeFinishListener {
            override fun onComplete(content: String?) {
                if (pageType == TeenagersPageType.SETPWD) {
                    // On the set page the code is saved as soon as entry completes, before the
                    // button is pressed; the confirm page then reads it back under the same key.
                    PreferenceTool.putString("sp_teenagers_pwd", content)
                    PreferenceTool.commit()
                }
                pwdStr = content!!
                // Undoes the dimmed, non-clickable button state that initData applies to
                // code-entry pages.
                binding.btnview.background = ContextCompat.getDrawable(this@SetTeenagersModelActivity, R.drawable.shape_7f8eff_12)
                binding.btnview.setTextColor(ContextCompat.getColor(this@SetTeenagersModelActivity, R.color.color_white))
                binding.btnview.isClickable = true
            }
        })
    }

    /**
     * Starts as START and is replaced by the state read in initData; onClick branches on it.
     */
    private var pageType = TeenagersPageType.START

    override fun initData() {
        // The state is read from "bundle_type" inside the "bundle" extra; onClick sends these
        // values when it relaunches this page.
        pageType = intent.getBundleExtra("bundle")?.getSerializable("bundle_type") as TeenagersPageType

        when (pageType) {
            TeenagersPageType.START -> {
                binding.pageTitle.text = getString(R.string.teenagers_model_closed)
                binding.teenagerTip.text = getString(R.string.teenagers_model_opentip)
                binding.btnview.text = getString(R.string.start_teenagers_model)
                binding.tipgroup.visibility = View.VISIBLE
                binding.teenagerTip.visibility = View.VISIBLE
                binding.verificationcodeview.visibility = View.GONE
            }

            TeenagersPageType.SETPWD -> {
                binding.pageTitle.text = getString(R.string.set_pwb)
                binding.btnview.text = getString(R.string.next_setp)
                binding.tipgroup.visibility = View.GONE
                binding.teenagerTip.visibility = View.GONE
                binding.verificationcodeview.visibility = View.VISIBLE
            }

            TeenagersPageType.CONFIRMPWD -> {
                binding.pageTitle.text = getString(R.string.confrim_pwb)
                binding.btnview.text = getString(R.string.next_setp)
                binding.tipgroup.visibility = View.GONE
                binding.teenagerTip.visibility = View.GONE
                binding.verificationcodeview.visibility = View.VISIBLE
            }

            TeenagersPageType.STOP -> {
                binding.pageTitle.text = getString(R.string.teenagers_model_opend)
                binding.teenagerTip.text = getString(R.string.teenagers_model_opendtip)
                binding.btnview.text = getString(R.string.stop_teenagers_model)
                binding.tipgroup.visibility = View.VISIBLE
                binding.teenagerTip.visibility = View.VISIBLE
                binding.verificationcodeview.visibility = View.GONE
            }

            // Unlock reuses the set-code title. Its tip becomes a forgot-password line in the
            // accent colour, and the teenager_tip branch of onClick handles taps on it.
            TeenagersPageType.UNLOCK -> {
                binding.pageTitle.text = getString(R.string.set_pwb)
                binding.btnview.text = getString(R.string.next_setp)
                binding.teenagerTip.text = getString(R.string.forgetpwd)
                binding.teenagerTip.setTextColor(ContextCompat.getColor(this, R.color.color_7F8EFF))
                binding.tipgroup.visibility = View.GONE
                binding.teenagerTip.visibility = View.VISIBLE
                binding.verificationcodeview.visibility = View.VISIBLE
            }

            else -> {}
        }

        // All three code-entry pages open with the button disabled, so it cannot be pressed until
        // a full code has been entered.
        if (pageType == TeenagersPageType.SETPWD ||
            pageType == TeenagersPageType.CONFIRMPWD ||
            pageType == TeenagersPageType.UNLOCK
        ) {
            binding.btnview.background = ContextCompat.getDrawable(this, R.drawable.shape_497f8eff_12)
            binding.btnview.setTextColor(ContextCompat.getColor(this, R.color.color_white50))
            binding.btnview.isClickable = false
        }

        // Six quick taps on the background icon open the hidden page
        binding.teenagersbgIcon.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            // Each gap is measured from the previous tap, not the first. Example: taps at 0, 400
            // and 900 ms count 1, 2 and 3, while a gap of 1000 ms or more restarts the count at 1.
            if (currentTime - lastClickTime < 1000) {
                numOfClickOnAbout++
            } else {
                numOfClickOnAbout = 1
            }
            lastClickTime = currentTime
            if (numOfClickOnAbout == 6) {
                // Zeroing the time makes the next gap huge, so the next tap restarts the count at
                // 1 and a seventh quick tap cannot reopen the page.
                lastClickTime = 0
                LauncherHelper.startActivity(this, CaiDanActivity::class.java, null)
            }
        }
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnview -> {
                when (pageType) {
                    // The start page leads to the set-code page. Finishing means Back does not
                    // return to this instance.
                    TeenagersPageType.START -> {
                        LauncherHelper.startActivity(
                            this, SetTeenagersModelActivity::class.java, Bundle().apply {
                                putSerializable("bundle_type", TeenagersPageType.SETPWD)
                            }
                        )
                        finish()
                    }

                    // The code was already saved in onComplete, so this branch only advances to
                    // the confirm page.
                    TeenagersPageType.SETPWD -> {
                        LauncherHelper.startActivity(
                            this, SetTeenagersModelActivity::class.java, Bundle().apply {
                                putSerializable("bundle_type", TeenagersPageType.CONFIRMPWD)
                            }
                        )
                        finish()
                    }

                    TeenagersPageType.CONFIRMPWD -> {
                        // Only a match turns the mode on. A mismatch clears the flag and keeps the
                        // saved code, and the user stays on this page to try again.
                        if (pwdStr == PreferenceTool.getString("sp_teenagers_pwd")) {
                            PreferenceTool.putBoolean("sp_teenagers_opend", true)
                            PreferenceTool.commit()
                            toast(this, getString(R.string.teenagers_model_opend_toast))
                            finish()
                        } else {
                            PreferenceTool.putBoolean("sp_teenagers_opend", false)
                            PreferenceTool.commit()
                            toast(this, getString(R.string.pwd_not_same))
                        }
                    }

                    TeenagersPageType.UNLOCK -> {
                        // A matching code turns the mode off and blanks the saved code, so a later
                        // setup starts from an empty code. A wrong code only shows an error and
                        // changes nothing.
                        if (pwdStr == PreferenceTool.getString("sp_teenagers_pwd")) {
                            PreferenceTool.putBoolean("sp_teenagers_opend", false)
                            PreferenceTool.commit()
                            PreferenceTool.putString("sp_teenagers_pwd", "")
                            PreferenceTool.commit()
                            toast(this, getString(R.string.teenagers_model_closed_toast))
                            finish()
                        } else {
                            toast(this, getString(R.string.pwd_error))
                        }
                    }

                    // Turning the mode off requires the code, so the stop page sends the user to
                    // the unlock page instead of clearing the flag.
                    TeenagersPageType.STOP -> {
                        LauncherHelper.startActivity(
                            this, SetTeenagersModelActivity::class.java, Bundle().apply {
                                putSerializable("bundle_type", TeenagersPageType.UNLOCK)
                            }
                        )
                        finish()
                    }

                    else -> {}
                }
            }

            // The agreement link opens the protocol page, using the URL from the app's loaded
            // config.
            R.id.teenager_agreement -> {
                WebViewActivity.gotoWebView(this,
                    App.instance.responseData!!.config.youngProtocolUrl)
            }

            R.id.teenager_tip -> {
                // The tip view is also shown on the start and stop pages, but there it is plain
                // text and taps do nothing; only the unlock page's forgot-password line opens the
                // protocol page.
                if (pageType == TeenagersPageType.UNLOCK) {
                    WebViewActivity.gotoWebView(this,
                        App.instance.responseData!!.config.youngProtocolUrl)
                }
            }

            else -> {}
        }
    }

    /**
     * Gives the base activity the id of this layout's title bar.
     */
    override fun titleBarID() = R.id.titlebar_tm

}
