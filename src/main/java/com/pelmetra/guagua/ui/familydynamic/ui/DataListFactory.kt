/*
 * Factory object that returns a new, empty ArrayList of FamilyActiveBean on every call.
 */
package com.pelmetra.guagua.ui.familydynamic.ui

import com.pelmetra.core.family.bean.FamilyActiveBean

import java.util.ArrayList

object DataListFactory : () -> ArrayList<FamilyActiveBean> {
    override fun invoke(): ArrayList<FamilyActiveBean> = arrayListOf<FamilyActiveBean>()
}
