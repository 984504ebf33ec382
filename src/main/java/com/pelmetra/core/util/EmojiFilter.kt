/*
 * An InputFilter that removes matches of one fixed pattern from each piece of text being inserted.
 */
package com.pelmetra.core.util

import android.text.InputFilter
import android.text.Spanned
import java.util.regex.Pattern

/**
 * Drops emoji from typed or pasted text; other characters pass unchanged.
 */
class EmojiFilter : InputFilter {

    private val emoji = Pattern.compile(
        "[\\ud83c\\udc00-\\ud83c\\udfff]|[\\ud83d\\udc00-\\ud83d\\udfff]|[\\ud83e\\udd00-\\ud83e\\udfff]|[\\u2600-\\u27ff]|[\\ufe0f\\u200d]",
        Pattern.UNICODE_CASE or Pattern.CASE_INSENSITIVE
    )

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val part = source.subSequence(start, end)
        val matcher = emoji.matcher(part)
        // Returning null tells the framework to keep the inserted text unchanged, spans included.
        // Otherwise every match is removed and the rest is inserted as plain text.
        if (!matcher.find()) {
            return null
        }
        return matcher.replaceAll("")
    }
}
