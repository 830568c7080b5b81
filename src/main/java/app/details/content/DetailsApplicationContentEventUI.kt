/*
 * Pairs the refresh and error event flows that a details content view exposes.
 */
package app.details.content

import kotlinx.coroutines.flow.Flow

data class DetailsApplicationContentEventUI(
    val refreshEventUI: Flow<Unit>,
    val errorEventUI: Flow<Unit>,
)
