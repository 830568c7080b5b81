/*
 * Describes badge sub-rows: a sealed base with one data variant that carries a title, a load
 * state, and an optional dialog action and image.
 */
package com.braredor.kmm.feature.trust.details

import app.dialog7.DialogAction
import com.braredor.kmm.ui.ImageSource

sealed class BadgeItemBase {
    data class BadgeItem(
        private val badgeItemName: String,
        val state: BadgeItemState,
        val titleText: String,
        val road: DialogAction?,
        val actionImage: ImageSource?
    ): BadgeItemBase() {
        /**
         * State is a closed set of five objects, so an exhaustive when over it needs no else
         * branch.
         */
        sealed class BadgeItemState {
            data object Loading: BadgeItemState()
            data object Pending: BadgeItemState()
            data object Valid: BadgeItemState()
            data object Decline: BadgeItemState()
            data object None: BadgeItemState()
        }
    }
}
