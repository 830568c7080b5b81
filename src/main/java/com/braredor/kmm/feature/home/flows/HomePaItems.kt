package com.braredor.kmm.feature.home.flows

import com.braredor.ui.card.carddynamic.CommonListEventUI
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

/**
 * Events of the parent home's list card (PaItemBinder.observeItems): each pull-to-refresh of the
 * card's event flows comes out of onRefresh.
 */
class HomePaItems(private val eventFlows: Flow<Flow<Unit>>) {
    val onRefresh: Flow<Unit> = flow { eventFlows.collect { emitAll(it) } }
}

// The card's event flows that are set (the refresh one when the card has it).
internal fun CommonListEventUI.events(): List<Flow<Unit>> = listOfNotNull(refreshEventUI)
