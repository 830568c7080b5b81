package com.braredor.util.toolbar

import kotlinx.coroutines.flow.Flow

/**
 * The navigation-icon clicks of a toolbar (ToolbarHost2.navigationClicks): a flow of Unit, also
 * reachable under the names its callers read.
 */
class NavigationFlow(private val clicks: Flow<Unit>) : Flow<Unit> by clicks {
    fun events(): Flow<Unit> = clicks

    val pageFlow: Flow<Unit> get() = clicks

    val navigationIconEvent: Flow<Unit> get() = clicks
}
