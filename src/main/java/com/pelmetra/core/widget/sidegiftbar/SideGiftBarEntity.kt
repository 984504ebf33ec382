package com.pelmetra.core.widget.sidegiftbar

/**
 * Holds one side gift bar view, its dismiss time and whether the slot is occupied.
 */
data class SideGiftBarEntity(
    var dismissDate: Long,
    var isOccupy: Boolean,
    var view: SideGiftbarItem
) {
    companion object {
        /** A combo on a shown bar restarts its removal after this many ms. */
        const val REMOVE_COMBO_GIFT_DELAY_TIME = 2800L

        /** A newly shown bar is removed after this many ms. */
        const val SLIDE_DISMISS_DELAY_TIME = 1800L
    }
}
