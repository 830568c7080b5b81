/*
 * Binds one failed-history entry to its row, which is split into three view parts: details, cover
 * and sybebex. FailedViewHolder supplies these parts lazily from the inflated view. The adapter
 * calls create to inflate the layout, calls bindRoadListener once after creation, and calls
 * bindItem on every bind.
 */
package com.braredor.kmm.feature.history.pa.failed

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.braredor.kmm.feature.common.sybebex.TextItemView
import com.braredor.kmm.feature.history.history.pa.fail.FailedHistoryItem
import com.braredor.ui.sybebex.list.viewholder.cover.BaseCoverViews
import com.braredor.ui.details.common.ItemView
import com.braredor.ui.util.inflate2
import resources.LayoutIds
import app.intent.RoadSolutionListener

interface FailedItemHolder {
    val details: ItemView

    val cover: BaseCoverViews

    val sybebex: TextItemView

    /**
     * Both the details part and the sybebex part get the same listener instance, and the cover's
     * labels are reset.
     */
    fun bindRoadListener(roadListener: RoadSolutionListener) {
        details.setListener(roadListener)
        cover.resetLabels()
        sybebex.setListener(roadListener)
    }

    /**
     * The adapter passes item through an as? cast, so any non-Sybebex entry arrives as null and
     * leaves the row's previous content untouched.
     */
    fun bindItem(item: FailedHistoryItem.Sybebex?) {
        if (item == null) {
            return
        }
        details.bind(item.coverDataUI)
        cover.applyStatus(item.dayDataUI)
        sybebex.bind(item.duplicateDataUI)
    }

    class FailedViewHolder(view: View) : FailedItemHolder, RecyclerView.ViewHolder(view) {
        /**
         * Each part is built from the holder's root view on first access, so a part that is never
         * touched is never constructed.
         */
        private val detailsLazy: Lazy<ItemView> = lazy { ItemView.ItemViewHolder(view) }
        private val coverLazy: Lazy<BaseCoverViews> = lazy { BaseCoverViews.BaseCoverViewHolder(view) }
        private val sybebexLazy: Lazy<TextItemView> = lazy { TextItemView.TextItemViewImpl(view) }

        override val details: ItemView by detailsLazy
        override val cover: BaseCoverViews by coverLazy
        override val sybebex: TextItemView by sybebexLazy
    }

    /**
     * This companion is named, so the adapter reaches it as
     * FailedItemHolder.creator.create(parent).
     */
    companion object creator {
        fun create(parent: ViewGroup): FailedViewHolder {
            val view = parent.inflate2(LayoutIds.historyPaFailedItem)
            return FailedViewHolder(view)
        }
    }

}
