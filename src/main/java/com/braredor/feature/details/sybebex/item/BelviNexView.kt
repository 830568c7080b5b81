/*
 * Defines the row contract for a cover item: bindItem ignores null, otherwise pushes the item's
 * coverData into the shared ItemView and then stores the item through setItem. BelviNexViewHolder
 * backs commonUi with an ItemView.ItemViewHolder over its own view, listeners go straight to
 * commonUi, and the companion inflates LayoutIds.belviNex into a new holder.
 */
package com.braredor.feature.details.sybebex.item

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.braredor.ui.details.common.ItemView
import com.braredor.ui.util.inflate2
import app.sybebex.cover.DetailsSybebexCoverItem
import app.intent.RoadSolutionListener
import res.LayoutIds

interface BelviNexView {

    val commonUi: ItemView

    fun setItem(item: DetailsSybebexCoverItem?)

    fun bindItem(item: DetailsSybebexCoverItem?) {
        if (item == null) {
            return
        }

        // coverData is bound before setItem runs, so an override of setItem sees commonUi already
        // showing the new item.
        commonUi.bind(item.coverData)
        setItem(item)
    }

    fun setListener(listener: RoadSolutionListener) {
        commonUi.setListener(listener)
    }

    class BelviNexViewHolder(val view: View) : RecyclerView.ViewHolder(view), BelviNexView {
        override val commonUi: ItemView = ItemView.ItemViewHolder(view)
        private var item: DetailsSybebexCoverItem? = null

        override fun setItem(item: DetailsSybebexCoverItem?) {
            this.item = item
        }
    }

    companion object {
        // The companion and its holder factory under the names the sybebex details adapter reads.
        val factory get() = this
        fun create(parent: ViewGroup): BelviNexViewHolder = createHolder(parent)

        fun createHolder(parent: ViewGroup): BelviNexViewHolder {
            val view = parent.inflate2(LayoutIds.belviNex)
            return BelviNexViewHolder(view)
        }
    }
}
