package com.braredor.model.viewmodel.subscription.renewal

import app.state.DataStore2
import kotlinx.coroutines.flow.Flow

/**
 * Read-only streams the renewal screen is built from: the credit card (state), the subscription
 * (events) and the payment actions (effects); RenewalViewModel reads them under those meanings.
 */
interface RenewalFlows {
    val effects: Flow<DataStore2?>

    val events: Flow<DataStore2?>

    val state: Flow<DataStore2?>

    val creditCard: Flow<DataStore2?> get() = state

    val subscription: Flow<DataStore2?> get() = events

    val renewal: Flow<DataStore2?> get() = effects
}

typealias RenewalInput = RenewalFlows
