/*
 * Hosts a tabbed ViewPager of fan-group fragments and opens a help web page from the title bar's
 * right button. initView adds the joined-groups tab and, when the bundle's anchor flag is true, a
 * second tab for the user's own group; titles and fragments are appended in the same order and
 * handed to the adapter together. onRightClick opens the cached help URL if there is one;
 * otherwise it fetches the system config, caches its help URL, and then opens that page.
 */
package com.pelmetra.core.fangroup.ui.activity

import android.view.View
import androidx.fragment.app.Fragment
import com.pelmetra.core.R
import com.pelmetra.core.base.SLSimpleActivity
import com.pelmetra.core.common.SLConstant
import com.pelmetra.core.common.SLPreference
import com.pelmetra.core.databinding.SlActivityMyfangroupBinding
import com.pelmetra.core.fangroup.ui.fragment.MyFangroupFragment
import com.pelmetra.core.fangroup.ui.fragment.MyJoinFangroupFragment
import com.pelmetra.core.gift.adapter.BaseFragmentPagerAdapter
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.solosdk.SoloLive
import xuwu.solo.system.System

class MyFangroupActivity : SLSimpleActivity<SlActivityMyfangroupBinding>() {

  override fun titleBarID(): Int {
    return R.id.sl_titlebar_mfg
  }

  /**
   * Starts with the joined-groups title, matching the first fragment added in initView.
   */
  private val titles by lazy { arrayListOf(getString(R.string.sl_myjoinfangroup)) }

  private val fragments by lazy {
    arrayListOf<Fragment>()
  }

  override fun initView() {


    val bundel = intent.getBundleExtra("bundle")
    val isAnchor = bundel?.getBoolean("bundle_isanchor")

    val adapter = BaseFragmentPagerAdapter(supportFragmentManager)
    binding.slVpMfg.adapter = adapter
    binding.slTablayoutMfg.setupWithViewPager(binding.slVpMfg)

    fragments.add(MyJoinFangroupFragment())
    // An anchor gets a second tab; its title and fragment are appended together so indexes stay
    // aligned.
    if (isAnchor!!) {
      titles.add(getString(R.string.sl_myfangroup))
      fragments.add(MyFangroupFragment())
    }


    // Called once both lists are complete so the tabs and pages match.
    adapter.upFragments(fragments, titles)


  }

  override fun initData() {
  }

  override fun onRightClick(v: View?) {
    super.onRightClick(v)
    //帮助
    val fansHelpUrl = SLPreference.fetchFansHelpUrl()
    // A null or empty cache triggers a system-config request.
    if (fansHelpUrl.isNullOrEmpty()) {
      val request = System.SystemConfigRequest.newBuilder().apply {
        versionId = SLConstant.SLSDK_VERSION
        platformId = SLConstant.platformID
      }.build()

      // On success the URL is cached so later clicks skip the request; errors are ignored, so the
      // click then opens nothing.
      NetWorkManager.getInstance()
        .sentRequest(ApiUrl.SYSTEMCONFIG, request.toByteArray(),
          success = {
            val data = System.SystemConfigResponse.parseFrom(it).data

            SLPreference.saveFansHelpUrl(data.fansHelpUrl)
            SoloLive.getInstance()
              .launcherWebViewActivity(this, data.fansHelpUrl,
                getString(R.string.sl_fangtoupexplain))

          },
          error = { _, _, _ ->

          })
    } else {
      // Cached URL is present, so the page opens without a network call.
      fansHelpUrl.let {
        SoloLive.getInstance()
          .launcherWebViewActivity(this, it,
            getString(R.string.sl_fangtoupexplain))
      }
    }
  }
}
