/*
 * Sets up the message tab. It installs a FriendsDataProcessor on the conversation-list config and
 * builds a two-page pager holding the conversation list and FollowEachotherFragment. It also wires
 * the delete button. That button opens an operation dialog, whose choice either marks the
 * conversations in FriendsDataProcessor.filteredList as read or removes them after a second
 * confirmation.
 */
package com.pelmetra.core.im.ui.fragment

import androidx.fragment.app.Fragment
import com.pelmetra.core.R
import com.pelmetra.core.base.SLSimpleFragment
import com.pelmetra.core.databinding.SlFragmentMessagetabBinding
import com.pelmetra.core.gift.adapter.BaseFragmentPagerAdapter
import com.pelmetra.core.im.dataprocessor.FriendsDataProcessor
import com.pelmetra.core.im.frienddb.FriendsInfo
import com.pelmetra.core.im.manager.RongYunManager
import com.pelmetra.core.im.ui.CustomConversationListFragment
import com.pelmetra.core.widget.dialog.DialogManager
import io.rong.imkit.config.RongConfigCenter

/**
 * 消息页: the friends' conversation list and the mutual-follow list. Conversations of users who are
 * not in friendsList go to the temporary conversation list instead.
 */
class MessageTabFragment : SLSimpleFragment<SlFragmentMessagetabBinding>() {

    /**
     * These lazy lists belong to the fragment instance and outlive its view. titles is paired with
     * fragments by index, so both must keep the same length and order.
     */
    private val fragments by lazy { ArrayList<Fragment>() }
    private val titles by lazy { arrayListOf("消息", getString(R.string.sl_mine_friend)) }

    companion object {
        /** Filled by UserManager.fetchMyFriendList; decides which conversations count as friends'. */
        @JvmField
        val friendsList = ArrayList<FriendsInfo?>()

        fun getFriendsList() = friendsList
    }

    override fun initView() {
        RongConfigCenter.conversationListConfig().setDataProcessor(FriendsDataProcessor(true, friendsList) {})
        // Clearing first keeps a repeated initView on the same instance from adding the two pages
        // twice.
        fragments.clear()
        fragments.add(CustomConversationListFragment())
        fragments.add(FollowEachotherFragment())
        val adapter = BaseFragmentPagerAdapter(childFragmentManager)
        binding.slVpMt.adapter = adapter
        binding.slTablayoutMt.setupWithViewPager(binding.slVpMt)
        adapter.upFragments(fragments, titles)

        binding.slMessagedeletebtnMl.setOnClickListener {
            DialogManager.showMessageOperationDialog(childFragmentManager, object : DialogManager.OnDialogListener {
                override fun onConfirm(isOneKeyRead: Boolean) {
                    // toList copies the current contents, so both actions use the list as it was
                    // at the first confirm, even if filteredList changes before the second one.
                    val conversations = FriendsDataProcessor.filteredList.toList()
                    if (isOneKeyRead) {//一键已读
                        if (conversations.isNotEmpty()) {
                            RongYunManager.getInstance().clearMessagesUnreadStatus(conversations)
                        }
                    } else {//清除会话
                        // Only removal asks for a second confirmation; marking as read runs at
                        // once.
                        DialogManager.showSLConfirmDialog(
                            null, getString(R.string.sl_confirm_delete_message), getString(R.string.sl_sure), getString(R.string.sl_cancel),
                            object : DialogManager.OnDialogListener {
                                override fun onConfirm() {
                                    if (conversations.isNotEmpty()) {
                                        RongYunManager.getInstance().removeConversation(conversations)
                                    }
                                }
                            }, childFragmentManager
                        )
                    }
                }
            })
        }
    }

    override fun initData() {
    }
}
