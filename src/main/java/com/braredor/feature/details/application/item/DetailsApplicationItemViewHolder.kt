package com.braredor.feature.details.application.item

import android.view.View
import app.dialog7.DialogAction
import com.braredor.kmm.feature.details.application.item.DetailsApplicationItem
import com.braredor.util.toolbar.TitledToolbar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance

/**
 * The application details item list as the screen drives it: whether the list is scrolled to its
 * top (selections) and the actions its rows raise.
 */
interface DetailsApplicationItemViewHolder : ItemDetailsView {

    class Events(val selections: Flow<Boolean>, val dialogActions: Flow<DialogAction>)

    fun events(scope: CoroutineScope): Events {
        val eventUI = observeState(scope)
        return Events(
            eventUI.isOnTops.filterIsInstance<Boolean>(),
            eventUI.onRoad.filterIsInstance<DialogAction>(),
        )
    }

    class Impl(view: View, toolbar: TitledToolbar) : DetailsApplicationItemViewHolder,
        ItemDetailsView by ItemDetailsView.ItemViewImpl(view, toolbar)
}

/** The rows the view model builds (or the screen restores), all application details items. */
fun DetailsApplicationItemViewHolder.bindAll(items: List<Any>) =
    bindItems(items.filterIsInstance<DetailsApplicationItem>())
