package com.pelmetra.core.util.easyat.span

/**
 * A tag shown as "<name>" in the input box, kept and deleted as one unit.
 */
class ThanTagSpan(val name: String) : DataBindingSpan {

    val spannedName: CharSequence
        get() = "<$name>"
}
