/*
 * Takes freshly fetched user info, hides the activity's collect button when the user's family id
 * equals the current room id, then sends a my-family event on ChannelBus.
 */
package com.pelmetra.core.room.ui.activity

import android.view.View
import com.pelmetra.core.util.channelbus.ChannelBus
import com.pelmetra.core.util.channelbus.EventEntity
import com.pelmetra.core.util.channelbus.Events
import xuwu.solo.user.User

internal class ActiveChatRoomFamilyUserInfoHandler(private val outer: ActiveChatRoomFetchUserInfoHandler) :
    Function1<User.InfoResponseData, Unit> {
    override fun invoke(it: User.InfoResponseData) {
        val familyId = it.familyId
        // A null roomID never matches, so the button keeps its visibility; the event is sent
        // either way.
        if (outer.activity.roomID != null && familyId == outer.activity.roomID) {
            outer.activity.binding.slCollectbtnFcr.visibility =
                View.GONE
        }
        ChannelBus.getInstance().send(EventEntity(Events.EVENT_SDK_NOTIFY_MYFAMILY))
    }
}
