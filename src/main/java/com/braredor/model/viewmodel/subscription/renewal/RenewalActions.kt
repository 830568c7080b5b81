package com.braredor.model.viewmodel.subscription.renewal

import com.braredor.ui.card.carddynamic.CardState
import kotlinx.coroutines.flow.Flow

/**
 * What the renewal screen shows: the card list states (results), the renewed subscription's id
 * (purchases) and the retry texts of failed loads (retries). There are no setters.
 */
interface RenewalActions {
    val purchases: Flow<Int>

    val results: Flow<CardState>

    val retries: Flow<String>
}
