package com.braredor.ui.application.list

import androidx.recyclerview.widget.DiffUtil
import com.braredor.data.application.ApplicationModel

/** Rows are the same application by id, or the same header, separator or trailing row by kind. */
class ApplicationListDiffCallback(private val oldItems: List<Any>, private val newItems: List<Any>) : DiffUtil.Callback() {
    override fun getOldListSize() = oldItems.size

    override fun getNewListSize() = newItems.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldItems[oldItemPosition]
        val new = newItems[newItemPosition]
        return if (old is ApplicationModel && new is ApplicationModel) old.id == new.id
        else old.javaClass == new.javaClass && (old !is String && old !is Int || old == new)
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        oldItems[oldItemPosition] == newItems[newItemPosition]
}
