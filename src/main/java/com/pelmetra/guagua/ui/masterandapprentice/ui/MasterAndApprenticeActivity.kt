/*
 * Shows a title bar over a tab strip bound to a ViewPager that holds two pages, a teacher page and
 * an apprentice page, for one user. The "user_id" extra picks the subject. When it is 0, the pages
 * get mode 0, the logged-in user's ID and the "mine" titles. Any other value gives mode 1, that ID
 * and the "TA" titles. The right icon opens the teacher-rule web page from the system config, and
 * the right-left icon jumps to the teacher message list. If no local user info exists, the pages
 * are added only after it is fetched.
 */
package com.pelmetra.guagua.ui.masterandapprentice.ui

import android.view.View
import androidx.fragment.app.Fragment
import com.pelmetra.core.base.SLSimpleActivity
import com.pelmetra.core.common.SLConstant
import com.pelmetra.core.common.user.UserManager
import com.pelmetra.core.databinding.SlActivityTabViewpagerBinding
import com.pelmetra.core.gift.adapter.BaseFragmentPagerAdapter
import com.pelmetra.core.solosdk.JumpPageType
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.util.OnClickUtils
import com.pelmetra.guagua.R
import com.pelmetra.guagua.ui.masterandapprentice.fragment.MineApprenticeFragment
import com.pelmetra.guagua.ui.masterandapprentice.fragment.MineTeacherFragment

class MasterAndApprenticeActivity : SLSimpleActivity<SlActivityTabViewpagerBinding>(), View.OnClickListener {

    override fun statusBarDarkFont(): Boolean = true
    override fun titleBarID(): Int {
        return R.id.sl_titlebar_r
    }

    /**
     * The jump happens only when doPreventDoubleClick returns true, so a rapid second tap is
     * dropped. The "0" is passed as the jump argument.
     */
    override fun onRightLeftClick(v: View?) {
        if (OnClickUtils.doPreventDoubleClick()) {
            SoloLive.instance.soloEventHandler?.doJump2Page(JumpPageType.TEACHER_MSG_LIST, "0")
        }
    }

    /**
     * The order must match the fragment order below: the teacher page first, then the apprentice
     * page.
     */
    private val titles by lazy {
        arrayListOf(getString(R.string.sl_mine_teacher), getString(R.string.sl_mine_apprentice))
    }
    private val titlesOther by lazy {
        arrayListOf(getString(R.string.sl_TA_teacher), getString(R.string.sl_TA_apprentice))
    }
    /**
     * The pages are appended in initView rather than built here, so the same list serves both the
     * immediate path and the fetch callback.
     */
    private val fragments by lazy { arrayListOf<Fragment>() }

    override fun onRightClick(v: View?) {
        super.onRightClick(v)
        val sysConfigData = SLConstant.sysConfigData ?: return
        // Does nothing if the system config has not been loaded yet.
        SoloLive.instance.launcherWebViewActivity(this@MasterAndApprenticeActivity,sysConfigData.teacherRule,"师徒说明")
    }

    override fun initView() {
        titleBar.setRightIcon(R.mipmap.sl_explainicon)
        titleBar.setRightLeftIcon(R.mipmap.sl_sworn_msg_icon)
        titleBar.setTitle(getString(R.string.sl_master_and_apprentice))
        // user_id 为 0 时显示当前登录用户自己的师徒
        val mIntExtra = intent.getIntExtra("user_id", 0)
        val adapter = BaseFragmentPagerAdapter(supportFragmentManager)
        binding.slViewPager.adapter = adapter
        // A limit of 2 is at least the page count, so neither page is torn down when the other tab
        // is shown.
        binding.slViewPager.offscreenPageLimit = 2
        binding.slTabLayout.setupWithViewPager(binding.slViewPager)
        // When UserManager.getUserInfo() returns null, the !! throws a NullPointerException. The
        // catch below handles it by fetching the user info first.
        try {
            if (mIntExtra == 0) {
                fragments.add(MineTeacherFragment(0, UserManager.getUserInfo()?.userId!!))
                fragments.add(MineApprenticeFragment(0, UserManager.getUserInfo()?.userId!!))
                adapter.upFragments(fragments, titles)
            } else {
                fragments.add(MineTeacherFragment(1, mIntExtra))
                fragments.add(MineApprenticeFragment(1, mIntExtra))
                adapter.upFragments(fragments, titlesOther)
            }
        } catch (e: Exception) {
            // 本地没有用户信息时先拉取，再添加页面
            UserManager.fetchUserInfo {
                if (mIntExtra == 0) {
                    fragments.add(MineTeacherFragment(0, it.userId))
                    fragments.add(MineApprenticeFragment(0, it.userId))
                    adapter.upFragments(fragments, titles)
                } else {
                    fragments.add(MineTeacherFragment(1, mIntExtra))
                    fragments.add(MineApprenticeFragment(1, mIntExtra))
                    adapter.upFragments(fragments, titlesOther)
                }
            }
        }

    }

    override fun initData() {
    }


    override fun onClick(v: View?) {
    }

}
