package com.braredor.feature.details.application.content

import android.view.View
import app.details.content.DetailsContentView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * The application details content cards as the screen drives them: refresh (primary) and
 * error-button (secondary) events.
 */
interface DetailsApplicationContentViewHolder : DetailsContentView {

    class Events(val primaryActions: Flow<Unit>, val secondaryActions: Flow<Unit>)

    fun events(scope: CoroutineScope): Events {
        val eventUI = createEventUI(scope)
        return Events(eventUI.refreshEventUI, eventUI.errorEventUI)
    }

    class Impl(view: View) : DetailsApplicationContentViewHolder,
        DetailsContentView by DetailsContentView.DetailsContentViewHolder(view)
}
