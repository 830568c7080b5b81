package com.braredor.kmm.feature.home.sybebex

import app.home.state.HomeStateFactory

/**
 * The Unit argument is unused. Each matching call asks loadFactory for a new destination state.
 */
private class LoadOnReadyLambda(private val loadFactory: HomeStateFactory) {
    // Only the empty and error states produce a new load; any other state yields null.
    suspend operator fun invoke(
        first: Unit,
        second: HomeBottomSheetState,
    ) = if (second is HomeBottomSheetState.EmptyState || second is HomeBottomSheetState.ErrorState) loadFactory.createDestinationState() else null
}
