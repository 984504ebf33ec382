package com.pelmetra.core.widget.wheelview.adapters

import android.view.View
import android.view.ViewGroup

/** Supplies the item views of a [com.pelmetra.core.widget.wheelview.WheelView]. */
abstract class AbstractWheelAdapter {
    private val observers = ArrayList<() -> Unit>()

    abstract fun getItemsCount(): Int

    /** The view of item [index]; [convertView] is an earlier view of this adapter to reuse. */
    abstract fun getItem(index: Int, convertView: View?, parent: ViewGroup?): View?

    internal fun registerObserver(observer: () -> Unit) {
        observers.add(observer)
    }

    internal fun unregisterObserver(observer: () -> Unit) {
        observers.remove(observer)
    }

    /** Tells the wheels showing this adapter that its items changed. */
    fun notifyDataChangedEvent() {
        observers.toList().forEach { it() }
    }
}
