/*
 * Embeds the SDK's ConversationListFragment as a child of this fragment. Before that, initData
 * installs a ConversationListDataProcessor as the conversation list's data processor. initView
 * does nothing.
 */
package com.pelmetra.core.im.ui

import com.pelmetra.core.R
import com.pelmetra.core.base.SLSimpleFragment
import com.pelmetra.core.databinding.SlFragmentConversatioinlistBinding
import com.pelmetra.core.im.dataprocessor.ConversationListDataProcessor
import io.rong.imkit.config.RongConfigCenter
import io.rong.imkit.conversationlist.ConversationListFragment

/**
 * 会话列表
 */
class SLConversationListFragment : SLSimpleFragment<SlFragmentConversatioinlistBinding>() {
    override fun initView() {

    }


    override fun initData() {
        // The processor is set on the app-wide RongConfigCenter config rather than on this
        // fragment, and TempConversationListActivity sets that same config with a different
        // processor.
        RongConfigCenter.conversationListConfig().setDataProcessor(ConversationListDataProcessor())
        try {
            // Uses the child fragment manager, so the list lives inside this fragment's own view.
            // A list already in the container is reused.
            val conversationListFragment =
                childFragmentManager.findFragmentById(R.id.sl_conversation_cl) as? ConversationListFragment
                    ?: ConversationListFragment()
            if (conversationListFragment.isAdded) {
                childFragmentManager.beginTransaction().show(conversationListFragment).commit()
            } else {
                childFragmentManager.beginTransaction().remove(conversationListFragment).commit()
                // commitAllowingStateLoss lets the add go ahead even after the host's state has
                // been saved, where a plain commit would throw.
                childFragmentManager.beginTransaction().add(R.id.sl_conversation_cl, conversationListFragment).show(
                    conversationListFragment
                ).commitAllowingStateLoss()
            }
        } catch (e: java.lang.Exception) {
            // A failure while finding or attaching the list is only printed and is not rethrown.
            e.printStackTrace()
        }
    }


}
