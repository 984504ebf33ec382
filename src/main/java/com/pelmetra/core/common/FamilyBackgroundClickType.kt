/*
 * Two constants, UNCLOCK and DRESSUP, that callers can switch on.
 */
package com.pelmetra.core.common

enum class FamilyBackgroundClickType {
    UNCLOCK,
    DRESSUP
}
