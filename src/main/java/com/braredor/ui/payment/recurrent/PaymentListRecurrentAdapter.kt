/*
 * Maps each item of a recurrent payment list to a view type and fills in date headers and loading
 * rows. Int items are date keys, except the markers 64, 65 and 66, which serve as their own view
 * types. A PayWeekCell gets type 32, 33 or 34, depending on whether its week has items, billable
 * items, or both. Subclasses create the holders for these types.
 */
package com.braredor.ui.payment.recurrent

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.ui.cell.LoadCell
import app.ui.cell.PayWeekCell
import app.util.extensions.hasBillableItems
import app.util.extensions.hasItems
import com.braredor.ui.list.ImageRow
import com.braredor.ui.list.ItemListAdapter
import com.braredor.ui.list.TextItem
import com.braredor.util.date.CalendarUtils2
import java.util.Calendar
import strings.StringIds

abstract class PaymentListRecurrentAdapter(items: MutableList<Any?>) : ItemListAdapter(items) {
    /**
     * A null key gives an empty label. For key 202415, the day is 15 and the year is 2024. The
     * year is shown only when it differs from the current calendar year.
     */
    fun formatDateLabel(integer: Int?, context: Context): String {
        integer ?: return ""
        val day = extractDay(integer).toString()
        val year = extractYear(integer)
        val label =
            if (CalendarUtils2.today.get(Calendar.YEAR) != year) {
                context.getString(StringIds.dateOtherYear, day, year.toString())
            } else {
                context.getString(StringIds.dateSameYear, day)
            }
        return label
    }

    // Keys are encoded as year * 100 + day.
    private fun extractDay(i: Int): Int = (i % 100)

    private fun extractYear(i: Int): Int = (i / 100)

    override fun getItemViewType(i: Int): Int {
        val item = getItem(i)
        // The markers are checked first, because they are Ints too and would otherwise become date
        // headers of type 16.
        if (item == LOADING || item == EMPTY_AMOUNT || item == LOAD_MORE) return (item as Int)
        if (item is Int) return 16
        if (item is PayWeekCell) {
            // A week with neither items nor billable items matches none of these checks and falls
            // through to the base type.
            if (item.payWeek.hasItems() && !item.payWeek.hasBillableItems()) return 32
            if (item.payWeek.hasItems() && item.payWeek.hasBillableItems()) return 33
            if (!item.payWeek.hasItems() && item.payWeek.hasBillableItems()) return 34
        }
        return super.getItemViewType(i)
    }

    override fun onBindViewHolder(h: RecyclerView.ViewHolder, position: Int) {
        val context = h.itemView.context
        val item = getItem(position)
        h.itemView.tag = item
        val dateHolder = h as? TextItem
        // Only TextItem holders get a label. For a non-Int item, that label is empty.
        dateHolder?.setLabel(formatDateLabel(item as? Int, context))
        val loadHolder = h as? ImageRow
        // ImageRow holders are always bound to a fresh LoadCell.
        loadHolder?.bindItem(LoadCell(), context)
    }

    override fun toString() = "PaymentListRecurrentAdapter()"

    companion object {
        private const val LOADING = 64
        private const val EMPTY_AMOUNT = 65
        private const val LOAD_MORE = 66
    }
}
