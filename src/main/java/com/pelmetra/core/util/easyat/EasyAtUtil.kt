/*
 * Sets up an EditText so DataBindingSpan text is edited as one unit. Each editable the EditText
 * creates gets a SelectionSpanWatcher for DataBindingSpan, and delete key presses go to
 * KeyCodeDeleteHelper. The newSpannable overloads wrap a span's spannedName with that span.
 */
package com.pelmetra.core.util.easyat

import android.text.Spannable
import android.view.KeyEvent
import android.widget.EditText
import com.pelmetra.core.util.easyat.span.DataBindingSpan
import com.pelmetra.core.util.easyat.span.ThanTagSpan
import com.pelmetra.core.util.easyat.span.UserSpan
import com.pelmetra.core.util.easyat.watcher.SelectionSpanWatcher

object EasyAtUtil {
    fun init(editText: EditText) {
        editText.setEditableFactory(NoCopySpanEditableFactory(SelectionSpanWatcher(DataBindingSpan::class)))
        editText.setOnKeyListener { view, i, event ->
            return@setOnKeyListener if (i == KeyEvent.KEYCODE_DEL && event!!.action == KeyEvent.ACTION_DOWN) {
                KeyCodeDeleteHelper.onDelDown((view as EditText).text)
            } else {
                false
            }

        }
    }

    fun newSpannable(span: UserSpan): Spannable {
        return SpanFactory.newSpannable(span.spannedName, span)
    }

    fun newSpannable(user: ThanTagSpan): Spannable {
        return SpanFactory.newSpannable(user.spannedName, user)
    }

}
