/*
 * Wraps text in a SpannableString with every given span covering all of it, exclusive at both ends
 * so text typed beside it stays outside.
 */
package com.pelmetra.core.util.easyat

import android.text.Spannable
import android.text.SpannableString

object SpanFactory {
    fun newSpannable(source: CharSequence, vararg spans: Any): Spannable {
        val span = SpannableString.valueOf(source)
        spans.forEach { span.setSpan(it, 0, span.length, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE) }
        return span
    }
}
