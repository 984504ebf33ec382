/*
 * Holds a list position and its updated like state.
 */
package com.pelmetra.guagua.ui.familydynamic.bean

data class DynamicListLikeBean(var position: Int, var isLike: Boolean)
