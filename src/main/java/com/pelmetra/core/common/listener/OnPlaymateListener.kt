/*
 * Three clickItemView overloads; the user id comes as Int or String.
 */
package com.pelmetra.core.common.listener

interface OnPlaymateListener {
    fun clickItemView(data: Int, userId: Int)
    fun clickItemView(name: String,userId: Int)
    fun clickItemView(name: String, userId: String)
}
