/*
 * Callback with a single method, clickBtn, that takes no arguments and returns nothing.
 */
package com.pelmetra.core.family.listener

interface OnFamilyConditionListener {
    fun clickBtn()
}
