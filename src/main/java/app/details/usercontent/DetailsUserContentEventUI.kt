/*
 * Bundles the refresh and error event streams coming from user content cards.
 */
package app.details.usercontent

import kotlinx.coroutines.flow.Flow

data class DetailsUserContentEventUI(
    val refreshEventUI: Flow<Unit>,
    val errorEventUI: Flow<Unit>
)
