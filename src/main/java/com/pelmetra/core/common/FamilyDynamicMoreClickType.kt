/*
 * Five constants naming choices that click handling code can switch on.
 */
package com.pelmetra.core.common

enum class FamilyDynamicMoreClickType {
    FOLLOW,
    REPORT,
    DELETE,
    BLOCK,
    REMOVEBLOCK
}
