package app.details.usercontent

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * The user details content cards as the screen drives them: pull-to-refresh (user) and
 * error-button (error) events.
 */
interface DetailsUserContentViewHolder : DetailsUserContentHolder {

    class Events(val userEvents: Flow<Unit>, val errorEvents: Flow<Unit>)

    fun bindEvents(scope: CoroutineScope): Events {
        val eventUI = createEvents(scope)
        return Events(eventUI.refreshEventUI, eventUI.errorEventUI)
    }

    class ContentViewHolderFactory(view: View) : DetailsUserContentViewHolder,
        DetailsUserContentHolder by DetailsUserContentHolder.DetailsUserContentViewHolder(view)
}
