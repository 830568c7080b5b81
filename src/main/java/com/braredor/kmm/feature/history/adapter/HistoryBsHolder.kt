/*
 * Defines a list row for a booked history entry and binds its data and click handlers. The factory
 * inflates the row layout and wraps it in HistoryBsViewHolder. That holder builds its three parts
 * (details, cover, actions) lazily from the same view on first use. Both bind calls delegate to
 * HistoryBsHolderBinder, which works only against the HistoryBsHolder interface, so any
 * implementation of it is bound the same way. bindItem and bindListeners touch no shared state of
 * their own and can be called in either order.
 */
package com.braredor.kmm.feature.history.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.braredor.kmm.feature.common.sybebex.BookingDetailView
import com.braredor.kmm.feature.history.history.sybebex.HistoryItem
import com.braredor.ui.sybebex.list.viewholder.cover.BaseCoverViews
import com.braredor.ui.details.common.ItemView
import com.braredor.ui.util.inflate
import layouts.LayoutIds
import review.ReviewListener
import app.intent.RoadSolutionListener

interface HistoryBsHolder {

    val details: ItemView
    val cover: BaseCoverViews
    val actions: BookingDetailView

    fun bindItem(item: HistoryItem.Sybebex?)
    fun bindListeners(
        listener: BookingDetailView.BookingClickListener,
        reviewListener: ReviewListener,
        roadListener: RoadSolutionListener
    )

    companion object HistoryBsHolderFactory {
        fun createViewHolder(parent: ViewGroup): HistoryBsViewHolder {
            val view = parent.inflate(LayoutIds.historyBsItem)
            return HistoryBsViewHolder(view)
        }
    }

    class HistoryBsViewHolder(
        view: View
    ): RecyclerView.ViewHolder(view), HistoryBsHolder {
        /**
         * Each part is created once, on first access, so a part that is never read is never set
         * up.
         */
        private val detailsLazy = lazy { ItemView.ItemViewHolder(view) }
        private val coverLazy = lazy { BaseCoverViews.BaseCoverViewHolder(view) }
        private val actionsLazy = lazy { BookingDetailView.BookingDetailViewImpl(view) }

        override val details: ItemView
            get() = detailsLazy.value
        override val cover: BaseCoverViews
            get() = coverLazy.value
        override val actions: BookingDetailView
            get() = actionsLazy.value

        override fun bindItem(item: HistoryItem.Sybebex?) {
            HistoryBsHolderBinder.bindItem(this, item)
        }

        override fun bindListeners(
            listener: BookingDetailView.BookingClickListener,
            reviewListener: ReviewListener,
            roadListener: RoadSolutionListener
        ) {
            HistoryBsHolderBinder.bindListeners(
                this, listener, reviewListener, roadListener
            )
        }
    }

    class HistoryBsHolderBinder {
        companion object {
            fun bindItem(holder: HistoryBsHolder, item: HistoryItem.Sybebex?) {
                // A null item returns before touching any part, so the row keeps whatever it
                // showed before.
                val safeBaby = item ?: return
                holder.details.bind(safeBaby.coverDataUI)
                holder.cover.applyStatus(safeBaby.dayDataUI)
                holder.actions.bind(
                    safeBaby.infoDataUI,
                    safeBaby.reviewDataUI,
                    safeBaby.payBSDataUI
                )
            }

            fun bindListeners(
                holder: HistoryBsHolder,
                listener: BookingDetailView.BookingClickListener,
                reviewListener: ReviewListener,
                roadListener: RoadSolutionListener
            ) {
                // roadListener is handed to both the details part and the actions part.
                holder.details.setListener(roadListener)
                // Cover labels are reset here, alongside the listeners rather than in bindItem, so
                // they are reset each time listeners are bound.
                holder.cover.resetLabels()
                holder.actions.setListeners(
                    listener,
                    reviewListener,
                    roadListener
                )
            }

        }
    }
}
