/*
 * Row holding a type flag plus optional titleStr and Prop data, both defaulting to null.
 */
package com.pelmetra.core.mall.bean

import xuwu.solo.mall.Prop

data class PropEntity(var type: Boolean, var titleStr: String? = null, var data: Prop.PropListResponseDataList? = null)
