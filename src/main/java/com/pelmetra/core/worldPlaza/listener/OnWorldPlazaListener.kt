/*
 * Receives world plaza messages that WorldPlazaManager pushes to its registered listeners, with
 * one method for each broadcast kind.
 */
package com.pelmetra.core.worldPlaza.listener

import io.rong.imlib.model.Message
import xuwu.solo.im.Rc
import xuwu.solo.relation.Lover
import xuwu.solo.room.Family
import xuwu.solo.room.MarryRoom

interface OnWorldPlazaListener {


    fun addWorldPlazaMessage(worldMsg: Family.GetTopMsgResponseData.Builder, isHeadlines: Boolean)
    /**
     * The body is empty by default, so implementers can ignore history; the list may be null.
     */
    fun addWorldHistoryMessage(messageList: MutableList<Message>?) {

    }

    fun addWorldCallMessage(worldCallMsg: Rc.FamilyWorldCall.Builder)

    /** 世界个人信息**/
    fun addWorldMarryMessage(worldMarryMsg: MarryRoom.MarryRoomListResponseDataList.Builder)

    /** 世界提亲**/
    fun addWorldProposalMessage(worldMarryMsg: Lover.RelationInfoDataLover.Builder)

}
