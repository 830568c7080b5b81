/*
 * Tells DiffUtil how two lists of mixed row types differ, so a list of children and cells can
 * update without a full redraw. DiffUtil first asks areItemsTheSame to pair old and new rows, then
 * asks areContentsTheSame only for paired rows. Each method picks a rule by checking the runtime
 * types of both rows. Rows whose types differ are never paired.
 */
package com.braredor.ui.child

import app.model.Child
import androidx.recyclerview.widget.DiffUtil
import app.util.extensions.isSameAmount
import app.util.extensions.isSameCurrency
import app.util.extensions.isSameDateRange
import app.ui.cell.Cell
import app.ui.cell.ChildPACell

class ChildDiffCallback(private val oldList: List<Any?>, private val newList: List<Any?>) : DiffUtil.Callback() {
    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    /**
     * Two children count as unchanged only when the amount, the date range and the currency all
     * match. Other fields, such as the name, are not compared.
     */
    private fun isSameContent(a: Child, b: Child): Boolean {
        return isSameAmount(a, b)
                && isSameDateRange(a, b)
                && isSameCurrency(a, b)
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldList[oldItemPosition]
        val new = newList[newItemPosition]
        // The ChildPACell branch comes before the Cell branch, so such a cell is compared by its
        // child's data. Strings and Ints can return true here because they were only paired when
        // they were equal.
        return if (old is ChildPACell && new is ChildPACell) {
            old.current == new.current && isSameContent(old.child, new.child)
        } else if (old is Child && new is Child) {
            isSameContent(old, new)
        } else if (old is Cell && new is Cell) {
            old == new
        } else if (old is String && new is String) {
            true
        } else if (old is Int && new is Int) {
            true
        } else {
            false
        }
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldList[oldItemPosition]
        val new = newList[newItemPosition]
        return if (old is ChildPACell && new is ChildPACell) {
            old.child.id == new.child.id
        } else if (old is Child && new is Child) {
            old.id == new.id
        } else if (old is Int && new is Int) {
            old == new
        } else if (old is String && new is String) {
            old == new
        } else if (old is Cell && new is Cell) {
            // Any two Cells at any positions count as the same row, so a Cell change shows up only
            // through the equality check in areContentsTheSame.
            true
        } else {
            false
        }
    }
}
