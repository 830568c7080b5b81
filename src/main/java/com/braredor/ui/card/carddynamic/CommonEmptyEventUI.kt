/*
 * Optional refresh and two click event flows of the empty-state panel.
 */
package com.braredor.ui.card.carddynamic

import kotlinx.coroutines.flow.Flow

data class CommonEmptyEventUI(
    val refreshEventUI: Flow<Unit>?,
    val empty1EventUI: Flow<Unit>?,
    val empty2EventUI: Flow<Unit>?
)
