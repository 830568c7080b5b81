/*
 * Holds the two Unit click-event flows of a community action row: one for add and one for remove.
 */
package community.action

import kotlinx.coroutines.flow.Flow

internal data class CommunityActionReversibleEventUI(
    val addEventUI: Flow<Unit>,
    val removeEventUI: Flow<Unit>,
)
