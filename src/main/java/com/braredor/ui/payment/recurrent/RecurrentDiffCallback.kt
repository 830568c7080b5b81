/*
 * Lets DiffUtil compare two mixed adapter lists of Int keys and PayWeekCell rows. Ints match by
 * value. Two cells are the same item when their week ids match, and unchanged when their
 * unpaid-day and charge data ids match.
 */
package com.braredor.ui.payment.recurrent

import androidx.recyclerview.widget.DiffUtil
import app.ui.cell.PayWeekCell

class RecurrentDiffCallback(private val oldList: List<Any?>, private val newList: List<Any?>) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldList.size
    override fun getNewListSize(): Int = newList.size
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldList[oldItemPosition]
        val new = newList[newItemPosition]

        if (old is PayWeekCell && new is PayWeekCell) {
            // When both weeks have null unpaidDays, the two values count as equal. When only one
            // week has null, the cell counts as changed. The same rule holds for charges.
            val isDataEquals = old.payWeek.unpaidDays?.dataIds == new.payWeek.unpaidDays?.dataIds
            val isChargeEquals = old.payWeek.charges?.dataIds == new.payWeek.charges?.dataIds
            return isDataEquals && isChargeEquals
        }

        if (old is Int && new is Int) {
            return old == new
        }

        // Any other pair, such as an Int against a cell or a null item, is reported as different.
        return false
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldList[oldItemPosition]
        val new = newList[newItemPosition]

        if (old is Int && new is Int) {
            return old == new
        }

        if (old is PayWeekCell && new is PayWeekCell) {
            return old.payWeek.id == new.payWeek.id
        }

        return false
    }
}
