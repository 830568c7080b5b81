/*
 * Recycler adapter for the smart-alert list that maps each item to one of three row kinds, creates
 * the matching holder and binds it. getItemViewType picks the type from the item's class.
 * onCreateViewHolder builds the holder and attaches the listener once, and onBindViewHolder passes
 * the item, cast to the type each holder accepts.
 */
package com.braredor.ui.sybebex.soldenor

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.soldenor.ui.SoldeNorUserDataUI
import app.soldenor.ui.SelectionEvent
import app.soldenor.ui.SoldeNorView
import app.ui.cell.Cell
import app.ui.cell.ErrorCell
import app.ui.cell.LoadCell
import app.ui.cell.TextCell
import com.braredor.ui.list.ImageRow
import com.braredor.ui.list.ItemListAdapter
import com.braredor.ui.list.ListItemView

class SoldeNorAdapter(
    data: List<Any>,
    private val listener: SoldeNorListener
) : ItemListAdapter(data) {
    /**
     * Implementers override onSelectionChanged only; onChecked from SoldeNorView forwards every
     * check event to it.
     */
    interface SoldeNorListener :
        SoldeNorView.CheckedListener,
        ListItemView.ItemClickListener {
        // The name the smart alert list overrides.
        fun onSelectionChanged(event: SelectionEvent)

        override fun onChecked(event: SelectionEvent) = onSelectionChanged(event)
    }

    companion object {}

    // View types: 16 smart alert row, 49 text/loading row, 50 error row
    override fun getItemViewType(position: Int): Int {
        // An Int item is its own view type: the item 16 creates a SoldeNorView that is bound with
        // null, and an Int other than 16, 49 or 50 makes onCreateViewHolder throw.
        return when (val value = getItem(position)) {
            is SoldeNorUserDataUI -> 16
            is Int -> value
            is Cell -> when (value) {
                is TextCell, is LoadCell -> 49
                is ErrorCell -> 50
                else -> super.getItemViewType(position)
            }

            else -> super.getItemViewType(position)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // SoldeNorView and error rows bind their own item type; an item of another type binds as null.
        val item = getItem(position)
        (holder as? SoldeNorView)?.bind(item as? SoldeNorUserDataUI)
        (holder as? ListItemView)?.bindItem(item as? ErrorCell, holder.itemView.context)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // error throws IllegalStateException for any type not listed here, including any value
        // that super.getItemViewType returns.
        val holder = when (viewType) {
            16 -> SoldeNorView.create(parent)
            49 -> ImageRow.create(parent)
            50 -> ListItemView.create(parent)
            else -> error(
                "End of adapter reach ${SoldeNorAdapter::class.java.simpleName} for viewType $viewType"
            )
        }
        (holder as? SoldeNorView)?.setListener(listener)
        (holder as? ListItemView)?.bindClickListener(listener)
        return holder
    }

    override fun toString(): String {
        return "SoldeNorAdapter()"
    }
}
