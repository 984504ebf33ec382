/*
 * Abstract callback base whose two hooks do nothing; only complete can be overridden.
 */
package com.pelmetra.core.util.music

abstract class CompleteListener {

    fun start() {
    }

    open fun complete(o1: Any?, o2: Any?) {
    }
}
