/*
 * Shows a list UI state in one of four card views inside a shared parent, and gathers their user
 * events into one bundle of flows. The helper object holds the shared logic, and the view holder
 * passes its render and event calls to it. Rendering animates the parent, hides every card, binds
 * the card that matches the state, then records the state through setEventState. Building events
 * asks three of the cards for event sources in the given coroutine scope.
 */
package com.braredor.kmm.feature.booked.bottomsheet

import android.transition.AutoTransition
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.braredor.kmm.feature.history.book.list.sybebex.ListUiState
import com.braredor.ui.card.carddynamic.ButtonEmptyStateView
import com.braredor.ui.card.carddynamic.EmptyStateView
import com.braredor.ui.card.carddynamic.ErrorStateView
import com.braredor.ui.card.carddynamic.ListStateView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.merge

interface BookedBSView {
    val loadingCard: ErrorStateView
    val parent: ViewGroup
    val errorCard: ListStateView
    val emptyCard: ButtonEmptyStateView
    val refreshCard: EmptyStateView
    fun renderState(state: ListUiState?)
    fun createEventUI(scope: CoroutineScope): FennozoBookedBSContentEventUI
    fun setEventState(state: ListUiState?)

    object BookedBSViewHelper {
        // Hides every card, then shows and binds only the one matching the state.
        fun render(imlp: BookedBSView, state: ListUiState?) {
            // A null state returns before any transition starts, so the cards keep their
            // visibility and the recorded state stays the same.
            if (state == null) return

            with(imlp) {
                val transition = AutoTransition()
                // Excluding each card root's children lets the transition animate cards showing
                // and hiding, but not the layout changes inside them that come from rebinding.
                transition.excludeChildren(refreshCard.refreshLayout, true)
                transition.excludeChildren(emptyCard.refreshLayout, true)
                transition.excludeChildren(errorCard.refreshLayout, true)
                transition.excludeChildren(loadingCard.container, true)
                // This must run before the visibility changes below, so it records the starting
                // layout to animate from.
                TransitionManager.beginDelayedTransition(parent, transition)
                emptyCard.refreshLayout?.isGone = true
                refreshCard.refreshLayout?.isGone = true
                errorCard.refreshLayout?.isGone = true
                loadingCard.container?.isGone = true
                when (state) {
                    is ListUiState.EmptyState -> refreshCard.bindUI(state.infoDataUI)
                    is ListUiState.ErrorState -> {
                        emptyCard.bindUI(state.infoDataUI)
                        emptyCard.refreshLayout?.isVisible = true
                    }
                    is ListUiState.ItemsState -> {
                        errorCard.bindUI(state.listDataUI)
                        errorCard.refreshLayout?.isVisible = true
                    }
                    is ListUiState.LoadState -> {
                        loadingCard.container?.isVisible = true
                        loadingCard.bindUI(state.loadDataUI)
                    }

                    else -> {}
                }

                // This runs after binding for every non-null state, including subtypes that fall
                // into the empty branch.
                setEventState(state)
            }
        }

        fun createEventUI(
            imlp: BookedBSView,
            scope: CoroutineScope
        ): FennozoBookedBSContentEventUI {
            with(imlp) {
                val refreshEventUI = refreshCard.createEventUI(scope)
                val emptyEventUI = emptyCard.createEventUI(scope)
                val errorEventUI = errorCard.createEventUI(scope)
                // Refresh events from all three cards go into one flow, and listOfNotNull drops
                // cards that give no refresh source. The empty events come from refreshCard and
                // the error events from emptyCard. Both fall back to an empty flowOf(), so no
                // field is null.
                return FennozoBookedBSContentEventUI(
                    refreshEventUI = listOfNotNull(
                        refreshEventUI.refreshEventUI,
                        emptyEventUI.refreshEventUI,
                        errorEventUI.refreshEventUI
                    ).merge(),
                    emptyEventUI = refreshEventUI.empty1EventUI ?: flowOf<Unit>(),
                    errorEventUI = emptyEventUI.errorEventUI ?: flowOf<Unit>()
                )
            }
        }
    }

    class BookedBSViewHolder(
        view: View
    ) : RecyclerView.ViewHolder(view), BookedBSView {
        /**
         * The root view must be a ViewGroup, or construction throws ClassCastException.
         */
        override val parent: ViewGroup = view as ViewGroup
        override val refreshCard: EmptyStateView = EmptyStateView.EmptyStateViewImpl(view)
        override val emptyCard: ButtonEmptyStateView = ButtonEmptyStateView.ButtonEmptyStateViewImpl(view)
        override val errorCard: ListStateView = ListStateView.ListStateViewImpl(view)
        override val loadingCard: ErrorStateView = ErrorStateView.ErrorStateViewImpl(view)
        /**
         * Holds the last non-null state passed to render.
         */
        private var eventState: ListUiState? = null

        override fun setEventState(state: ListUiState?) {
            eventState = state
        }

        override fun renderState(state: ListUiState?) {
            BookedBSViewHelper.render(this, state)
        }

        /**
         * Each call asks the cards for their event sources again in the given scope.
         */
        override fun createEventUI(scope: CoroutineScope): FennozoBookedBSContentEventUI =
            BookedBSViewHelper.createEventUI(this, scope)
    }
}
