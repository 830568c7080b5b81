/*
 * Binds one list item's content area to four state cards and collects their events. bind compares
 * incoming data with the data stored last. It animates only on a visible change, binds every card,
 * then stores the new data. createEvents merges the cards' flows into one refresh stream and one
 * error stream. The view holder supplies the cards, the parent and the stored data.
 */
package com.braredor.kmm.feature.applicationintent.list.content

import android.transition.AutoTransition
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.braredor.ui.card.carddynamic.ButtonEmptyStateView
import com.braredor.ui.card.carddynamic.EmptyStateView
import com.braredor.ui.card.carddynamic.ErrorStateView
import com.braredor.ui.card.carddynamic.ListStateView
import resources.ViewIds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.merge

interface ApplicationIntentListContentView {

    val emptyCard: EmptyStateView
    val errorCard: ButtonEmptyStateView
    val listCard: ListStateView
    val loadCard: ErrorStateView

    val parent: ViewGroup

    fun bind(data: ApplicationIntentListContentDataUI?) {
        // Null data leaves both the cards and the stored data as they were.
        if (data == null) return

        // Animate only when a visible state changed; the cards' own contents are left out.
        if (data.differsFrom(getContentData())) {
            val container = parent
            // Each card's inner layout has its children excluded, so only the cards' own
            // appearance and disappearance animate.
            val transition = AutoTransition().apply {
                excludeChildren(emptyCard.refreshLayout, true)
                excludeChildren(errorCard.refreshLayout, true)
                excludeChildren(listCard.refreshLayout, true)
                excludeChildren(loadCard.container, true)
            }
            // Must run before the bindUI calls so the changes they make are captured by the
            // transition.
            TransitionManager.beginDelayedTransition(container, transition)
        }

        emptyCard.bindUI(data.emptyDataUI.info)
        errorCard.bindUI(data.errorDataUI.info)
        listCard.bindUI(data.listDataUI.state)
        loadCard.bindUI(data.loadDataUI.state)

        // Stored after the comparison; storing first would compare the data with itself, find no
        // change and never animate.
        setContentData(data)
    }

    fun setContentData(data: ApplicationIntentListContentDataUI?)
    fun getContentData(): ApplicationIntentListContentDataUI?

    fun createEvents(scope: CoroutineScope): ApplicationIntentListContentEventUI {
        val emptyEvents = emptyCard.createEventUI(scope)
        val errorEvents = errorCard.createEventUI(scope)
        // The load card is not asked for events.
        val listEvents = listCard.createEventUI(scope)

        // listOfNotNull drops cards without a refresh flow, and merge emits whenever any remaining
        // flow does; a missing error flow becomes an empty flow that emits nothing.
        return ApplicationIntentListContentEventUI(
            listOfNotNull(
                emptyEvents.refreshEventUI,
                errorEvents.refreshEventUI,
                listEvents.refreshEventUI
            ).merge(),
            errorEvents.errorEventUI ?: flowOf<Unit>()
        )
    }

    class ApplicationIntentListContentViewHolder(
        view: View
    ) : RecyclerView.ViewHolder(view), ApplicationIntentListContentView {

        private val container: ViewGroup = itemView.findViewById(ViewIds.contentContainer)

        override val emptyCard: EmptyStateView = EmptyStateView.EmptyStateViewImpl(view)
        override val errorCard: ButtonEmptyStateView = ButtonEmptyStateView.ButtonEmptyStateViewImpl(view)
        override val listCard: ListStateView = ListStateView.ListStateViewImpl(view)
        override val loadCard: ErrorStateView = ErrorStateView.ErrorStateViewImpl(view)

        override val parent: ViewGroup
            get() = container

        /**
         * Starts null, so the first bind always animates, since differsFrom(null) is true.
         */
        private var boundData: ApplicationIntentListContentDataUI? = null

        override fun setContentData(data: ApplicationIntentListContentDataUI?) {
            boundData = data
        }

        override fun getContentData(): ApplicationIntentListContentDataUI? = boundData
    }
}
