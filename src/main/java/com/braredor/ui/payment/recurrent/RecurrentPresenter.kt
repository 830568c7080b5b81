/*
 * Extends the recurrent list adapter with day rows: view types 32, 33 and 34 all inflate the same
 * day layout into a DayViewHolder, and 16, 64 and 65 come from shared row factories. On bind, the
 * item is stored as the row's tag and the parent adapter binds first. Both binders of a day row
 * then get the item as a PayWeekCell, or null when it is some other type.
 */
package com.braredor.ui.payment.recurrent

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.cell.PayWeekCell
import com.braredor.ui.list.ImageRow
import com.braredor.ui.list.ListItemView
import com.braredor.ui.list.TextItem
import com.braredor.ui.payment.viewholder.daylist.DaySlotHolder
import com.braredor.ui.payment.viewholder.daylist.PaidChargeHolder
import com.braredor.ui.util.inflate2
import payment.Layouts

class RecurrentPresenter(items: ArrayList<Any?>) : PaymentListRecurrentAdapter(items) {

    override fun onBindViewHolder(h: RecyclerView.ViewHolder, i: Int) {
        val context = h.itemView.context as Context
        val item = getItem(i)
        h.itemView.tag = item

        super.onBindViewHolder(h, i)
        val holder = (h as? DayViewHolder)

        holder?.headerBinder?.bind(item as? PayWeekCell, context)
        holder?.detailBinder?.bind(item as? PayWeekCell, context)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = when (viewType) {
        32, 33, 34 -> {
            DayViewHolder(parent.inflate2(Layouts.item_payment_day))
        }
        16 -> TextItem.FACTORY.create(parent)
        64 -> ImageRow.FACTORY.create(parent)
        65 -> ListItemView.FACTORY.create(parent)

        else -> throw IllegalStateException("End of adapter reach ${RecurrentPresenter::class.java.simpleName} for viewType $viewType")
    }

    inner class DayViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Lazy, so each binder is built on the first bind of its row and reused when the row is
         * recycled.
         */
        val headerBinder: DaySlotHolder.DaySlotHolderImpl by lazy {
            DaySlotHolder.DaySlotHolderImpl(view)
        }

        val detailBinder: PaidChargeHolder.ChargeHolderImpl by lazy {
            PaidChargeHolder.ChargeHolderImpl(view)
        }
    }
}
