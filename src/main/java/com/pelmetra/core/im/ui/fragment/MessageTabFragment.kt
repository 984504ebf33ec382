package com.pelmetra.core.im.ui.fragment

import androidx.fragment.app.Fragment
import com.pelmetra.core.R
import com.pelmetra.core.base.SLSimpleFragment
import com.pelmetra.core.databinding.SlFragmentMessagetabBinding
import com.pelmetra.core.gift.adapter.BaseFragmentPagerAdapter
import com.pelmetra.core.im.dataprocessor.ConversationListDataProcessor
import com.pelmetra.core.im.frienddb.FriendsInfo
import com.pelmetra.core.im.manager.RongYunManager
import com.pelmetra.core.im.ui.SLConversationListFragment

/**
 * 消息页: private letters and friends (mutual follows) as two tabs. The delete button marks every
 * conversation shown on the letters tab as read.
 */
class MessageTabFragment : SLSimpleFragment<SlFragmentMessagetabBinding>() {

    companion object {
        /** The user's friends, kept by UserManager; the conversation lists split on it. */
        @JvmField
        val friendsList = ArrayList<FriendsInfo?>()

        fun getFriendsList(): ArrayList<FriendsInfo?> = friendsList
    }

    override fun initView() {
        val fragments = arrayListOf<Fragment>(SLConversationListFragment(), FollowEachotherFragment())
        val titles = arrayListOf(getString(R.string.sl_privateletter), getString(R.string.sl_mine_friend))
        val pagerAdapter = BaseFragmentPagerAdapter(childFragmentManager)
        binding.slVpMt.adapter = pagerAdapter
        binding.slTablayoutMt.setupWithViewPager(binding.slVpMt)
        pagerAdapter.upFragments(fragments, titles)
        binding.slMessagedeletebtnMl.setOnClickListener {
            RongYunManager.getInstance().clearMessagesUnreadStatus(ConversationListDataProcessor.shownList.toList())
        }
    }

    override fun initData() {}
}
