package com.braredor.model.viewmodel.place.list

import kotlinx.coroutines.flow.Flow

/**
 * Four stream accessors; implementers decide which instance each one returns.
 */
interface PlaceListStreams {
    val favorites: Flow<*>

    val items: Flow<*>

    val nearby: Flow<*>

    val recent: Flow<*>
}
