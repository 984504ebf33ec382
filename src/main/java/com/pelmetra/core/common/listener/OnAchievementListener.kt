/*
 * Single callback reporting a tap on an item, passing a user id.
 */
package com.pelmetra.core.common.listener

interface OnAchievementListener {
    fun clickItemView(userId: Int)
}
