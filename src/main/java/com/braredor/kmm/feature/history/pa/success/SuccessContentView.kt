/*
 * Shows one of four state cards inside a recycler view holder for success history and exposes
 * their button events as flows. The holder builds each card from its own item view and passes
 * rendering and event building to a helper object. The helper hides every card, then binds the
 * card that matches the given state, and shows it for three of the states, under an automatic
 * transition. Event flows from three of the cards are merged or forwarded into a single event
 * object.
 */
package com.braredor.kmm.feature.history.pa.success

import android.transition.AutoTransition
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.braredor.kmm.feature.history.history.past.success.PaSuccessState
import com.braredor.ui.card.carddynamic.ButtonEmptyStateView
import com.braredor.ui.card.carddynamic.EmptyStateView
import com.braredor.ui.card.carddynamic.ErrorStateView
import com.braredor.ui.card.carddynamic.ListStateView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.*

internal interface SuccessContentView {

    val parent: ViewGroup

    val refreshCard: EmptyStateView

    val emptyCard: ButtonEmptyStateView

    val errorCard: ListStateView

    val dataCard: ErrorStateView

    fun setCurrentState(state: PaSuccessState?)

    fun render(state: PaSuccessState?)

    fun buildState(scope: CoroutineScope): FennozoHistoryPASuccessContentEventUI

    object SuccessContentViewHelper {
        fun render(
            contentView: SuccessContentView,
            state: PaSuccessState?
        ) {
            // A null state leaves the cards and the stored state exactly as they were.
            if (state == null) {
                return
            }
            val parent = contentView.parent
            // Children of each card's view are excluded, so the transition animates cards
            // appearing and disappearing but not layout changes inside them.
            val transition = AutoTransition().apply {
                excludeChildren(contentView.refreshCard.refreshLayout, true)
                excludeChildren(contentView.emptyCard.refreshLayout, true)
                excludeChildren(contentView.errorCard.refreshLayout, true)
                excludeChildren(contentView.dataCard.container, true)
            }

            // The transition must begin before the visibility changes below, because it records
            // the current layout and animates toward the layout those changes produce.
            TransitionManager.beginDelayedTransition(parent, transition)
            // Every card is hidden first so that at most one is visible once the when below has
            // run.
            contentView.emptyCard.refreshLayout?.visibility = View.GONE
            contentView.refreshCard.refreshLayout?.visibility = View.GONE
            contentView.errorCard.refreshLayout?.visibility = View.GONE
            contentView.dataCard.container?.visibility = View.GONE

            // EmptyState only binds refreshCard and sets no card visible; each of the other three
            // states binds one card and makes its view visible.
            when (state) {
                is PaSuccessState.EmptyState -> contentView.refreshCard.bindUI(state.infoDataUI)
                is PaSuccessState.ErrorState -> {
                    contentView.emptyCard.bindUI(state.infoDataUI)
                    contentView.emptyCard.refreshLayout?.visibility = View.VISIBLE
                }
                is PaSuccessState.ListState -> {
                    contentView.errorCard.bindUI(state.listDataUI)
                    contentView.errorCard.refreshLayout?.visibility = View.VISIBLE
                }
                is PaSuccessState.LoadState -> {
                    contentView.dataCard.container?.visibility = View.VISIBLE
                    contentView.dataCard.bindUI(state.loadDataUI)
                }
            }
            // The state is stored only after the cards have been updated.
            contentView.setCurrentState(state)
        }

        fun buildState(
            contentView: SuccessContentView,
            scope: CoroutineScope
        ): FennozoHistoryPASuccessContentEventUI {

            // Only these three cards supply events; dataCard is not asked for any.
            val refreshCard = contentView.refreshCard.createEventUI(scope)
            val emptyCard = contentView.emptyCard.createEventUI(scope)
            val errorCard = contentView.errorCard.createEventUI(scope)

            // listOfNotNull skips cards whose refresh flow is null, so if only emptyCard has one,
            // refreshEventUI is just that flow mapped to Unit; a missing empty or error flow
            // becomes flowOf(), which completes without emitting.
            return FennozoHistoryPASuccessContentEventUI(
                refreshEventUI = listOfNotNull(
                    refreshCard.refreshEventUI,
                    emptyCard.refreshEventUI,
                    errorCard.refreshEventUI
                ).merge().map { },
                emptyEventUI = refreshCard.empty1EventUI?.map { } ?: flowOf(),
                errorEventUI = emptyCard.errorEventUI?.map { } ?: flowOf(),
            )
        }
    }

    class SuccessContentViewHolder(
        view: View
    ) : RecyclerView.ViewHolder(view), SuccessContentView {

        /**
         * Written by setCurrentState at the end of each non-null render.
         */
        private var currentState: PaSuccessState? = null

        /**
         * The cast throws a ClassCastException if the item view passed in is not a ViewGroup.
         */
        override val parent = view as ViewGroup

        override val refreshCard: EmptyStateView = EmptyStateView.EmptyStateViewImpl(view)

        override val emptyCard: ButtonEmptyStateView = ButtonEmptyStateView.ButtonEmptyStateViewImpl(view)

        override val errorCard: ListStateView = ListStateView.ListStateViewImpl(view)

        override val dataCard: ErrorStateView = ErrorStateView.ErrorStateViewImpl(view)

        override fun setCurrentState(state: PaSuccessState?) {
            currentState = state
        }

        override fun render(state: PaSuccessState?) {
            return SuccessContentViewHelper.render(contentView = this, state = state)
        }

        override fun buildState(scope: CoroutineScope): FennozoHistoryPASuccessContentEventUI {
            return SuccessContentViewHelper.buildState(contentView = this, scope = scope)
        }
    }
}
