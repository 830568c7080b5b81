/*
 * Creates holders for the view types its parent assigns and binds pay-week rows through two
 * helpers. Each pay-week holder gets the listener when it is created and is tracked in holders by
 * weak reference, so callers can reach live rows without keeping them in memory.
 */
package com.braredor.ui.payment.recurrent

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.cell.PayWeekCell
import layouts.Layout2
import com.braredor.ui.list.ImageRow
import com.braredor.ui.list.ListItemView
import com.braredor.ui.list.TextItem
import com.braredor.ui.payment.viewholder.daylist.ChargeRowHolder
import com.braredor.ui.payment.viewholder.daylist.DayListViews
import com.braredor.ui.util.inflate2
import java.lang.ref.WeakReference

class PaymentRecurrentListAdapter(items: MutableList<Any?>, private val listener: Listener) : PaymentListRecurrentAdapter(items) {
    /**
     * Filled both at creation and at bind time. Because the references are weak, a recycled holder
     * can be collected, leaving an entry that returns null.
     */
    var holders = ArrayList<WeakReference<RecyclerView.ViewHolder>>()
        private set

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var holder = when (viewType) {
            64 -> ImageRow.FACTORY.create(parent)
            65 -> ListItemView.FACTORY.create(parent)
            16 -> TextItem.FACTORY.create(parent)
            // All three pay-week types share one layout. The helpers read the week's data at bind
            // time to tell them apart.
            32, 33, 34 -> ViewHolder(parent.inflate2(Layout2.payWeekItem))
            else -> error("End of adapter reach ${PaymentRecurrentListAdapter::class.java.simpleName} for viewType $viewType")
        }

        (holder as? ViewHolder)?.let {
            it.itemHelper.setListener(listener)
            holders.add(WeakReference(it))
        }
        return holder
    }

    override fun onBindViewHolder(h: RecyclerView.ViewHolder, position: Int) {
        val context = h.itemView.context
        val item = getItem(position)
        h.itemView.tag = item

        // Holders of every type are added here, not only pay-week ones. The identity check stops a
        // rebind, or a holder already added in onCreateViewHolder, from being listed twice.
        if (!holders.any { it.get() === h }) {
            holders.add(WeakReference(h))
        }
        super.onBindViewHolder(h, position)

        (h as? ViewHolder)?.let {
            // Both helpers get the same cell, or null when the item is not a PayWeekCell. Each
            // helper is built lazily on first access.
            it.itemHelper.bind(item as? PayWeekCell, context)
            it.dayHelper.bind(item as? PayWeekCell, context)
        }
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val itemHelperLazy = lazy { DayListViews.DayListViewHolder(view) }
        val itemHelper by itemHelperLazy
        private val dayHelperLazy = lazy { ChargeRowHolder.ChargeRowHolderImpl(view) }
        val dayHelper by dayHelperLazy
    }

    interface Listener : DayListViews.DayListListener
}
