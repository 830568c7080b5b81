/*
 * Shows one search text in the community list and reports a tap on it. SearchViewHolder forwards
 * to SearchBinder, which writes the query into the title and stores the bound ConfigEntity on the
 * holder. The click handler reads that stored entity at tap time. A tap before any bind therefore
 * does nothing, and a rebind changes the reported query without registering the listener again.
 */
package com.braredor.ui.community.viewholder

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.braredor.ui.util.inflate2
import communityui.R
import app.model.ConfigEntity

interface SearchHolder {

    companion object Factory {

        fun create(parent: ViewGroup): RecyclerView.ViewHolder = SearchViewHolder(parent.inflate2(R.layout.item_community_home_search))

    }

    object SearchBinder {

        fun bind(holder: SearchHolder, search: ConfigEntity, context: Context) {
            // The entity is stored so the click handler can read its query later.
            holder.titleView.text = search.query
            holder.currentSearch = search
        }

        fun setListener(holder: SearchHolder, listener: SearchListener) {
            holder.titleView.setOnClickListener {
                holder.currentSearch?.let { listener.onSearch(it.query) }
            }
        }
    }

    val titleView: TextView

    var currentSearch: ConfigEntity?

    fun bind(search: ConfigEntity, context: Context)

    fun setListener(listener: SearchListener)

    class SearchViewHolder(view: View): RecyclerView.ViewHolder(view), SearchHolder {

        // The TextView is looked up on first access rather than at construction.
        private val titleLazy = lazy { view.findViewById<TextView>(R.id.search_text) }
        private var storedSearch: ConfigEntity? = null

        override val titleView: TextView
            get() = titleLazy.value

        override var currentSearch: ConfigEntity?
            get() = storedSearch
            set(search) {
                storedSearch = search
            }

        override fun bind(search: ConfigEntity, context: Context) {
            SearchBinder.bind(this, search, context)

        }

        override fun setListener(listener: SearchListener) {
            SearchBinder.setListener(this, listener)
        }

    }

    /**
     * Has one method, so callers can pass a lambda; onSearch gets only the stored query string,
     * not the entity.
     */
    fun interface SearchListener {
        fun onSearch(search: String)
    }

}
