/*
 * Shows rows in a RecyclerView as SearchHolder views. Each holder gets the shared listener when it
 * is created, and is then bound with its row's ConfigEntity and the item view's context.
 */
package com.braredor.ui.community

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.braredor.ui.community.viewholder.SearchHolder
import app.model.ConfigEntity

class CommunityAdapter(items: List<Any?>,
                       private val listener: SearchHolder.SearchListener): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var items: List<Any?>

    override fun getItemCount(): Int {
        return items.size
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val context = holder.itemView.context

        if (holder is SearchHolder) {
            // Every row must be a ConfigEntity; any other item, null included, makes this cast
            // throw.
            holder.bind(items[position] as ConfigEntity, context)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val viewHolder = SearchHolder.create(parent)

        if (viewHolder is SearchHolder) {
            viewHolder.setListener(listener)
        }

        return viewHolder
    }

    init {
        this.items = items
    }
}
