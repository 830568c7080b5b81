/*
 * Turns a mixed list of cells into rows of four view types. Cell subtypes map to the image, error
 * or happy-end rows, and ReferralCell maps to a likeable row. Like toggles from those rows go to
 * the ItemListener given at construction. Updates come through submit with a precomputed diff, and
 * list payloads rebind only the likeable rows.
 */
package com.braredor.ui.community.scan

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.cell.Cell
import app.ui.cell.ErrorCell
import app.ui.cell.HappyEndCell
import app.ui.cell.LoadCell
import app.ui.cell.ReferralCell
import app.ui.cell.TextCell
import com.braredor.kmm.client.remote.RemoteUrls
import com.braredor.ui.community.viewholder.LikeableItemHolder
import com.braredor.ui.list.ImageRow
import com.braredor.ui.list.ItemListAdapter
import com.braredor.ui.list.LinkTextRow
import com.braredor.ui.list.ListItemView

class CommunityScanAdapter(
    list: ArrayList<Any>,
    private val config: RemoteUrls,
    private val listener: ItemListener
) :
    ItemListAdapter(list) {

    companion object {
        /**
         * These view-type ids are read by both getItemViewType and onCreateViewHolder and must
         * stay distinct.
         */
        const val VIEW_TYPE_CELL: Int = 10
        const val VIEW_TYPE_ERROR_CELL: Int = 11
        const val VIEW_TYPE_HAPPY_END_CELL: Int = 12
        const val VIEW_TYPE_SHARE_CELL: Int = 16
    }

    interface ItemListener : LikeableItemHolder.OnLikeListener

    /** The listener form of the scan fragment: a toggled like reaches it as a checked cell. */
    interface Listener : ItemListener {
        fun onCellChecked(cell: ReferralCell, isChecked: Boolean)

        /**
         * Implementers only supply onCellChecked, since every like toggle is forwarded to it.
         */
        override fun onLikeToggled(data: ReferralCell, toggled: Boolean) = onCellChecked(data, toggled)
    }

    /**
     * Hands the new list and an already computed DiffResult to submitList, so no diff is worked
     * out here.
     */
    fun submit(list: List<Any?>, diff: androidx.recyclerview.widget.DiffUtil.DiffResult) = submitList(list, diff)

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        // TextCell and LoadCell share one view type. Items that are neither Cell nor ReferralCell
        // fall back to the base adapter's type.
        return if (item is Cell) {
            when (item) {
                is TextCell,
                is LoadCell -> VIEW_TYPE_CELL

                is ErrorCell -> VIEW_TYPE_ERROR_CELL
                is HappyEndCell -> VIEW_TYPE_HAPPY_END_CELL
            }
        } else if (item is ReferralCell) {
            VIEW_TYPE_SHARE_CELL
        } else {
            super.getItemViewType(position)
        }
    }

    /**
     * Each holder type gets the item cast to what it binds, or null when the item is another type.
     * An ImageRow at a TextCell position, for example, receives null.
     */
    override fun onBindViewHolder(h: RecyclerView.ViewHolder, position: Int) {
        val context = h.itemView.context
        val item = items[position]

        (h as? LikeableItemHolder)?.bind(item as? ReferralCell, context, config)
        (h as? ImageRow)?.bindItem(items[position] as? LoadCell, context)
        (h as? ListItemView)?.bindItem(items[position] as? ErrorCell, context)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder = when (viewType) {
            VIEW_TYPE_SHARE_CELL -> LikeableItemHolder.FACTORY.create(parent)
            VIEW_TYPE_CELL -> ImageRow.FACTORY.create(parent)
            VIEW_TYPE_ERROR_CELL -> ListItemView.FACTORY.create(parent)
            VIEW_TYPE_HAPPY_END_CELL -> LinkTextRow.FACTORY.create(parent)
            else -> throw IllegalStateException(
                "End of adapter reach ${CommunityScanAdapter::class.java.simpleName} for viewType $viewType"
            )
        }
        (holder as? LikeableItemHolder)?.setOnClickListener2(listener)
        return holder
    }

    override fun onBindViewHolder(h: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        val context = h.itemView.context
        // With no payloads the row gets a full bind.
        if (payloads.isEmpty()) {
            onBindViewHolder(h, position)
        } else {
            for (payload in payloads) {
                // Only List payloads are used, with null entries dropped, and each one triggers
                // its own bindWithPayloads. Other payload kinds are ignored.
                if (payload is List<*>) {
                    val item = items[position]
                    (h as? LikeableItemHolder)?.bindWithPayloads(
                        item as? ReferralCell,
                        context,
                        payload.filterNotNull(),
                        config
                    )
                }
            }
        }
    }


    override fun toString(): String {
        // The text is fixed and shows none of the adapter's contents.
        return "CommunityScanAdapter()"
    }
}
