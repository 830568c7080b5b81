package com.braredor.ui.search

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.braredor.domain.model.SearchEntry
import com.braredor.ui.search.item.QueryViewHolder

/** The query rows of the referral search. */
class SearchAdapter(
    private val entries: ArrayList<SearchEntry>,
    private val listener: QueryViewHolder.Listener,
) : RecyclerView.Adapter<QueryViewHolder>() {

    fun update(items: List<SearchEntry>) {
        entries.clear()
        entries.addAll(items)
        notifyDataSetChanged()
    }

    override fun getItemCount() = entries.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = QueryViewHolder.create(parent)

    override fun onBindViewHolder(holder: QueryViewHolder, position: Int) = holder.bind(entries[position], listener)
}
