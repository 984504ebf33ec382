/*
 * Creates a fresh FamilyDynamicInfoCommentAdapter on every invocation, usable anywhere a
 * no-argument adapter factory function is expected.
 */
package com.pelmetra.guagua.ui.familydynamic.ui

import com.pelmetra.guagua.ui.familydynamic.adapter.FamilyDynamicInfoCommentAdapter

internal object CommentAdapterFactory : () -> FamilyDynamicInfoCommentAdapter {
    override fun invoke(): FamilyDynamicInfoCommentAdapter = FamilyDynamicInfoCommentAdapter()
}
