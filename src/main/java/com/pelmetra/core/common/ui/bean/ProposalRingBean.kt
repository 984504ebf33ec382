/*
 * Pairs a nullable ring entry with a selection flag that defaults to unselected.
 */
package com.pelmetra.core.common.ui.bean

import xuwu.solo.relation.Lover

data class ProposalRingBean(
    var isSelected: Boolean = false,
    var ringData: Lover.RingListResponseDataList? = null
)
