/*
 * Returns a new empty fragment list each time it is invoked.
 */
package com.pelmetra.guagua.ui

import androidx.fragment.app.Fragment

internal object FragmentsInitializer : () -> ArrayList<Fragment> {

    override fun invoke(): ArrayList<Fragment> {
        return arrayListOf()
    }

}
