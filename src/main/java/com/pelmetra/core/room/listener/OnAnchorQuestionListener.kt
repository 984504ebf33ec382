/*
 * Reports live Q&A start or end messages and an unread flag.
 */
package com.pelmetra.core.room.listener

import xuwu.solo.im.Rc

/**
 * 直播问答的接口
 */
interface OnAnchorQuestionListener{
    fun notifyQuestionStartOrEnd(questionStartEndMsg: Rc.QuestionStartEndMsg.Builder)
    fun notifyQuestionUnread(unreadStatue: Boolean)
}
