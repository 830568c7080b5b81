package com.braredor.feature.details.application.topbar

import android.view.View
import app.dialog7.DialogAction
import com.braredor.kmm.feature.details.application.topbar.TopbarDataUI
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map

/**
 * The application details top bar as the screen drives it: the TopbarView with its close clicks
 * and contact actions, and the last rendered data kept for the saved state.
 */
interface DetailsApplicationTopbarViewHolder : TopbarView {

    val state: TopbarDataUI? get() = eventUI

    class Events(val closeClicks: Flow<Unit>, val dialogActions: Flow<DialogAction>)

    fun events(scope: CoroutineScope): Events {
        val eventUI = createEventUI(scope)
        return Events(
            closeClicks = eventUI.navigationIconEventUI.map { },
            dialogActions = eventUI.onRoad.filterIsInstance<DialogAction>(),
        )
    }

    class Impl(containerView: View) : DetailsApplicationTopbarViewHolder,
        TopbarView by TopbarView.TopbarViewHolder(containerView)
}
