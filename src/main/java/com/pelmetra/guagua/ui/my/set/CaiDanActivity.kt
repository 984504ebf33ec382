/*
 * Shows a read-only page of device and build details and closes when the OK button is tapped.
 * initView makes the activity itself the click handler for the OK button, initData fills the
 * single text view with the block built by getCaidanDetails, and onClick finishes the activity.
 * The details come from Build fields, the Android ID, helper utilities for version name, token and
 * channel, the AppConfig debug switch, the manifest debuggable flag and the stored user ID.
 */
package com.pelmetra.guagua.ui.my.set

import android.content.pm.ApplicationInfo
import android.os.Build
import android.provider.Settings
import android.view.View
import com.pelmetra.core.base.SLSimpleActivity
import com.pelmetra.core.common.SLPreference
import com.pelmetra.core.util.setViewClick
import com.pelmetra.guagua.R
import com.pelmetra.guagua.databinding.ActivityCaidanBinding
import com.pelmetra.guagua.util.Utlis
import com.pelmetra.guagua.util.system.ChannelUtil
import com.pelmetra.lib_common.AppConfig

class CaiDanActivity : SLSimpleActivity<ActivityCaidanBinding>(), View.OnClickListener {

    override fun initView() {
        setViewClick(this, binding.btnOk)
    }

    override fun initData() {
        binding.txtCaidanInfo.text = getCaidanDetails()
    }

    /**
     * Only the OK button is routed here; any other id, or a null view, falls through the when and
     * does nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_ok -> {
                finish()
            }
        }
    }

    /**
     * Builds one newline-separated block of label and value lines; nothing is cached, so each call
     * queries every value again.
     */
    private fun getCaidanDetails(): String {
        // A missing id shows as "null" instead of failing
        val androidId: String = "" + Settings.Secure.getString(
            contentResolver,
            Settings.Secure.ANDROID_ID
        )

        // Each label is followed directly by its value, so any separator must come from the string
        // resource. The system name label gets no value, and a blank line separates app version
        // from the token section. The test line reports AppConfig.isDebug, while the debug line
        // reports the FLAG_DEBUGGABLE bit, so the two can differ.
        val ret = StringBuilder()
            .append(resources.getString(R.string.device_name))
            .append(Build.MANUFACTURER + " " + Build.DEVICE)
            .append("\n")
            .append(resources.getString(R.string.system_name))
            .append("\n")
            .append(resources.getString(R.string.system_ver))
            .append(Build.VERSION.RELEASE)
            .append("\n")
            .append(resources.getString(R.string.device_id))
            .append(androidId)
            .append("\n")
            .append(resources.getString(R.string.app_version))
            .append(Utlis.getLeVersionName(this))
            .append("\n")
            .append("\n")
            .append(resources.getString(R.string.device_brand))
            .append(Utlis.getAppUniqueToken(this))
            .append("\n")
            .append(resources.getString(R.string.channel_name))
            .append(ChannelUtil.getChannel(this))
            .append("\n")
            .append(resources.getString(R.string.is_test))
            .append(if (AppConfig.isDebug) "True" else "False")
            .append("\n")
            .append(resources.getString(R.string.is_debug))
            .append(if ((applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) "DEBUG" else "RELEASE")
            .append("\n")
            .append(SLPreference.fetchUserID().toString() + "\n")
        return ret.toString()
    }

    override fun titleBarID(): Int {
        return R.id.title
    }
}
