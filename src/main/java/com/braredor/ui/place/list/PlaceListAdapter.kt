/*
 * Adapts a mixed list of PlaceDataUI rows, LoadResult cells and Int header values to RecyclerView
 * holders. getItemViewType maps each item to a type, and onCreateViewHolder builds the matching
 * holder and gives place rows the listener once. The bind methods then fill holders either fully
 * or, when DiffUtil supplies payloads, only for the listed changes.
 */
package com.braredor.ui.place.list

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.braredor.ui.list.ImageRow
import com.braredor.ui.list.ItemListAdapter
import com.braredor.ui.place.list.viewholder.PlaceDataUI
import com.braredor.ui.place.list.viewholder.PlaceItemView
import com.braredor.ui.util.createHeaderViewHolder
import com.braredor.ui.util.createItemViewHolder
import app.ui.cell.LoadCell as LoadResult

class PlaceListAdapter(
    items: List<Any>,
    private val listener: PlaceListListener,
) : ItemListAdapter(items) {

    interface PlaceListListener : PlaceItemView.PlaceClickListener

    override fun getItemViewType(position: Int): Int {
        // An Int item is used as its own view type, so only 33 and 35 get a holder; any other Int
        // value throws in onCreateViewHolder.
        return when (val item = getItem(position)) {
            is PlaceDataUI -> 1
            is Int -> item
            is LoadResult -> 10
            else -> {
                throw IllegalStateException("End of adapter reach ${PlaceListAdapter::class.java.simpleName} for position $position: $item")
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder = when (viewType) {
            33 -> createHeaderViewHolder(parent)
            1 -> PlaceItemView.create(parent)
            10 -> ImageRow.FACTORY.create(parent)
            35 -> createItemViewHolder(parent)
            else -> {
                throw IllegalStateException("End of adapter reach ${PlaceListAdapter::class.java.simpleName} for viewType $viewType")
            }
        }
        // The listener is attached once per holder, not per bind, so a click reports whatever item
        // the holder last bound.
        if (holder is PlaceItemView) {
            holder.setClickListener(listener)
        }
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // No payloads means a full rebind, so this falls back to the two-argument bind.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
            return
        }
        val context = holder.itemView.context
        // Each list payload, such as the one from PlaceDiffCallback.getChangePayload, is applied
        // to place rows only; other payload types and other holders are ignored.
        payloads.forEach { request ->
            when (request) {
                is List<*> -> {
                    val item = items[position]
                    @Suppress("UNCHECKED_CAST")
                    ((holder as? PlaceItemView)?.bindPayload(item as? PlaceDataUI, context, request as List<Any>))
                }
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val context: Context = holder.itemView.context
        val item: Any? = getItem(position)
        (holder as? PlaceItemView)?.bind(item as? PlaceDataUI, context)
        (holder as? ImageRow)?.bindItem(items[position] as? LoadResult, context)
    }

    override fun toString(): String {
        return "PlaceListAdapter()"
    }

}
