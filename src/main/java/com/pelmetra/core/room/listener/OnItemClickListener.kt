/*
 * Reports a question list item click, or an avatar click by user id.
 */
package com.pelmetra.core.room.listener

import xuwu.solo.room.Question

/**
 * 问题列表的点击回调
 */
interface OnItemClickListener{
    fun clickView(data: Question.QuestionListResponseDataList)
    fun clickAvatar(userId: Int)
}
