/*
 * Adapts a details item and content events into the input SybebexContentViewModel expects: the
 * position becomes count, the item's isOnTops flow signals loading, and error and refresh events
 * feed retry and refresh.
 */
package com.braredor.ui.details

import com.braredor.feature.details.sybebex.item.DetailsBelviNexEventUI as DetailsBelviNexEvent
import com.braredor.kmm.feature.details.sybebex.content.SybebexContentViewModel
import feature.details.DetailsContentEventUI
import kotlinx.coroutines.flow.Flow

class SybebexContentAdapter(
    item: DetailsBelviNexEvent,
    eventUi: DetailsContentEventUI,
    private val position: Int
) : SybebexContentViewModel.SybebexInput {
    override val count: Int
        get() = position
    override val loadingFlow: Flow<Any?> = item.isOnTops
    override val retryFlow: Flow<Any?> = eventUi.errorEventUI
    override val refreshFlow: Flow<Any?> = eventUi.refreshEventUI
}
