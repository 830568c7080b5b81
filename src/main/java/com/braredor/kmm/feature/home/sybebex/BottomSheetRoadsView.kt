/*
 * Shows a horizontal, snapping card list inside a RecyclerView row and forwards its taps to
 * listeners. The interface holds the shared logic, and RoadListViewHolder supplies the inflated
 * list, a main-thread scope and its own CardAdapter. Cards appear only after bindListeners has set
 * the adapter on the list.
 */
package com.braredor.kmm.feature.home.sybebex

import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSnapHelper
import com.braredor.ui.card.CardAdapter
import details.item.factory.BaseCardItemDataUI
import com.braredor.ui.util.inflate2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.intent.ConfigListener
import app.dialog7.DialogAction
import com.braredor.kmm.data.config.ConfigEntry
import app.intent.RoadSolutionListener
import res.LayoutIds
import res.ViewIds

interface BottomSheetRoadsView {
    val recyclerView: RecyclerView
    val cardAdapter: CardAdapter
    val scope: CoroutineScope

    fun submitState(state: HomeItem.CardsItem?) {
        // A null state leaves the cards already shown as they are.
        if (state == null) return
        // Only BaseCardItemDataUI entries reach the adapter, and all other card types are dropped.
        cardAdapter.submitList(state.cardsDataUI.filterIsInstance<BaseCardItemDataUI>())
    }

    fun bindListeners(roadListener: RoadSolutionListener, requestListener: ConfigListener) {
        recyclerView.adapter = cardAdapter

        // Each item emission is cast to DialogAction and handed to onRoadSolved for as long as
        // scope is active.
        cardAdapter.itemFlow()
            .onEach { roadListener.onRoadSolved(it as DialogAction) }
            .launchIn(scope)

        // Each action emission is cast to ConfigEntry and handed to onConfigUpdated.
        cardAdapter.actionFlow()
            .onEach { requestListener.onConfigUpdated(it as ConfigEntry) }
            .launchIn(scope)

        // After a fling, the nearest card settles in the centre.
        LinearSnapHelper().attachToRecyclerView(recyclerView)

        recyclerView.layoutManager = LinearLayoutManager(
            recyclerView.context,
            RecyclerView.HORIZONTAL,
            false
        )

        recyclerView.setHasFixedSize(true)
    }

    companion object Factory {
        fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
            val view = parent.inflate2(LayoutIds.card) as ViewGroup
            return RoadListViewHolder(view)
        }
    }

    class RoadListViewHolder(view: ViewGroup) : RecyclerView.ViewHolder(view), BottomSheetRoadsView {
        /**
         * The lookup runs on first access, normally from bindListeners.
         */
        override val recyclerView by lazy { view.findViewById<RecyclerView>(ViewIds.recyclerView) }
        /**
         * Because of SupervisorJob, a failure in one collector does not cancel the other.
         */
        override val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
        override val cardAdapter = CardAdapter()
    }
}
