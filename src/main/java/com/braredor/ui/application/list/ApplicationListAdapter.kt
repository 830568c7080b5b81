package com.braredor.ui.application.list

import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.account.displayName
import com.braredor.R
import com.braredor.data.application.ApplicationModel
import com.braredor.data.view.ApplicationItem
import com.braredor.data.view.list.ErrorItem
import com.braredor.data.view.list.LoadingItem
import com.braredor.data.view.list.ShowMoreItem
import com.braredor.manager.request.RequestConfig

/**
 * The applications list's rows: section headers (their titles), separators (33 between sections,
 * 35 between applications), an application per row (its babysitter's name; tap: the application),
 * and the trailing rows: "show more" (lifts the favorites' cap), a loader, an error (tap: reload).
 */
class ApplicationListAdapter(
    private val items: ArrayList<Any>,
    requestConfig: RequestConfig,
    private val listener: ItemListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface ItemListener {
        fun reloadApplications()
        fun loadNextPage()
        fun onOptionToggled(enabled: Boolean)
        fun onItemClicked(item: ApplicationItem, position: Int)
    }

    private var hasMore = false
    private var refreshing = false

    /** A copy of the rows shown. */
    fun items(): List<Any> = items.toList()

    // The section headers' labels follow both states.
    fun setHasMore(hasMore: Boolean) {
        if (this.hasMore == hasMore) return
        this.hasMore = hasMore
        notifyHeaders()
    }

    fun setRefreshing(refreshing: Boolean) {
        if (this.refreshing == refreshing) return
        this.refreshing = refreshing
        notifyHeaders()
    }

    private fun notifyHeaders() = items.forEachIndexed { position, item -> if (item is String) notifyItemChanged(position) }

    fun submit(newItems: List<Any>, diff: DiffUtil.DiffResult) {
        items.clear()
        items.addAll(newItems)
        diff.dispatchUpdatesTo(this)
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = if (items[position] is LoadingItem) LOADING else TEXT

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = if (viewType == LOADING) ProgressBar(parent.context) else TextView(parent.context).apply {
            val padding = (16 * resources.displayMetrics.density).toInt()
            setPadding(padding, padding / 2, padding, padding / 2)
        }
        view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val row = holder.itemView as? TextView ?: return
        row.setOnClickListener(null)
        when (val item = items[position]) {
            is String -> row.text = ApplicationListStickyHeader.format(item, row.context, hasMore, refreshing)
            is ApplicationModel -> {
                row.text = item.babysitter?.let(::displayName).orEmpty()
                row.setOnClickListener { listener.onItemClicked(item, holder.bindingAdapterPosition) }
            }
            is ShowMoreItem -> {
                row.setText(R.string.sybebex_application_list_parent_show_more)
                row.setOnClickListener { listener.loadNextPage() }
            }
            is ErrorItem -> {
                row.text = item.message
                row.setOnClickListener { listener.reloadApplications() }
            }
            // The separators (33, 35) are empty rows.
            else -> row.text = null
        }
    }

    private companion object {
        const val TEXT = 0
        const val LOADING = 1
    }
}
