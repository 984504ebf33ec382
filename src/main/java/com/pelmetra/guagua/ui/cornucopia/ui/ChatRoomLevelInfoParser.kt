/*
 * Parses the chat-room level info response. If any entry in its list is marked achieved, it sets
 * the fourth flag of the stored cornucopia red-point entity to true and keeps the other four
 * values unchanged. It then broadcasts the red-point event on ChannelBus. If no entry is achieved,
 * nothing is saved or sent.
 */
package com.pelmetra.guagua.ui.cornucopia.ui

import com.pelmetra.core.common.SLPreference
import com.pelmetra.core.common.bean.CornucopiaRedPointEntity
import com.pelmetra.core.util.channelbus.ChannelBus
import com.pelmetra.core.util.channelbus.EventEntity
import com.pelmetra.core.util.channelbus.Events

import java.io.InputStream

import xuwu.solo.user.UserChatRoom

object ChatRoomLevelInfoParser : (InputStream) -> Unit {
    override fun invoke(it: InputStream) {
        val chatRoomLevelInfo =
            UserChatRoom.ChatRoomLevelInfoResponse.parseFrom(it)
        val nowChatInfoData =
            chatRoomLevelInfo.data

        val chooseIndex =
            nowChatInfoData.listList.any { it.achieve }

        if (chooseIndex) {
            var cornucopiaRedPointEntity = SLPreference.fetchCornucopiaUnRead()
            // A new entity is built because only the fourth constructor argument changes; the
            // others are copied from the stored value.
            SLPreference.saveCornucopiaUnRead(CornucopiaRedPointEntity(cornucopiaRedPointEntity.red_point_record,cornucopiaRedPointEntity.red_point_yao_shui,cornucopiaRedPointEntity.red_point_seed,true,cornucopiaRedPointEntity.red_point_success))
            ChannelBus.getInstance().send(EventEntity(Events.EVENT_SHOW_CORNUCOPIA_RED_POINT));
        }
    }
}
