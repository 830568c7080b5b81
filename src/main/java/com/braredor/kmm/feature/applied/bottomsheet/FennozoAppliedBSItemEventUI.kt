/*
 * Bundles five event flows into one value that can be passed around as a unit.
 */
package com.braredor.kmm.feature.applied.bottomsheet

import kotlinx.coroutines.flow.Flow

/**
 * Each Flow<*> may carry any element type, so collectors receive untyped values.
 */
internal data class FennozoAppliedBSItemEventUI(
    val isOnTops: Flow<*>,
    val onNeedNextItem: Flow<*>,
    val onError: Flow<*>,
    val onClickRoad: Flow<*>,
    val onClickExpandSection: Flow<*>
) {
}
