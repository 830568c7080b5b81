package com.braredor.ui.subscription.renewal

import androidx.recyclerview.widget.DiffUtil

class SubscriptionDiffCallback(
    private val oldList: List<RenewalUiState>,
    private val newList: List<RenewalUiState>,
) : DiffUtil.Callback() {
    override fun getOldListSize() = oldList.size
    override fun getNewListSize() = newList.size
    // Items are the same when they are the same kind of UI state
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        oldList[oldItemPosition]::class.java == newList[newItemPosition]::class.java
    /**
     * Data class equality compares every constructor field, so any changed value marks the item's
     * content as changed.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) = oldList[oldItemPosition] == newList[newItemPosition]
}
