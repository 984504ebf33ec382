package com.pelmetra.core.util.easyat.watcher

import android.text.NoCopySpan
import android.text.Selection
import android.text.SpanWatcher
import android.text.Spannable
import kotlin.math.abs
import kotlin.reflect.KClass

/**
 * Keeps the selection edges out of spans of the given kind: an edge that lands inside one is
 * moved to the nearer end of that span.
 */
class SelectionSpanWatcher<T : Any>(private val kClass: KClass<T>) : SpanWatcher, NoCopySpan {

    private var selStart = 0
    private var selEnd = 0

    override fun onSpanChanged(text: Spannable, what: Any, ostart: Int, oend: Int, nstart: Int, nend: Int) {
        if (what === Selection.SELECTION_END && selEnd != nstart) {
            selEnd = nstart
            nearestEdge(text, nstart)?.let { Selection.setSelection(text, Selection.getSelectionStart(text), it) }
        }
        if (what === Selection.SELECTION_START && selStart != nstart) {
            selStart = nstart
            nearestEdge(text, nstart)?.let { Selection.setSelection(text, it, Selection.getSelectionEnd(text)) }
        }
    }

    /**
     * The nearer end of the span that has index strictly inside it, or null if there is none.
     */
    private fun nearestEdge(text: Spannable, index: Int): Int? {
        val span = text.getSpans(index, index, kClass.java).firstOrNull {
            text.getSpanStart(it) < index && index < text.getSpanEnd(it)
        } ?: return null
        val spanStart = text.getSpanStart(span)
        val spanEnd = text.getSpanEnd(span)
        return if (abs(index - spanEnd) > abs(index - spanStart)) spanStart else spanEnd
    }

    override fun onSpanAdded(text: Spannable, what: Any, start: Int, end: Int) {}

    override fun onSpanRemoved(text: Spannable, what: Any, start: Int, end: Int) {}
}
