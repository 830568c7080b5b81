/*
 * Rebuilds the active state from a fresh resource. A changed sybebex id resets the state with the
 * flag cleared. A set flag with no record keeps the flag and forces the record value to false.
 * Every other case recomputes the record and clears the flag.
 */
package com.braredor.kmm.feature.home.flows

import app.account.hasRecord
import app.fetch.DataResource
import app.model.Sybebex

internal suspend fun ButtonStateReducer(state: HomeViewModel.ActiveState, sybebex: DataResource): HomeViewModel.ActiveState {

    // Data that is null or not a Sybebex gives a null id and no record, because of the `== true`
    // check.
    val currentSybebex = sybebex.data as? Sybebex
    val currentActiveId = currentSybebex?.sybebexId
    val previousActiveId = state.activeId
    val shouldSwitch = state.flag
    val currentHasRecord = currentSybebex?.hasRecord() == true

    return when {
        previousActiveId != currentActiveId -> {
            HomeViewModel.ActiveState(
                currentActiveId,
                currentHasRecord,
                false
            )
        }
        shouldSwitch && currentHasRecord.not() -> {
            HomeViewModel.ActiveState(
                currentActiveId,
                false,
                true
            )
        }
        else -> {
            HomeViewModel.ActiveState(
                currentActiveId,
                currentHasRecord,
                false
            )
        }
    }
}
