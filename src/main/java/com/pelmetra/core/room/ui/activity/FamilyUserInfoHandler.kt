/*
 * Applies the current user's info to the family chat room screen. If the user's family differs
 * from this room, slGobackmyfamilybtnFcr is shown and labelled by whether this room is in the
 * user's apply list. Otherwise that button and the collect button are hidden. A my-family event is
 * then sent on the channel bus. It reads the activity through the FetchUserInfoHandler that
 * creates it.
 */
package com.pelmetra.core.room.ui.activity

import android.view.View
import com.pelmetra.core.R
import com.pelmetra.core.util.channelbus.ChannelBus
import com.pelmetra.core.util.channelbus.EventEntity
import com.pelmetra.core.util.channelbus.Events
import xuwu.solo.user.User

internal class FamilyUserInfoHandler(
    private val owner: FetchUserInfoHandler
) : (User.InfoResponseData) -> Unit {
    override fun invoke(info: User.InfoResponseData) {
        // A finishing activity skips both the UI changes and the bus event.
        if (owner.activity.isFinishing) {
            return
        }

        val familyId = info.familyId

        // A null roomID is treated as a different family, so the button is shown.
        if (owner.activity.roomID == null || familyId != owner.activity.roomID) {
            owner.activity.binding.slGobackmyfamilybtnFcr.apply {
                visibility = View.VISIBLE
                text = if (info.applyFamilyIdList.contains(owner.activity.roomID)) {
                    owner.activity.getString(R.string.sl_applying)
                } else {
                    owner.activity.getString(R.string.sl_apply_join)
                }
            }
        } else {
            owner.activity.binding.slGobackmyfamilybtnFcr.visibility = View.GONE
            owner.activity.binding.slCollectbtnFcr.visibility = View.GONE
        }

        ChannelBus.getInstance().send(EventEntity(Events.EVENT_SDK_NOTIFY_MYFAMILY))
    }
}
