/*
 * Parses a PostCommentResponse from the stream, then requests user info with a
 * DoCommentUserInfoCallback built from this handler and shows a success toast.
 */
package com.pelmetra.guagua.ui.familydynamic.ui

import com.pelmetra.core.common.user.UserManager
import com.pelmetra.core.net.neterror.ExceptionHandle
import com.pelmetra.guagua.ui.familydynamic.adapter.FamilyDynamicInfoCommentAdapter

import java.io.InputStream

import xuwu.solo.dynamic.Dynamic

class PostCommentResponseHandler(val activity: FamilyDynamicInfoActivity, val replyNickname: String, val content: String, val parentData: FamilyDynamicInfoCommentAdapter.ItemData?, val parentPosition: Int, val data: FamilyDynamicInfoCommentAdapter.ItemData, val position: Int) : (InputStream) -> Unit {
    override fun invoke(`in`: InputStream) {
        val responseData: Dynamic.PostCommentResponse = Dynamic.PostCommentResponse.parseFrom(`in`)
        // The callback reads the reply nickname, content, parent data and positions from this
        // handler to place the new comment.
        UserManager.fetchUserInfo(DoCommentUserInfoCallback(this, responseData.data))
        ExceptionHandle.toast("评论成功")
    }
}
