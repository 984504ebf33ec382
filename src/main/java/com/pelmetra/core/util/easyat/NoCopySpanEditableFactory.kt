/*
 * Builds editables that carry the given NoCopySpan objects across their whole text.
 */
package com.pelmetra.core.util.easyat

import android.text.Editable
import android.text.NoCopySpan
import android.text.SpannableStringBuilder

class NoCopySpanEditableFactory(private vararg val spans: NoCopySpan) : Editable.Factory() {

    override fun newEditable(source: CharSequence): Editable {
        val builder = SpannableStringBuilder.valueOf(source)
        // Inclusive bounds let the spans grow with text inserted at either end.
        spans.forEach { builder.setSpan(it, 0, source.length, Editable.SPAN_INCLUSIVE_INCLUSIVE) }
        return builder
    }

}
