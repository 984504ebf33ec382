/*
 * Builds a local comment once user info arrives, so it can be shown without reloading the list.
 * The comment id comes from the post response, the reply nickname and text come from the
 * PostCommentResponseHandler that created this callback, and the nickname, user id and avatar come
 * from the fetched info. The comment is appended to a reply list, and that list's row is refreshed
 * in the activity's comment adapter.
 */
package com.pelmetra.guagua.ui.familydynamic.ui

import xuwu.solo.dynamic.Dynamic
import xuwu.solo.user.User

class DoCommentUserInfoCallback(private val handler: PostCommentResponseHandler, private val responseData: Dynamic.PostCommentResponseData) : (User.InfoResponseData) -> Unit {
    public override fun invoke(idata: User.InfoResponseData): Unit {
        val builder: Dynamic.DynamicComment.Builder = Dynamic.DynamicComment.newBuilder()
        builder.setId(responseData.commentId)
        builder.setReplyNickname(handler.replyNickname)
        builder.setNickname(idata.nickname)
        builder.setUserId(idata.userId)
        // creation time in seconds
        builder.setCreatedAt((System.currentTimeMillis() / 1000).toInt())
        builder.setText(handler.content)
        builder.setAvatar(idata.avatar)
        val dItem: Dynamic.DynamicComment = builder.build()
        // When a parent item is set, the comment joins the parent's replies, and the parent's row
        // is refreshed instead of the item's own.
        if (handler.parentData != null) {
            handler.parentData.replay.add(dItem)
            handler.activity.mDynamicInfoCommentAdapter.notifyItemChanged(handler.parentPosition, "1")
        } else {
            handler.data.replay.add(dItem)
            //item重新刷新
            handler.activity.mDynamicInfoCommentAdapter.notifyItemChanged(handler.position, "1")
        }
    }
}
