/*
 * Kotlin helpers over ViewHolder.getView, which caches each lookup by id. The two
 * setOnClickListenerOf functions let Java call the click helpers statically, with the holder
 * first.
 */
package com.pelmetra.core.widget.ldialog

import android.view.View
import android.widget.TextView

fun ViewHolder.setOnClickListener(id: Int, listener: View.OnClickListener) {
    getView<View>(id).setOnClickListener(listener)
}

/**
 * Sets one listener on every id given; with no ids, nothing is set.
 */
fun ViewHolder.setOnClickListener(v: View.OnClickListener, vararg ids: Int) {
    for (id in ids) {
        getView<View>(id).setOnClickListener(v)
    }
}

@JvmName("setOnClickListenerOf")
fun setOnClickListener(holder: ViewHolder, v: View.OnClickListener, vararg ids: Int) {
    holder.setOnClickListener(v, *ids)
}

@JvmName("setOnClickListenerOf")
fun setOnClickListener(holder: ViewHolder, id: Int, listener: View.OnClickListener) {
    holder.setOnClickListener(id, listener)
}

fun ViewHolder.setText(id: Int, text: CharSequence?) {
    getView<TextView>(id).text = text
}
