/*
 * A RecyclerView adapter over a list of any items, where the caller supplies a precomputed
 * DiffUtil result.
 */
package com.braredor.ui.list

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

abstract class ItemListAdapter(
    items: List<Any?>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items: List<Any?> = items
        private set

    fun submitList(
        newList: List<Any?>,
        diff: DiffUtil.DiffResult
    ) {
        // Swapped before dispatching, since the updates make RecyclerView read the new count and
        // items.
        this.items = newList

        diff.dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int = items.size

    open fun getItem(position: Int): Any? {
        return items[position]
    }
}
