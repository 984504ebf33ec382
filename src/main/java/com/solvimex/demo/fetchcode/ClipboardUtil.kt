/*
 * Keeps one ClipboardManager in a singleton so callers can copy, read, clear and check plain-text
 * clips. init must be given a Context first. Until then cm is null, so every method does nothing
 * or returns an empty string, false or 0.
 */
package com.solvimex.demo.fetchcode

import android.content.ClipData
import android.content.ClipDescription
import android.content.ClipboardManager
import android.content.Context
import android.os.Build

object ClipboardUtil {

    private var cm: ClipboardManager? = null

    fun init(activity: Context): ClipboardUtil {
        cm = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
        return this
    }

    fun copyText(
        label: String,
        text: String
    ) {
        val clip = ClipData.newPlainText(label, text)
        cm?.setPrimaryClip(clip)
    }

    fun paste(): String {
        if (!hasPrimaryClip()) return ""
        try {
            cm?.let {
                val cd = it.primaryClip
                // Only the first item of a plain-text clip is returned. Another MIME type, an
                // empty clip or any exception gives an empty string.
                if (cd != null && cd.itemCount > 0 && it.primaryClipDescription!!.hasMimeType(
                        ClipDescription.MIMETYPE_TEXT_PLAIN
                    )
                ) {
                    val addedText = cd.getItemAt(0)
                    return addedText.text.toString()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    fun clearClipboard() {
        // This replaces the clip with an empty one rather than removing it, so paste afterwards
        // returns an empty string.
        cm?.setPrimaryClip(ClipData.newPlainText(null, ""))
    }

    fun hasPrimaryClip(): Boolean {
        return cm?.hasPrimaryClip() ?: false
    }

    fun getTimestamp(): Long {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The clip timestamp is only available from API 26. Older versions, or no clip at all,
            // give 0.
            cm?.primaryClipDescription?.timestamp ?: 0
        } else {
            0
        }
    }
}
