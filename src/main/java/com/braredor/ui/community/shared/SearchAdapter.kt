package com.braredor.ui.community.shared

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.braredor.ui.community.shared.holder.QueryViewHolder

/** The query rows of the community search: each submits its text through the listener. */
class SearchAdapter(
    private val queries: MutableList<String>,
    private val listener: QueryViewHolder.Listener,
) : RecyclerView.Adapter<QueryViewHolder>() {

    fun update(items: List<String>) {
        queries.clear()
        queries.addAll(items)
        notifyDataSetChanged()
    }

    override fun getItemCount() = queries.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = QueryViewHolder.create(parent)

    override fun onBindViewHolder(holder: QueryViewHolder, position: Int) = holder.bind(queries[position], listener)
}
