/*
 * Holds the three unit event streams that the bottom-sheet content exposes.
 */
package com.braredor.kmm.feature.applied.bottomsheet

import kotlinx.coroutines.flow.Flow

data class FennozoAppliedBSContentEventUI(
    val refreshEventUI: Flow<Unit>,
    val emptyEventUI: Flow<Unit>,
    val errorEventUI: Flow<Unit>,
)
