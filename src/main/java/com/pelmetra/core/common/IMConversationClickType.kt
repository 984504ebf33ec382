/*
 * Three constants, BLOCK, REPORT and REMOVEBLOCK, for click handling to switch on.
 */
package com.pelmetra.core.common

enum class IMConversationClickType {
    BLOCK,
    REPORT,
    REMOVEBLOCK
}
