package com.braredor.ui.community.shared.holder

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.braredor.R

/** A query row: its text, submitted on tap. */
class QueryViewHolder(private val textView: TextView) : RecyclerView.ViewHolder(textView) {

    interface Listener {
        fun onQuery(query: String)
    }

    fun bind(query: String, listener: Listener) {
        textView.text = textView.context.getString(R.string.community_search_query, query)
        textView.setOnClickListener { listener.onQuery(query) }
    }

    companion object {
        fun create(parent: ViewGroup) = QueryViewHolder(TextView(parent.context).apply {
            val padding = (16 * resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, padding)
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        })
    }
}
