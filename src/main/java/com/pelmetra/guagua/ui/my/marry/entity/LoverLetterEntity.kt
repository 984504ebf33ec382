/*
 * Pairs one lover relation record with the time text shown for it.
 */
package com.pelmetra.guagua.ui.my.marry.entity

import xuwu.solo.relation.Lover

data class LoverLetterEntity(
    var data: Lover.RelationInfoDataLover,
    var timeStr: String
)
