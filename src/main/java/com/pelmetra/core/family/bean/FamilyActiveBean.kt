/*
 * Wraps one dynamic list entry's builder in a holder whose reference can be reassigned.
 */
package com.pelmetra.core.family.bean

import xuwu.solo.dynamic.Dynamic.DynamicResponseDataList

data class FamilyActiveBean(
    var data: DynamicResponseDataList.Builder,
)
