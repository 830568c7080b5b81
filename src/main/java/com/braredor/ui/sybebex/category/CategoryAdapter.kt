/*
 * Shows a fixed list of category items in a RecyclerView. Each holder gets the shared selection
 * listener once, when it is created, and each bind pushes the item at that position into the
 * holder.
 */
package com.braredor.ui.sybebex.category

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class CategoryAdapter(private val items: List<SybebexCategoryDataUI>,
                      private val listener: CategorySelectionListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface CategorySelectionListener : CategoryItemView.CategoryClickListener

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? CategoryItemView)?.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Holders that are not a CategoryItemView are returned without a listener, and their binds
        // do nothing.
        val viewHolder = CategoryItemView.Factory.createViewHolder(parent)
        (viewHolder as? CategoryItemView)?.setListener(listener)
        return viewHolder
    }

}
