package com.pelmetra.core.widget.sidegiftbar

/**
 * Holds one side gift bar view, its dismiss time and whether the slot is occupied.
 */
data class SideGiftBarEntity(
    var dismissDate: Long,
    var isOccupy: Boolean,
    var view: SideGiftbarItem
)
