package com.braredor.feature.details.user.item

import android.view.View
import app.dialog7.DialogAction
import com.braredor.kmm.data.config.AppConfig
import com.braredor.util.toolbar.TitledToolbar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance

/**
 * The user details item list as the screen drives it: the favorite add (update) and remove
 * (user item) clicks, the actions its rows raise, and whether it is scrolled to its top.
 */
interface DetailsUserItemViewHolder : UserItemsView {

    class Events(
        val updateEvents: Flow<AppConfig.FavoriteParam>,
        val userItemEvents: Flow<AppConfig.FavoriteParam>,
        val actionEvents: Flow<DialogAction>,
        val itemContentEvents: Flow<Boolean>,
    )

    fun bindEvents(scope: CoroutineScope): Events {
        val eventUI = createBinding(scope)
        return Events(
            eventUI.onFavoritePost,
            eventUI.onFavoriteDelete,
            eventUI.onRoad.filterIsInstance<DialogAction>(),
            eventUI.isOnTops.filterIsInstance<Boolean>(),
        )
    }

    class ItemViewHolderFactory(view: View, toolbar: TitledToolbar) : DetailsUserItemViewHolder,
        UserItemsView by UserItemsView.UserItemsViewImpl(view, toolbar)
}
