package com.braredor.kmm.feature.applied.bottomsheet

import androidx.recyclerview.widget.DiffUtil
import com.braredor.kmm.feature.history.apply.list.sybebex.ApplyListItems

internal class AppliedBsItemDiffCallback : DiffUtil.ItemCallback<ApplyListItems>() {
    override fun areItemsTheSame(oldItem: ApplyListItems, newItem: ApplyListItems): Boolean {
        // Identity is the subtitle alone, so an item whose other fields change is rebound in place
        // rather than removed and reinserted.
        return oldItem.subtitle == newItem.subtitle
    }

    override fun areContentsTheSame(oldItem: ApplyListItems, newItem: ApplyListItems): Boolean {
        // Relies on the equality of ApplyListItems; any difference it reports triggers a rebind.
        return oldItem == newItem
    }
}
