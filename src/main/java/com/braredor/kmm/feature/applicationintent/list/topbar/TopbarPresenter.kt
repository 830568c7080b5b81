package com.braredor.kmm.feature.applicationintent.list.topbar

import kotlinx.coroutines.flow.Flow

/**
 * The application intents top bar's events: its back (navigation) clicks.
 */
class TopbarPresenter(val events: Flow<Unit>)
