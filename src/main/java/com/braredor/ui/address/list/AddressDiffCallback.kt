/*
 * Compares two snapshots of a mixed address list for RecyclerView's DiffUtil. AddressCells are
 * matched by address id and other Cells by equality. Bare Ints away from the list ends take their
 * identity from their neighbours. getChangePayload reports which AddressCell parts changed as a
 * list of string keys, so the adapter can rebind part of a row instead of all of it.
 */
package com.braredor.ui.address.list

import androidx.recyclerview.widget.DiffUtil
import app.ui.cell.AddressCell
import app.ui.cell.Cell

class AddressDiffCallback(
    private val oldList: List<Any>,
    private val newList: List<Any>
) : DiffUtil.Callback() {

    /**
     * For AddressCells only id, editModePresent, current and loading are compared, so any other
     * difference leaves the row as it is. Two Ints always count as unchanged.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldList[oldItemPosition]
        val new = newList[newItemPosition]

        return when {
            old is AddressCell && new is AddressCell -> {
                when {
                    old.address.id != new.address.id -> false
                    old.editModePresent != new.editModePresent -> false
                    old.current != new.current -> false
                    old.loading != new.loading -> false
                    else -> true
                }
            }
            old is Cell && new is Cell -> old == new
            old is kotlin.Int && new is kotlin.Int -> true
            else -> false
        }
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldList[oldItemPosition]
        val new = newList[newItemPosition]

        return when {
            old is AddressCell && new is AddressCell -> old.address.id == new.address.id
            // Any two non-address Cells count as the same item; areContentsTheSame then uses
            // equality to decide whether to rebind.
            old is Cell && new is Cell -> true
            // Away from the list edges, an int item is the same when both its neighbours are
            old is kotlin.Int && new is kotlin.Int -> when {
                // Position 0 and the last two positions compare values, which keeps the neighbour
                // lookups inside both lists. Interior ints are matched on their neighbours alone:
                // for old [1, 7, 3, a, b] and new [1, 9, 3, a, b] at position 1, the neighbours
                // give 1 == 1 and 3 == 3, so 7 and 9 count as the same item.
                oldItemPosition <= 0 || newItemPosition <= 0 -> old == new
                oldItemPosition >= (getOldListSize() - 2) || newItemPosition >= (getNewListSize() - 2) -> old == new
                else -> {
                    neighbourSame(oldItemPosition - 1, newItemPosition - 1)
                            && neighbourSame(oldItemPosition + 1, newItemPosition + 1)
                }
            }
            else -> false
        }
    }

    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        val old = oldList[oldItemPosition]
        val new = newList[newItemPosition]

        return when {
            // Loading and current share one key, and the when adds it once even if both differ. A
            // change to none of the four fields yields an empty list.
            old is AddressCell && new is AddressCell -> mutableListOf<String>().also { payload ->
                when {
                    old.loading != new.loading -> payload.add("address_mode")
                    old.current != new.current -> payload.add("address_mode")
                }
                when {
                    old.editModePresent != new.editModePresent -> payload.add("address_state")
                }
                when {
                    old.address.id != new.address.id -> payload.add("address_content")
                }
            }
            else -> return super.getChangePayload(oldItemPosition, newItemPosition)
        }
    }

    /**
     * Two ints compare by value. Anything else defers to areItemsTheSame, whose int branch is not
     * reached from here, so the calls nest at most one level.
     */
    private fun neighbourSame(oldPos: kotlin.Int, newPos: kotlin.Int): Boolean {
        val old = oldList[oldPos]
        val new = newList[newPos]
        return if (old is kotlin.Int && new is kotlin.Int) old == new else areItemsTheSame(oldPos, newPos)
    }

    override fun getOldListSize(): kotlin.Int = oldList.size

    override fun getNewListSize(): kotlin.Int = newList.size

}
