/*
 * Shows toasts through a custom centred layout. The Any overloads forward to the Context
 * extensions, resource ids are resolved to strings, and the long variants pass LENGTH_LONG, so
 * every text toast ends in Context.toast(String, Int).
 */
package com.pelmetra.core.util

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import com.pelmetra.core.R

/**
 * The receiver is unused, so any object can call these as long as it passes a Context.
 */
fun Any.toast(context: Context, content: String, duration: Int = Toast.LENGTH_SHORT) {
    context.toast(content, duration)
}

fun Any.toast(context: Context, id: Int, duration: Int = Toast.LENGTH_SHORT) {
    context.toast(id, duration)
}

fun Any.longToast(context: Context, content: String) {
    context.longToast(content)
}

fun Any.longToast(context: Context, id: Int) {
    context.longToast(id)
}

fun Context.toast(content: String, toastDuration: Int = Toast.LENGTH_SHORT) {
    // The layout is inflated with no parent, so its root layout params are not applied.
    val toastLayout =  LayoutInflater.from(this).inflate(R.layout.sl_widget_customtoast, null)
    toastLayout.findViewById<TextView>(R.id.sl_tip).text = content
    Toast(this).apply {
        duration = toastDuration
        view = toastLayout
        setGravity(Gravity.CENTER, 0, 0)
    }.show()
}

fun Context.toast(id: Int, duration: Int = Toast.LENGTH_SHORT) {
    toast(getString(id), duration)
}

fun Context.longToast(content: String) {
    toast(content, Toast.LENGTH_LONG)
}

fun Context.longToast(id: Int) {
    toast(id, Toast.LENGTH_LONG)
}

/**
 * Shows a fixed layout with no text set, using the same centred short-toast setup as the text
 * toasts.
 */
fun showAdmitDefeat(context: Context) {
    val toastLayout =  LayoutInflater.from(context).inflate(R.layout.sl_widget_admitdefeat, null)
    Toast(context).apply {
        duration = Toast.LENGTH_SHORT
        view = toastLayout
        setGravity(Gravity.CENTER, 0, 0)
    }.show()
}
