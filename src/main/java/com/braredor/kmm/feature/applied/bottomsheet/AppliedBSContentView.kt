/*
 * Shows one of four state cards for the applied-items bottom sheet inside a parent view group,
 * animates the switch with a transition, and gathers the cards' user events into one bundle of
 * flows. The view holder builds the cards from its item view. It hands rendering and event wiring
 * to the helper's companion functions, so any implementer can share the same logic. Rendering
 * hides every card first, then binds the card that matches the state and, for most states, makes
 * it visible. Last, it records that state through setState.
 */
package com.braredor.kmm.feature.applied.bottomsheet

import android.transition.AutoTransition
import android.transition.Transition
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.braredor.kmm.feature.history.apply.list.sybebex.ApplyListBSState
import com.braredor.kmm.feature.history.apply.list.sybebex.ApplyListState
import com.braredor.ui.card.carddynamic.ButtonEmptyStateView
import com.braredor.ui.card.carddynamic.EmptyStateView
import com.braredor.ui.card.carddynamic.ErrorStateView
import com.braredor.ui.card.carddynamic.ListStateView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.merge

interface AppliedBSContentView {
    val parent: ViewGroup
    val refreshCard: EmptyStateView
    val errorCard: ButtonEmptyStateView
    val emptyCard: ListStateView
    val contentCard: ErrorStateView
    fun setState(state: ApplyListBSState?)
    fun createEventUI(scope: CoroutineScope): FennozoAppliedBSContentEventUI
    fun render(state: ApplyListBSState?)
    // The apply list's content state, drawn on the card that shows it.
    fun render(state: ApplyListState) = render(ApplyListBSState.of(state))


    class AppliedBSViewHolder(view: View):
        RecyclerView.ViewHolder(view), AppliedBSContentView {
        // The item view must itself be a ViewGroup, or this cast throws a ClassCastException when
        // the holder is built; the transition in render needs it as its scene root.
        override val parent: ViewGroup = view as ViewGroup
        override val refreshCard: EmptyStateView = EmptyStateView.EmptyStateViewImpl(view)
        override val errorCard: ButtonEmptyStateView = ButtonEmptyStateView.ButtonEmptyStateViewImpl(view)
        override val emptyCard: ListStateView = ListStateView.ListStateViewImpl(view)
        override val contentCard: ErrorStateView = ErrorStateView.ErrorStateViewImpl(view)
        // Written only by render, through setState, after a non-null state has been drawn.
        private var state: ApplyListBSState? = null

        override fun setState(state: ApplyListBSState?) {
            this.state = state
        }

        override fun createEventUI(scope: CoroutineScope): FennozoAppliedBSContentEventUI = AppliedBSContentViewHelper.createEventUI(this, scope)
        override fun render(state: ApplyListBSState?) = AppliedBSContentViewHelper.render(this, state)
    }



    abstract class AppliedBSContentViewHelper {
        companion object {
            fun render(
                view: AppliedBSContentView,
                state: ApplyListBSState?
            ) {
                // A null state returns here, so the cards keep their current visibility and no
                // state is recorded.
                state ?: return
                val parent = view.parent
                // Excluding each card's children keeps the animation on the cards themselves, not
                // on whatever they contain.
                val transition: Transition = AutoTransition()
                transition.excludeChildren(view.refreshCard.refreshLayout,true)
                transition.excludeChildren(view.errorCard.refreshLayout,true)
                transition.excludeChildren(view.emptyCard.refreshLayout, true)
                transition.excludeChildren(view.contentCard.container,true)
                // This must run before any visibility change so the transition captures the
                // starting layout and animates to the new one.
                TransitionManager.beginDelayedTransition(parent, transition)


                // Every card is hidden first so at most one is shown afterwards; for example,
                // going from Error to Empty leaves the error card gone and the empty card visible.
                view.errorCard.refreshLayout?.visibility = View.GONE
                view.refreshCard.refreshLayout?.visibility = View.GONE
                view.emptyCard.refreshLayout?.visibility = View.GONE
                view.contentCard.container?.visibility = View.GONE

                when(state) {
                    is ApplyListBSState.Refresh -> {
                        view.refreshCard.bindUI(state.event)
                    }
                    is ApplyListBSState.Error -> {
                        view.errorCard.bindUI(state.event)
                        view.errorCard.refreshLayout?.visibility = View.VISIBLE
                    }
                    is ApplyListBSState.Empty -> {
                        view.emptyCard.bindUI(state.event)
                        view.emptyCard.refreshLayout?.visibility = View.VISIBLE
                    }
                    is ApplyListBSState.Content -> {
                        view.contentCard.container?.visibility = View.VISIBLE
                        view.contentCard.bindUI(state.event)
                    }
                }
                view.setState(state)
            }

            /**
             * The refresh flows of the three cards are merged, skipping any that are null. If all
             * three are null, the merged flow emits nothing. Missing empty or error flows become
             * flowOf(), which completes without emitting.
             */
            fun createEventUI(view: AppliedBSContentView, scope: CoroutineScope): FennozoAppliedBSContentEventUI  {
                val refresh = view.refreshCard.createEventUI(scope)
                val error = view.errorCard.createEventUI(scope)
                val empty = view.emptyCard.createEventUI(scope)
                return  FennozoAppliedBSContentEventUI(
                    refreshEventUI = listOfNotNull(refresh.refreshEventUI,error.refreshEventUI, empty.refreshEventUI).merge(),
                    emptyEventUI = refresh.emptyEventUI ?: flowOf(),
                    errorEventUI = error.errorEventUI ?: flowOf(),
                )
            }
        }
    }
}
