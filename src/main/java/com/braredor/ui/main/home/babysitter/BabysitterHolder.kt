/*
 * Renders one home bottom sheet state into one of four state layouts that share a parent, and
 * merges those layouts' events into one event bundle. bind hides every layout inside a delayed
 * AutoTransition and then shows the part that matches the state. It also sets the fab's visibility
 * and stores the state. createFlow builds collectors that read that stored state only when a click
 * arrives, so the second empty-state button always reports the most recently bound state.
 * BabysitterHolderImpl finds its child views from the item view and passes both calls to the
 * private helper.
 */
package com.braredor.ui.main.home.babysitter

import android.transition.AutoTransition
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.braredor.ViewResIds
import com.braredor.kmm.feature.home.sybebex.HomeBSContentEventUI
import com.braredor.kmm.feature.home.sybebex.HomeBottomSheetState
import com.braredor.kmm.ui.isVisible
import com.braredor.ui.card.carddynamic.ButtonEmptyStateView
import com.braredor.ui.card.carddynamic.EmptyStateView
import com.braredor.ui.card.carddynamic.ErrorStateView
import com.braredor.ui.card.carddynamic.ListStateView
import app.dialog7.DialogAction.SocialRole
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.merge

internal interface BabysitterHolder {
    val fab: FabHolder
    val parent: ViewGroup
    val header: EmptyStateView
    val summary: ButtonEmptyStateView
    val info: ListStateView
    val actions: ErrorStateView
    /**
     * Last non-null item given to bind; it stays null until the first such call and is read at
     * click time by the road flow.
     */
    var state: HomeBottomSheetState?
    fun bind(item: HomeBottomSheetState?)
    fun createFlow(scope: CoroutineScope): HomeBSContentEventUI

    private object HolderHelper {

        fun render(holder: BabysitterHolder, item: HomeBottomSheetState?
        ) {
            // A null item leaves the current layout, fab and stored state exactly as they were.
            if (item == null) return
            // Note: We group all state layouts under the same parent, so we can animate
            //  change through all of them using AutoTransition (as long as each state layout
            //  has changing(visibility) values)

            val parent = holder.parent
            // The transition has to begin before any visibility change below so that the whole
            // change is animated. Excluding each layout's inner children means only the layouts
            // appearing and disappearing are animated, not their contents.
            TransitionManager.beginDelayedTransition(parent, AutoTransition().apply {
                excludeChildren(holder.header.refreshLayout, true)
                excludeChildren(holder.summary.refreshLayout, true)
                excludeChildren(holder.info.refreshLayout, true)
                excludeChildren(holder.actions.container, true)
            })

            // Everything is hidden first, so only what the matching branch reveals stays shown,
            // whatever the previous state was.
            holder.summary.refreshLayout?.isVisible = false
            holder.header.refreshLayout?.isVisible = false
            holder.info.refreshLayout?.isVisible = false
            holder.actions.container?.isVisible = false
            when (item) {
                is HomeBottomSheetState.EmptyState -> {
                    holder.header.bindUI(item.infoDataUI)
                    holder.header.empty2View?.text = item.subButtonText
                    holder.header.empty2View?.isVisible = true
                    holder.fab.setVisible(false)
                }
                is HomeBottomSheetState.ErrorState -> {
                    holder.summary.bindUI(item.infoDataUI)
                    holder.summary.refreshLayout?.isVisible = true
                    holder.fab.setVisible(false)
                }
                is HomeBottomSheetState.ListState -> {
                    holder.info.bindUI(item.listDataUI)
                    holder.info.refreshLayout?.isVisible = true
                    // The fab is shown only in the list state, and there only when the list's
                    // layoutDisplay reports itself visible; every other branch hides it.
                    holder.fab.setVisible(item.listDataUI.layoutDisplay.isVisible())
                }
                is HomeBottomSheetState.LoadState -> {
                    holder.actions.container?.isVisible = true
                    holder.actions.bindUI(item.loadDataUI)
                    holder.fab.setVisible(false)
                }
            }
            // Stored after binding so that clicks collected through createFlow map against this
            // item.
            holder.state = item
        }

        /**
         * Each call creates fresh event UIs for three of the layouts from the given scope. Refresh
         * flows that are null are dropped before merging, and a missing error flow becomes an
         * empty flow.
         */
        fun createFlow(holder: BabysitterHolder, scope: CoroutineScope
        ): HomeBSContentEventUI {

            val headerEvent = holder.header.createEventUI(scope)
            val summaryEvent = holder.summary.createEventUI(scope)
            val infoEvent = holder.info.createEventUI(scope)

            // Turns each Unit click into the stored state's subButtonRoad. If the stored state is
            // not an EmptyState it emits null, and the filterNotNull on the merged road flow drops
            // that.
            class StateValueCollector(private val collector: FlowCollector<Any?>) : FlowCollector<Unit> {
                override suspend fun emit(value: Unit) = collector.emit((holder.state as? HomeBottomSheetState.EmptyState)?.subButtonRoad)
            }
            return HomeBSContentEventUI(
                refreshEventUI = listOfNotNull(
                    headerEvent.refreshEventUI,
                    summaryEvent.refreshEventUI,
                    infoEvent.refreshEventUI
                ).merge(),
                errorEventUI = summaryEvent.errorEventUI ?: flowOf<Any?>(),
                roadEventUI = listOfNotNull(
                    headerEvent.empty1EventUI?.let {
                        // Clicks from the first header button are mapped to a fixed
                        // SocialRole.Parents value, without regard to the stored state.
                        object : Flow<Any?> {
                            override suspend fun collect(collector: FlowCollector<Any?>
                            ) = it.collect(ProgressCollector(collector))
                        }
                    },
                    headerEvent.empty2EventUI?.let {
                        object : Flow<Any?> {
                            override suspend fun collect(collector: FlowCollector<Any?>
                            ) = it.collect(StateValueCollector(collector))
                        }
                    },
                ).merge().filterNotNull(),
            )
        }

        /**
         * Ignores the Unit it receives and always forwards the same constant.
         */
        private class ProgressCollector(private val collector: FlowCollector<Any?>) : FlowCollector<Unit> {
            override suspend fun emit(value: Unit) = collector.emit(SocialRole.Parents)
        }
    }

    /**
     * The same root view must contain the parent and all four state layouts, since each one is
     * looked up from it; the fab comes in from outside.
     */
    class BabysitterHolderImpl(view: View, override val fab: FabHolder) : RecyclerView.ViewHolder(view), BabysitterHolder {
        override val parent: ViewGroup = view.findViewById(ViewResIds.viewResId3)
        override val header = EmptyStateView.EmptyStateViewImpl(view)
        override val summary = ButtonEmptyStateView.ButtonEmptyStateViewImpl(view)
        override val info = ListStateView.ListStateViewImpl(view)
        override val actions = ErrorStateView.ErrorStateViewImpl(view)
        override var state: HomeBottomSheetState? = null
        override fun bind(item: HomeBottomSheetState?) = HolderHelper.render(this, item)
        override fun createFlow(scope: CoroutineScope) = HolderHelper.createFlow(this, scope)
    }
}
