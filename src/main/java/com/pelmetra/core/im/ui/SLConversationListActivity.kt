/*
 * Hosts a MainProviderFragment in the sl_conversation_cl container on a screen whose title bar is
 * hidden. initView reuses a fragment already in that container when there is one, or creates a new
 * one, and then shows it or adds it. initData does nothing.
 */
package com.pelmetra.core.im.ui

import android.view.View
import com.pelmetra.core.R
import com.pelmetra.core.base.SLSimpleActivity
import com.pelmetra.core.common.ui.fragment.MainProviderFragment
import com.pelmetra.core.databinding.SlActivityConversationlistBinding

/**
 * 会话列表
 */
class SLConversationListActivity : SLSimpleActivity<SlActivityConversationlistBinding>() {
    override fun initView() {
        binding.slTitlebarCl.visibility = View.GONE
        // A fragment already in the container, for example after the activity is recreated, is
        // reused. A missing fragment, or one of another type, gives a new instance.
        val conversationListFragment =
            supportFragmentManager.findFragmentById(R.id.sl_conversation_cl) as? MainProviderFragment
                ?: MainProviderFragment()
        conversationListFragment.userVisibleHint = true
        // An attached fragment is only made visible, so a second copy is never added to the
        // container.
        if (conversationListFragment.isAdded) {
            supportFragmentManager.beginTransaction().show(conversationListFragment).commit()
        } else {
            supportFragmentManager.beginTransaction().remove(conversationListFragment).commit()
            supportFragmentManager.beginTransaction()
                .add(R.id.sl_conversation_cl, conversationListFragment).show(conversationListFragment)
                .commit()
        }
    }


    override fun initData() {
    }

    override fun titleBarID() = R.id.sl_titlebar_cl
}
