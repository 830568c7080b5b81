/*
 * Maps each search list item to a view type code, builds a holder for that code and binds the item
 * into it. getItemViewType picks the code from the item's class, onCreateViewHolder turns the code
 * into a holder and attaches the listener once, and onBindViewHolder tries each holder type by
 * safe cast so only the matching one binds. TextCell and LoadCell share code 10, so both get an
 * ImageRow, which is handed the item cast to LoadCell (null for a TextCell).
 */
package com.braredor.ui.community.search

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.cell.Cell
import app.ui.cell.ErrorCell
import app.ui.cell.HappyEndCell
import app.ui.cell.LoadCell
import app.ui.cell.TextCell
import com.braredor.ui.list.ImageRow
import com.braredor.ui.list.ItemListAdapter
import com.braredor.ui.list.LinkTextRow
import com.braredor.ui.list.ListItemView
import com.braredor.ui.util.createItemViewHolder
import com.braredor.util.image.ImageListProvider
import com.braredor.util.image.ImageLoader
import app.community.ui.CommunityItemView
import placeholder.Placeholder
import placeholder.PlaceholderViewHolder

/**
 * Adapter for the community search list, showing cells and placeholders
 */
class CommunitySearchAdapter(
    items: MutableList<Any?>,
    private val listener: Listener
) : ItemListAdapter(items) {

    /**
     * Bridge for communications between [CommunitySearchAdapter] and its parents
     */
    interface Listener : ListItemView.ItemClickListener,
        CommunityItemView.OnUserClickListener, PlaceholderViewHolder.Listener {
        /** A tap on the error row searches again. */
        override fun onPress() = onRetry()
    }

    companion object {
        const val DEFAULT_SPAN_COUNT = 8
    }

    /**
     * Int items get code 33 and Placeholder items get code 2. Anything else takes the parent's
     * code, which must be one that onCreateViewHolder accepts or creation throws.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)

        // Cell is matched without an else branch, so the compiler requires these four cases to
        // cover every Cell.
        return when (item) {
            is Cell -> when (item) {
                is TextCell -> 10
                is LoadCell -> 10
                is ErrorCell -> 11
                is HappyEndCell -> 12
            }

            is Int -> 33
            is Placeholder -> 2
            else -> super.getItemViewType(position)
        }
    }

    /**
     * Every safe cast that does not match is skipped, and a holder whose item is of another class
     * receives null.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val context = holder.itemView.context
        val placeholder = getItem(position) as? Placeholder

        (holder as? PlaceholderViewHolder)?.bindPlaceholder(placeholder, context)
        (holder as? ImageRow)?.bindItem(items[position] as? LoadCell, context)
        (holder as? ListItemView)?.bindItem(items[position] as? ErrorCell, context)
        (holder as? LinkTextRow)
            ?.bindResourceText(items[position] as? HappyEndCell, context)
    }

    /**
     * Codes 2, 33, 10, 11 and 12 are the only ones accepted. The apply block wires the listener
     * when the holder is created, so holders that are recycled keep it without any wiring at bind
     * time.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            2 -> PlaceholderViewHolder.create(parent)
            33 -> createItemViewHolder(parent)
            10 -> ImageRow.create(parent)
            11 -> ListItemView.create(parent)
            12 -> LinkTextRow.create(parent)
            else -> throw IllegalStateException("End of adapter reach ${CommunitySearchAdapter::class.java.simpleName} for viewType $viewType")
        }.apply {
            (this as? PlaceholderViewHolder)?.setListeners(listener, listener)
            (this as? ListItemView)?.bindClickListener(listener)
        }

    }

    /**
     * Holders that do not implement ImageListProvider are passed on as null.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        ImageLoader.clearRecycledViews(holder as? ImageListProvider)
    }



    override fun toString(): String {
        return "CommunitySearchAdapter()"
    }
}
