package com.pelmetra.guagua.ui

import androidx.core.content.ContextCompat
import com.pelmetra.core.common.SLPreference
import com.pelmetra.guagua.R

/**
 * Gets the IM unread count after a new message and switches the message tab to the unread icon
 * when there is any unread message or friend, fan or follow count.
 */
internal class NotifyImMessageCallback(private val soloMsgBack: MainPageActivitySoloMsgBack) : (Int) -> Unit {
    override fun invoke(unReadMessageCount: Int) {
        val activity = soloMsgBack.activity
        val unRead = SLPreference.fetchFriendUnread()
        val unReadNumber = unRead.friendsNum + unRead.fansnum + unRead.follownum
        val icon = ContextCompat.getDrawable(
            activity.applicationContext,
            if (unReadMessageCount == 0 && unReadNumber == 0) R.drawable.messagebtnicon_selector
            else R.drawable.unreadmessagebtnicon_selector
        )
        icon?.setBounds(0, 0, icon.minimumWidth, icon.minimumHeight)
        activity.binding.slMessagepageMp.setCompoundDrawables(null, icon, null, null)
    }
}
