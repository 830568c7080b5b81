package com.braredor.ui.list.history.adapter.passed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.braredor.R
import com.braredor.data.model.SybebexData
import com.braredor.data.model.item.BelviNex
import com.braredor.manager.config.RequestConfig
import com.braredor.model.api.ResourceStatus
import com.braredor.ui.list.history.holder.passed.PassedItemHolder

/** The passed babysittings' rows (its sybebex rows are shown; other items take no row), whatever the request's status. */
class HistoryPassedAdapter(
    items: List<Any>,
    requestConfig: RequestConfig,
    private val callbacks: Callbacks
) : RecyclerView.Adapter<PassedItemHolder>() {

    /** The screen the rows and the list's paging answer to. */
    interface Callbacks {
        fun getPageSize(): Int
        fun onSybebexClicked(sybebex: SybebexData)
        fun onSybebexRemoved(sybebex: SybebexData)
        fun showSybebexDetails(sybebex: SybebexData)
        fun showSybebexPayment(sybebex: SybebexData)
        fun scrollToSybebex(sybebex: SybebexData)
        fun smoothScrollTo(smoothScroller: RecyclerView.SmoothScroller)
        fun selectFirstSybebex()
    }

    val items = ArrayList(items)

    private val rows get() = items.filterIsInstance<BelviNex>()

    fun update(items: List<Any>, status: ResourceStatus) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    override fun getItemCount() = rows.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        PassedItemHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_history_passed, parent, false), callbacks)

    override fun onBindViewHolder(holder: PassedItemHolder, position: Int) = holder.bind(rows[position].sybebex)
}
