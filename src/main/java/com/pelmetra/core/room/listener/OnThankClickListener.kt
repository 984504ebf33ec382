/*
 * Deletes a message by id or edits it from its detail entry.
 */
package com.pelmetra.core.room.listener

import xuwu.solo.room.Room

/**
 * 消息编辑与删除的回调
 */
interface OnThankClickListener{
    fun onClickDeleteBtn(id: Int)

    fun onClickEditBtn(data: Room.MsgDetailListResponseDataList)
}
