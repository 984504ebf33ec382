/*
 * Turns a delete press right after a DataBindingSpan into selecting that whole span.
 */
package com.pelmetra.core.util.easyat

import android.text.Selection
import android.text.Spannable
import com.pelmetra.core.util.easyat.span.DataBindingSpan

object KeyCodeDeleteHelper {
    fun onDelDown(text: Spannable): Boolean {
        val start = Selection.getSelectionStart(text)
        val end = Selection.getSelectionEnd(text)

        // Matches only a span that ends exactly at the selection start.
        val userSpan = text.getSpans(start, end, DataBindingSpan::class.java)
            .firstOrNull { text.getSpanEnd(it) == start }

        if (userSpan != null) {
            val current = start == end

            // Select the whole span so the next delete removes it as one unit
            Selection.setSelection(
                text,
                text.getSpanStart(userSpan),
                text.getSpanEnd(userSpan)
            )
            // With a bare cursor this press is consumed; with an existing selection it returns
            // false, so the default delete removes the now-selected span.
            return current
        }
        return false
    }
}
