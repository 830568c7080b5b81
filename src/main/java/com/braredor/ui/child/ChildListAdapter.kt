/*
 * Turns a mixed list of child entries into RecyclerView rows: the item's type picks a view type,
 * the view type picks a holder, and each new holder is given the one ChildListener. getItem
 * returns the Int 32 for any position past the end of items, and getItemViewType uses that Int as
 * the view type, so the extra row added by hasFooter is built as view type 32.
 */
package com.braredor.ui.child

import app.model.Child
import app.ui.cell.ChildPACell
import app.ui.holder2.CardHolder
import app.ui.holder2.Clickable
import childui.AddChildUI
import child.ui.ChildDataUI
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.braredor.kmm.client.remote.RemoteUrls
import com.braredor.ui.list.ItemListAdapter
import com.braredor.ui.util.createFooterViewHolder

class ChildListAdapter(
    items: List<Any>,
    private val requestConfig: RemoteUrls,
    private val compact: Boolean,
    private val hasFooter: Boolean,
    private val listener: ChildListener
) : ItemListAdapter(items) {

    /**
     * Joins the card and click listener interfaces so that one object can be passed to both kinds
     * of holder in onCreateViewHolder.
     */
    interface ChildListener : CardHolder.CardListener, Clickable.ClickListener

    companion object {}

    // View types: 16 = child card, 32 = add item, 37 = footer
    override fun getItem(position: Int): Any? =
        if (position < items.size) items[position]
        else 32

    /**
     * With three items and hasFooter true this returns 4, and position 3 gets 32 from getItem.
     */
    override fun getItemCount(): Int = items.size + if (hasFooter) 1 else 0

    /**
     * An Int item is used as its own view type, every child model maps to 16, and any other object
     * falls back to 32.
     */
    override fun getItemViewType(position: Int): Int =
        when (val item = getItem(position)) {
            is Int -> item
            is Child -> 16
            is ChildPACell -> 16
            is ChildDataUI -> 16
            is AddChildUI -> 32
            else -> 32
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val context = holder.itemView.context
        val item = getItem(position)

        // Only card holders are bound, and each one gets the item through two safe casts, so a
        // cast that does not match passes null to that bind call.
        if (holder is CardHolder) holder.bindRequest(item as? ChildPACell, context, requestConfig)
        if (holder is CardHolder) holder.bindItem(item as? ChildDataUI, context)
    }

    /**
     * A view type other than 16, 32 or 37 throws IllegalStateException through error().
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder =
        when (viewType) {
            16 -> CardHolder.factory.create(parent, compact)
            32 -> Clickable.factory.create(parent)
            37 -> createFooterViewHolder(parent)
            else -> error("End of adapter reach ${ChildListAdapter::class.java.simpleName} for viewType $viewType")
        }.apply {
            // The same listener goes to whichever holder kind was created, so one object receives
            // both the card callbacks and the click callbacks.
            if (this is CardHolder) setListener(listener)
            if (this is Clickable) setClickListener(listener)
        }

    override fun toString(): String {
        return "ChildListAdapter()"
    }
}
