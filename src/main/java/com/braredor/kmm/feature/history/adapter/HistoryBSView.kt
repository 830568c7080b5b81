/*
 * Drives a history item that shows exactly one of four state cards inside a single parent layout,
 * and gathers the user events those cards raise. The ViewHolder builds all four cards from the
 * same item view and hands both rendering and event building to HistoryBSViewUtils. applyState
 * animates the parent, hides every card, then binds and shows only the card that matches the
 * state. It then records that state through setUiState. buildEventUI merges the cards' refresh
 * flows into one and substitutes empty flows where a card supplies none.
 */
package com.braredor.kmm.feature.history.adapter

import android.transition.AutoTransition
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.braredor.kmm.feature.history.history.sybebex.HistoryState
import com.braredor.ui.card.carddynamic.ButtonEmptyStateView
import com.braredor.ui.card.carddynamic.EmptyStateView
import com.braredor.ui.card.carddynamic.ErrorStateView
import com.braredor.ui.card.carddynamic.ListStateView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.merge

interface HistoryBSView {
    val parent: ViewGroup

    val emptyCard: EmptyStateView

    val errorCard: ButtonEmptyStateView

    val refreshCard: ListStateView

    val contentCard: ErrorStateView

    fun render(state: HistoryState?)

    fun buildEventUI(scope: CoroutineScope): ContentEventUI

    fun setUiState(state: HistoryState?)

    class HistoryBSViewHolder(view: View) : RecyclerView.ViewHolder(view),
        HistoryBSView {
        // The cast throws ClassCastException if the holder is given a view that is not a
        // ViewGroup.
        override val parent: ViewGroup = view as ViewGroup
        // All four cards are built from the same item view passed to the holder.
        override val emptyCard: EmptyStateView = EmptyStateView.EmptyStateViewImpl(view)
        override val errorCard: ButtonEmptyStateView = ButtonEmptyStateView.ButtonEmptyStateViewImpl(view)
        override val refreshCard: ListStateView = ListStateView.ListStateViewImpl(view)
        override val contentCard: ErrorStateView = ErrorStateView.ErrorStateViewImpl(view)

        // Holds the last non-null state that applyState rendered, and stays null until one
        // arrives, because null states return before setUiState runs.
        private var uiState: HistoryState? = null

        override fun setUiState(state: HistoryState?) {
            uiState = state
        }

        override fun buildEventUI(scope: CoroutineScope): ContentEventUI {
            return HistoryBSViewUtils.buildEventUI(
                historyView = this,
                scope
            )
        }

        override fun render(state: HistoryState?) {
            HistoryBSViewUtils.applyState(
                historyView = this,
                state = state
            )
        }
    }

    object HistoryBSViewUtils {
        fun applyState(historyView: HistoryBSView, state: HistoryState?) {
            // A null state changes nothing: no transition runs, every card keeps its visibility,
            // and the stored state is left as it was.
            if (state == null) return
            val parentView = historyView.parent
            // Excluding the children of each card's layout limits the animation to the cards
            // themselves, so their inner content does not animate.
            val historyTransition = AutoTransition().apply {
                excludeChildren(historyView.emptyCard.refreshLayout, true)
                excludeChildren(historyView.errorCard.refreshLayout, true)
                excludeChildren(historyView.refreshCard.refreshLayout, true)
                excludeChildren(historyView.contentCard.container, true)
            }
            // This must run before the visibility changes below so that the framework captures the
            // start scene and animates those changes.
            TransitionManager.beginDelayedTransition(parentView, historyTransition)
            // Hiding all four cards first leaves the when branch as the only place a card is
            // shown; the ?. calls skip cards whose layout is null.
            historyView.errorCard.refreshLayout?.isVisible = false
            historyView.emptyCard.refreshLayout?.isVisible = false
            historyView.refreshCard.refreshLayout?.isVisible = false
            historyView.contentCard.container?.isVisible = false
            // For example, an Error state binds errorCard and makes only its layout visible, while
            // the other three stay hidden.
            when (state) {
                is HistoryState.Empty -> historyView.emptyCard.bindUI(state.infoDataUI)
                is HistoryState.Error -> {
                    historyView.errorCard.bindUI(state.infoDataUI)
                    historyView.errorCard.refreshLayout?.isVisible = true
                }
                is HistoryState.List -> {
                    historyView.refreshCard.bindUI(state.listDataUI)
                    historyView.refreshCard.refreshLayout?.isVisible = true
                }
                is HistoryState.Load -> {
                    historyView.contentCard.container?.isVisible = true
                    historyView.contentCard.bindUI(state.loadDataUI)
                }
            }
            // The state is recorded only after the cards are updated.
            historyView.setUiState(state)
        }

        /**
         * Each call asks the cards for new event objects; contentCard contributes no events here.
         */
        fun buildEventUI(historyView: HistoryBSView, scope: CoroutineScope): ContentEventUI {
            val commonEmpty = historyView.emptyCard.createEventUI(scope)
            val commonError = historyView.errorCard.createEventUI(scope)
            val commonList = historyView.refreshCard.createEventUI(scope)
            // listOfNotNull drops cards that have no refresh flow and merge emits from the rest
            // concurrently. If all three are null, the merged flow completes without emitting. The
            // fallback flowOf<Unit>() likewise completes at once with no value.
            return ContentEventUI(
                refreshEventUI = listOfNotNull(
                    commonEmpty.refreshEventUI,
                    commonError.refreshEventUI,
                    commonList.refreshEventUI
                ).merge(),
                emptyEventUI = commonEmpty.empty1EventUI ?: flowOf<Unit>(),
                errorEventUI = commonError.errorEventUI ?: flowOf<Unit>()
            )
        }
    }
}
