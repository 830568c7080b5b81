/*
 * Tells DiffUtil how two snapshots of the place list differ; items are PlaceDataUI rows, LoadItem
 * cells or Int headers. DiffUtil pairs items with areItemsTheSame, checks each pair with
 * areContentsTheSame, and calls getChangePayload only for paired items whose contents changed. The
 * list it returns is what PlaceListAdapter's payload bind reads to redraw a row in place.
 */
package com.braredor.ui.place.list

import androidx.recyclerview.widget.DiffUtil
import com.braredor.ui.place.list.viewholder.PlaceDataUI
import app.ui.cell.LoadCell as LoadItem

class PlaceDiffCallback(private val oldList: List<Any>, private val newList: List<Any>) : DiffUtil.Callback() {

    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    /**
     * Places match by placeId alone, so two null ids also match. Any two LoadItems count as the
     * same item, and so do any two Ints whatever their values. Mixed types never match.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]
        return if (oldItem is PlaceDataUI && newItem is PlaceDataUI) {
            oldItem.placeId == newItem.placeId
        } else {
            when {
                oldItem is LoadItem && newItem is LoadItem -> true
                oldItem is Int && newItem is Int -> true
                else -> false
            }
        }
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]
        return if (oldItem is PlaceDataUI && newItem is PlaceDataUI) {
            oldItem == newItem
        } else {
            when {
                oldItem is LoadItem && newItem is LoadItem -> true
                oldItem is Int && newItem is Int -> {
                    // A header's content is judged by the items preceding it
                    if (oldItemPosition > 0 && newItemPosition > 0) {
                        return areContentsTheSame(oldItemPosition - 1, newItemPosition - 1)
                    }
                    oldItem == newItem
                }
                else -> false
            }
        }
    }

    /**
     * For two places this always returns a list, holding "place_content" when a displayed field
     * differs. Other kinds get DiffUtil's default null, which leads the adapter to a full bind.
     */
    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]
        return when {
            oldItem is PlaceDataUI && newItem is PlaceDataUI -> {
                ArrayList<String>().apply {
                    if (oldItem.titleText != newItem.titleText
                        || oldItem.subtitleText != newItem.subtitleText
                        || oldItem.progressBarVisibility != newItem.progressBarVisibility
                        || oldItem.validImageViewVisibility != newItem.validImageViewVisibility
                    ) {
                        add("place_content")
                    }
                }
            }
            else -> {
                super.getChangePayload(oldItemPosition, newItemPosition)
            }
        }
    }
}
