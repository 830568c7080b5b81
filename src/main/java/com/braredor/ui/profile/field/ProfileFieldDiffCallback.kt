/*
 * Tells DiffUtil how to match and compare the mixed items of a profile field list, which holds
 * pictures, cells and strings in one List<Any?>.
 */
package com.braredor.ui.profile.field

import androidx.recyclerview.widget.DiffUtil
import app.model.Picture
import app.ui.cell.Cell

class ProfileFieldDiffCallback(
    private val oldList: List<Any?>,
    private val newList: List<Any?>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldList.size
    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]

        return when {
            // Pictures are the same item when their ids match, even if other content changed.
            oldItem is Picture && newItem is Picture ->
                oldItem.id == newItem.id

            // Any two cells count as the same item, so only areContentsTheSame decides a rebind;
            // mixed types, nulls and strings never match.
            oldItem is Cell && newItem is Cell ->
                true

            else -> false
        }
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]

        return when {
            oldItem is Picture && newItem is Picture ->
                oldItem == newItem

            oldItem is Cell && newItem is Cell ->
                oldItem == newItem

            oldItem is String && newItem is String ->
                true

            else -> false
        }
    }

}
