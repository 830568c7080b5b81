/*
 * Tells DiffUtil how two lists of ImageUrl items differ. Items are matched by their image id, and
 * a matched pair counts as unchanged only if the two are equal as whole objects.
 */
package com.braredor.ui

import androidx.recyclerview.widget.DiffUtil
import image.ImageUrl

class ListDiffCallback(
    private val oldList: List<*>,
    private val newList: List<*>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    /**
     * Compares whole items with equals, as opposed to the id-only check in areItemsTheSame.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition] == newList[newItemPosition]
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Both lists must hold only non-null ImageUrl values, or this cast throws. DiffUtil calls
        // areContentsTheSame only for pairs this method reports as the same.
        val oldItem = oldList[oldItemPosition] as ImageUrl
        val newItem = newList[newItemPosition] as ImageUrl
        return oldItem.imageInfo.id == newItem.imageInfo.id
    }
}
