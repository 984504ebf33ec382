/*
 * No-argument factory that returns a new, empty Fragment list on every call.
 */
package com.pelmetra.core.personal.ui.activity

import androidx.fragment.app.Fragment

internal object FragmentListFactory : () -> ArrayList<Fragment> {
    override fun invoke(): ArrayList<Fragment> = arrayListOf()
}
