/*
 * Wraps a single mutable boolean value in a data class.
 */
package com.pelmetra.guagua.ui.sworn.entity

data class SwornLastItemBean(var data: Boolean)
