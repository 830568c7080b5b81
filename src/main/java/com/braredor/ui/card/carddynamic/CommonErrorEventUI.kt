/*
 * Optional refresh and action-button click flows of the error panel.
 */
package com.braredor.ui.card.carddynamic

import kotlinx.coroutines.flow.Flow

data class CommonErrorEventUI(
    val refreshEventUI: Flow<Unit>?,
    val errorEventUI: Flow<Unit>?
)
