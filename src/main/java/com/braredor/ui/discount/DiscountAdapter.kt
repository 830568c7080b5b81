package com.braredor.ui.discount

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.model.Discount
import com.braredor.R

/**
 * The discounts dialog's list: discounts, with a separator entry (an Int) between them. The
 * discount the page already applies (currentDiscountId) is shown selected.
 */
class DiscountAdapter(
    items: MutableList<Any>,
    private val mode: String?,
    private val currentDiscountId: Int?,
    private val listener: DiscountClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface DiscountClickListener {
        fun onDiscountClicked(discount: Discount)
        fun onSearchText(text: String)
    }

    var items: List<Any> = items
        private set

    fun setItems(newItems: List<Any>, diff: DiffUtil.DiffResult) {
        items = newItems
        diff.dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = if (items[position] is Discount) TYPE_DISCOUNT else TYPE_SEPARATOR

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == TYPE_DISCOUNT) DiscountHolder(inflater.inflate(R.layout.item_discount, parent, false))
        else object : RecyclerView.ViewHolder(inflater.inflate(R.layout.divider_full_item, parent, false)) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val discount = items[position] as? Discount ?: return
        (holder as DiscountHolder).bind(discount)
    }

    private inner class DiscountHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val codeText: TextView = view.findViewById(R.id.text_discount_code)
        private val amountText: TextView = view.findViewById(R.id.text_discount_amount)

        fun bind(discount: Discount) {
            codeText.text = discount.code
            amountText.text = discount.amountOff?.let { "-${it / 100.0} ${discount.currency ?: ""}" }
                ?: discount.percentOff?.let { "-$it %" }
            itemView.isSelected = discount.id == currentDiscountId?.toString()
            itemView.isEnabled = mode == "all" || discount.type == mode
            itemView.setOnClickListener { listener.onDiscountClicked(discount) }
        }
    }

    private companion object {
        const val TYPE_DISCOUNT = 0
        const val TYPE_SEPARATOR = 1
    }
}

/** Discounts are the same by id, separators by value. */
class DiscountDiffCallback(private val oldList: List<Any>, private val newList: List<Any>) : DiffUtil.Callback() {
    override fun getOldListSize(): Int = oldList.size
    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldList[oldItemPosition]
        val new = newList[newItemPosition]
        return if (old is Discount && new is Discount) old.id == new.id else old == new
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition] == newList[newItemPosition]
}
