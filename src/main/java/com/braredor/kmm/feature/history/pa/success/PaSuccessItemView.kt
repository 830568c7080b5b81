/*
 * Describes one row of the PA success history list as four sub-views (details, cover, road text
 * and actions) plus a ViewHolder that supplies them. CREATOR inflates the row layout and wraps it
 * in a ViewHolder. bindListeners attaches the click listeners and resets the cover labels. bind
 * pushes a BelviNex item's data into each sub-view.
 */
package com.braredor.kmm.feature.history.pa.success

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.braredor.kmm.feature.common.sybebex.SybebexDetailsView
import com.braredor.kmm.feature.common.sybebex.TextItemView
import com.braredor.kmm.feature.history.history.past.success.PaSuccessItem
import com.braredor.ui.sybebex.list.viewholder.cover.BaseCoverViews
import com.braredor.ui.details.common.ItemView
import com.braredor.ui.util.inflate2
import app.intent.ConfigListener
import app.intent.RoadSolutionListener
import layouts.LayoutIds
import review.ReviewListener

internal interface PaSuccessItemView {
    val detailsView: ItemView
    val coverView: BaseCoverViews
    val roadView: TextItemView
    val actionsView: SybebexDetailsView

    companion object CREATOR {
        fun createViewHolder(parent: ViewGroup): ViewHolder {
            val view = parent.inflate2(LayoutIds.itemPaSuccess)
            return ViewHolder(view)
        }
    }

    fun bindListeners(
        listener: SybebexDetailsView.SybebexClickListener,
        reviewListener: ReviewListener,
        roadListener: RoadSolutionListener,
        requestListener: ConfigListener,
    ) {

        // Both the details view and the road view report to roadListener.
        detailsView.setListener(roadListener)

        coverView.resetLabels()

        roadView.setListener(roadListener)

        actionsView.bindListeners(listener, reviewListener, roadListener, requestListener)
    }

    /**
     * A null item returns early, so the row keeps whatever it showed before.
     */
    fun bind(item: PaSuccessItem.BelviNex?) {
        if(item == null) return

        detailsView
            .bind(item.coverDataUI)

        coverView.applyStatus(item.dayDataUI)

        // The actions view gets five data objects in one call, in the order its bind expects.
        actionsView.bind(
            item.infoDataUI,
            item.applicationDataUI,
            item.reviewDataUI,
            item.payPADataUI,
            item.favoriteDataUI,
        )

        roadView
            .bind(item.duplicateDataUI)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view), PaSuccessItemView {

        /**
         * Each wrapper is built lazily from the row view on first access, then reused for the life
         * of the holder.
         */
        override val detailsView: ItemView by lazy {
            ItemView.ItemViewHolder(view)
        }

        override val coverView: BaseCoverViews by lazy {
            BaseCoverViews.BaseCoverViewHolder(view)
        }

        override val actionsView: SybebexDetailsView by lazy {
            SybebexDetailsView.SybebexDetailsViewImpl(view)
        }

        override val roadView: TextItemView by lazy {
            TextItemView.TextItemViewImpl(view)
        }
    }
}
