/*
 * Same builder wrapper as the others, but a separate type lets code tell entry kinds apart by
 * class.
 */
package com.pelmetra.core.family.bean

import xuwu.solo.dynamic.Dynamic.DynamicResponseDataList

data class FamilyActiveOnePicBean(
    var data: DynamicResponseDataList.Builder,
)
