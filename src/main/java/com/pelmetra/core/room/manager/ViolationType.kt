/*
 * Three violation kinds: VIOLATION_NO, VIOLATION_ONHOOK and VIOLATION_OPERATION.
 */
package com.pelmetra.core.room.manager

enum class ViolationType {
    VIOLATION_NO, VIOLATION_ONHOOK, VIOLATION_OPERATION
}
