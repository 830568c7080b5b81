/*
 * Maps a list of address cells, status cells and bare Ints onto RecyclerView rows. getItemViewType
 * turns each item into a number, and onCreateViewHolder builds the matching view holder for that
 * number and attaches the listener once. The bind methods hand each holder the item cast to the
 * cell type it expects. Partial binds forward string-list payloads to address rows only, and
 * AddressListListener routes the row callbacks into the screen's own actions.
 */
package com.braredor.ui.address.list

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.cell.AddressCell
import app.ui.cell.Cell
import app.ui.cell.ErrorCell
import app.ui.cell.LoadCell
import app.ui.cell.TextCell
import com.braredor.ui.address.AddressCellView
import com.braredor.ui.list.ImageRow
import com.braredor.ui.list.ItemListAdapter
import com.braredor.ui.list.ListItemView
import com.braredor.ui.util.createHeaderViewHolder
import com.braredor.ui.util.createItemViewHolder

class AddressListAdapter(
    items: List<Any>,
    private val listener: AddressListListener
) : ItemListAdapter(items) {

    /**
     * An Int item can be drawn only when its value is a type onCreateViewHolder handles, such as
     * 33 for a header or 35 for an item row; any other value throws there.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val item = getItem(position)) {
            is AddressCell -> 1
            // Plain ints in the list are their own view type
            is kotlin.Int -> item
            is Cell -> when (item) {
                is TextCell, is LoadCell -> 49
                is ErrorCell -> 50
                else -> super.getItemViewType(position)
            }
            else -> super.getItemViewType(position)
        }
    }

    override fun onBindViewHolder(h: RecyclerView.ViewHolder, position: Int) {
        // Each holder uses only the cast that matches its class. A TextCell shares type 49 with
        // LoadCell, so its ImageRow receives null from the LoadCell cast.
        val context = h.itemView.context
        (h as? AddressCellView)?.bindCell(getItem(position) as? AddressCell, context)
        (h as? ImageRow)?.bindItem(items[position] as? LoadCell, context)
        (h as? ListItemView)?.bindItem(items[position] as? ErrorCell, context)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Unmapped types throw here, so every number getItemViewType can return, including super's
        // results and Int values, needs a branch.
        val h: RecyclerView.ViewHolder = when (viewType) {
            33 -> parent.createHeaderViewHolder()
            35 -> parent.createItemViewHolder()
            1 -> AddressCellView.FACTORY.create(parent)
            49 -> ImageRow.FACTORY.create(parent)
            50 -> ListItemView.FACTORY.create(parent)
            else -> throw IllegalStateException("End of adapter reach ${AddressListAdapter::class.java.simpleName} for viewType $viewType")
        }

        (h as? AddressCellView)?.bindListener(listener)
        (h as? ListItemView)?.bindClickListener(listener)

        // The listener is bound at creation and not on each bind, so a recycled holder keeps the
        // listener it was created with.
        return h
    }

    override fun onBindViewHolder(h: RecyclerView.ViewHolder, position: Int, payloads: List<Any>) {
        when {
            // No payload means a full rebind; this also covers the null payload that non-address
            // rows get from the diff.
            payloads.isEmpty() -> {
                onBindViewHolder(h, position)
            }
            else -> {
                val context = h.itemView.context
                // Several payloads can arrive for one bind. Each List is applied in turn to
                // address rows with nulls dropped, and other payload kinds or holder types are
                // ignored.
                payloads.forEach { payload ->
                    when (payload) {
                        is List<*> -> (h as? AddressCellView)?.bindCellPayload(
                            items[position] as? AddressCell,
                            context,
                            payload.filterNotNull()
                        )
                    }
                }
            }
        }
    }

    override fun toString(): String = "AddressListAdapter()"

    interface AddressListListener : AddressCellView.AddressCellListener, ListItemView.ItemClickListener {
        // The address list screen's names: a tap selects the address, the swipe action deletes it,
        // the error row retries, and the footer row loads again.
        fun onAddressSelect(addressCell: AddressCell)

        fun onSwipe(addressCell: AddressCell)

        fun onRetry()

        fun onArgBack()

        /**
         * These default bodies route the cell-view callbacks to the screen methods, so
         * implementers write onAddressSelect, onSwipe and onRetry instead of overriding these.
         */
        override fun onItemClick(cell: AddressCell) = onAddressSelect(cell)

        override fun onActionClick(cell: AddressCell) = onSwipe(cell)

        override fun onPress() = onRetry()
    }

    companion object
}
