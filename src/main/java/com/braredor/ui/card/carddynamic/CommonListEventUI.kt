/*
 * Optional refresh gesture flow of the list panel, null without one.
 */
package com.braredor.ui.card.carddynamic

import kotlinx.coroutines.flow.Flow

data class CommonListEventUI(
    val refreshEventUI: Flow<Unit>?
)
