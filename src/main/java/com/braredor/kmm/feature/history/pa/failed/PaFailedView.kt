/*
 * Drives one failed-history list card that switches between load, error, empty and list subviews,
 * all built over the same root view. render hides every subview inside an animated transition and
 * binds the state's data to the matching subview. It shows that subview for load, error and list
 * states and then records the state through setCurrentState. createEventFlows gathers the
 * subviews' events into one FennozoHistoryPAFailedContentEventUI, and PaFailedViewHolder supplies
 * the concrete subviews for a RecyclerView.
 */
package com.braredor.kmm.feature.history.pa.failed

import android.transition.AutoTransition
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.braredor.kmm.feature.history.history.pa.fail.FailedHistoryState
import com.braredor.ui.card.carddynamic.ButtonEmptyStateView
import com.braredor.ui.card.carddynamic.EmptyStateView
import com.braredor.ui.card.carddynamic.ErrorStateView
import com.braredor.ui.card.carddynamic.ListStateView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge

interface PaFailedView {

    /**
     * Shows the card matching [state] and hides the others.
     */
    fun render(state: FailedHistoryState?) {
        // A null state leaves both the views and the recorded state untouched.
        state?.also { resolvedState ->
            val parent = this.parent
            // Each container's children are excluded, so the transition animates only the switch
            // of container visibility and not changes inside a card.
            val transition = AutoTransition().apply {
                excludeChildren(emptyCard.refreshLayout, true)
                excludeChildren(errorCard.refreshLayout, true)
                excludeChildren(listCard.refreshLayout, true)
                excludeChildren(loadCard.container, true)
            }
            TransitionManager.beginDelayedTransition(parent, transition)

            // Hiding all four containers first keeps at most one visible afterwards, whatever was
            // shown before.
            errorCard.refreshLayout?.visibility = View.GONE
            emptyCard.refreshLayout?.visibility = View.GONE
            listCard.refreshLayout?.visibility = View.GONE
            loadCard.container?.visibility = View.GONE

            when (resolvedState) {
                is FailedHistoryState.Empty -> emptyCard.bindUI(resolvedState.infoDataUI)

                is FailedHistoryState.Error -> {
                    errorCard.bindUI(resolvedState.infoDataUI)
                    errorCard.refreshLayout?.visibility = View.VISIBLE
                }

                is FailedHistoryState.List -> {
                    listCard.bindUI(resolvedState.listDataUI)
                    listCard.refreshLayout?.visibility = View.VISIBLE
                }

                is FailedHistoryState.Load -> {
                    loadCard.container?.visibility = View.VISIBLE
                    loadCard.bindUI(resolvedState.loadDataUI)
                }
            }
            // Runs after binding, so the stored state matches what was just rendered.
            setCurrentState(resolvedState)
        }
    }

    val parent: ViewGroup
    val loadCard: ErrorStateView
    val errorCard: ButtonEmptyStateView
    val emptyCard: EmptyStateView
    val listCard: ListStateView

    fun createEventFlows(scope: CoroutineScope): FennozoHistoryPAFailedContentEventUI {
        val empty = emptyCard.createEventUI(scope)
        val error = errorCard.createEventUI(scope)
        val list = listCard.createEventUI(scope)

        // listOfNotNull drops any card that offers no refresh flow; the merged flow emits Unit
        // whenever any of the remaining ones fires.
        val refreshFlow = listOfNotNull(
                empty.refreshEventUI,
                error.refreshEventUI,
                list.refreshEventUI
        ).merge().map { }

        return FennozoHistoryPAFailedContentEventUI(
                refreshEventUI = refreshFlow,
                emptyEventUI = empty.empty1EventUI?.map { } ?: flowOf<Unit>(),
                errorEventUI = error.errorEventUI?.map { } ?: flowOf<Unit>()
        )
    }

    fun setCurrentState(state: FailedHistoryState?)

    class PaFailedViewHolder(
            view: View
    ): RecyclerView.ViewHolder(view), PaFailedView {

        // The cast throws ClassCastException unless the item view is a ViewGroup; every card below
        // is built from this same view.
        override val parent: ViewGroup = view as ViewGroup
        override val emptyCard: EmptyStateView = EmptyStateView.EmptyStateViewImpl(view)
        override val errorCard: ButtonEmptyStateView = ButtonEmptyStateView.ButtonEmptyStateViewImpl(view)
        override val listCard: ListStateView = ListStateView.ListStateViewImpl(view)
        override val loadCard: ErrorStateView = ErrorStateView.ErrorStateViewImpl(view)
        private var currentState: FailedHistoryState? = null

        override fun setCurrentState(state: FailedHistoryState?) {
            currentState = state
        }
    }
}
