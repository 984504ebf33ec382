/*
 * Shows the user's noble level: on data setup it sends an empty request to the noble-level
 * endpoint, parses the reply bytes as a NobleLevelResponse and fills the bound views from its
 * data. Level 0 shows the no-noble tip and hides the level icon, and any other level does the
 * reverse. The text and progress bar show nobleValue against max.
 */
package com.pelmetra.guagua.ui.my

import android.view.View
import com.pelmetra.core.base.SLSimpleActivity
import com.pelmetra.core.databinding.SlActivityNobleBinding
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.util.imageutil.GlideUtil
import com.pelmetra.guagua.R
import xuwu.solo.finance.Balance

class NobleActivity : SLSimpleActivity<SlActivityNobleBinding>(){
    override fun titleBarID() = R.id.title_bar
    override fun initView() {

    }

    override fun statusBarDarkFont() = false

    /**
     * The single fetch starts here, and the views keep their layout defaults until the reply
     * arrives.
     */
    override fun initData() {
        getNobleInfo()
    }

    private fun getNobleInfo(){
        // The failure lambda ignores its three arguments, so on error the screen keeps its layout
        // defaults.
        NetWorkManager.getInstance().sentRequest(ApiUrl.FINANCE_NOBLE_LEVEL, ByteArray(0), { input ->
            val nCreateRoomResponse = Balance.NobleLevelResponse.parseFrom(input)
            val requestData = nCreateRoomResponse.data.apply {
                SLLogger.kklog("getNobleInfo:" + NetWorkManager.getInstance().jsonFormat(this))
                if (this.level.toInt() == 0){
                    binding.slNonobletipsTv.visibility = View.VISIBLE
                    binding.slNoblelevelImg.visibility = View.GONE
                }else{
                    binding.slNonobletipsTv.visibility = View.GONE
                    binding.slNoblelevelImg.visibility = View.VISIBLE
                }
                binding.slLevelupprogessTv.text = "升级还需${this.needValue}贵族经验"
                binding.slLevelupprogesscontentTv.text = "${this.nobleValue}/${this.max}"
                GlideUtil.loadImageView(this@NobleActivity, binding.slNobleruleImg, this.nobleRule)
                GlideUtil.loadImageView(this@NobleActivity, binding.slNoblelevelImg, this.icon)
                // For example, nobleValue 300 and max 1000 show "300/1000" and a bar filled 30%,
                // because max is converted to Int for ProgressBar.max.
                binding.slProgressbar.max = this.max.toInt()
                binding.slProgressbar.progress = this.nobleValue
            }
        }, { _, _, _ -> })
    }
}
