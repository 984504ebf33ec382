/*
 * Holds a list position and its updated comment count.
 */
package com.pelmetra.guagua.ui.familydynamic.bean

data class DynamicListCommentBean(var position: Int, var commentNum: Int)
