/*
 * Binds a loaded list state into a ListStateView owned by a RecyclerView holder and exposes that
 * view's events as a flow. PaViewHolder delegates to the shared bodies in PaItemBinderDefaults and
 * passes itself, so they can reach its cardView and record the bound item through updateBoundItem.
 */
package com.braredor.kmm.feature.home.flows

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.braredor.ui.card.carddynamic.ListStateView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.asFlow

interface PaItemBinder {

    val cardView: ListStateView

    fun bindItem(item: ListState.Loaded?)
    fun observeItems(scope: CoroutineScope): HomePaItems
    fun updateBoundItem(item: ListState.Loaded?)

    object PaItemBinderDefaults {
        fun bindItem(
            binder: PaItemBinder,
            item: ListState.Loaded?
        ) {
            // A null item leaves both the view and the stored item unchanged. Otherwise the view
            // is bound before the item is recorded.
            if (item == null) return
            binder.cardView.bindUI(item.listDataUI)
            binder.updateBoundItem(item)
        }

        fun observeItems(binder: PaItemBinder, scope: CoroutineScope): HomePaItems {
            // The events are gathered into a list when this runs, so the returned flow emits only
            // that fixed set.
            return HomePaItems(binder.cardView.createEventUI(scope).events().toList().asFlow())
        }
    }

    class PaViewHolder(view: View) : RecyclerView.ViewHolder(view), PaItemBinder {

        private var boundItem: ListState.Loaded? = null

        private val container: ViewGroup =
            itemView.findViewById(R.id.view_recycler_circle_state_container)
        override val cardView: ListStateView

        init {
            cardView = ListStateView.ListStateViewImpl(itemView)
        }

        override fun bindItem(item: ListState.Loaded?) {
            PaItemBinderDefaults.bindItem(this, item)
        }

        override fun observeItems(scope: CoroutineScope) =
            PaItemBinderDefaults.observeItems(this, scope)

        override fun updateBoundItem(item: ListState.Loaded?) {
            boundItem = item
        }
    }

}
