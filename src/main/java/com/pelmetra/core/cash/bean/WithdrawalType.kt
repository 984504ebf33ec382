/*
 * Kinds of withdrawal condition; CashWithdrawalAdapter treats only ZFB differently from the
 * others.
 */
package com.pelmetra.core.cash.bean

enum class WithdrawalType {
    ZFB,
    EXPLEVEL,
    BINDMOBILE,
    REALNAME
}
