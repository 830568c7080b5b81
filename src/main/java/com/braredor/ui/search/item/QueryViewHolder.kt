package com.braredor.ui.search.item

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.braredor.R
import com.braredor.domain.model.SearchEntry

/** A query row of the referral search: its text, searched on tap. */
class QueryViewHolder(private val textView: TextView) : RecyclerView.ViewHolder(textView) {

    interface Listener {
        fun onQueryClick(query: String)
    }

    fun bind(entry: SearchEntry, listener: Listener) {
        textView.text = textView.context.getString(R.string.community_search_query, entry.query)
        textView.setOnClickListener { listener.onQueryClick(entry.query) }
    }

    companion object {
        fun create(parent: ViewGroup) = QueryViewHolder(TextView(parent.context).apply {
            val padding = (16 * resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, padding)
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        })
    }
}
