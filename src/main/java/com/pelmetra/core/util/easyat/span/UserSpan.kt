package com.pelmetra.core.util.easyat.span

/**
 * A mentioned user. Its text is "@name " and the span covers all of it.
 */
class UserSpan(val userId: Int, val name: String) : DataBindingSpan {

    val spannedName: CharSequence
        get() = "@$name "
}
