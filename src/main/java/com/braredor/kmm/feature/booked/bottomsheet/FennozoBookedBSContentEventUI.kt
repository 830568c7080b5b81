/*
 * Groups the three event flows gathered from the booked bottom-sheet cards.
 */
package com.braredor.kmm.feature.booked.bottomsheet

import kotlinx.coroutines.flow.Flow

data class FennozoBookedBSContentEventUI(
    val refreshEventUI: Flow<*>,
    val emptyEventUI: Flow<*>,
    val errorEventUI: Flow<*>
)
