/*
 * Tells DiffUtil how to compare failed-history entries. Identity comes from the subtitle each item
 * exposes through SubtitleProvider, and content comes from equals.
 */
package com.braredor.kmm.feature.history.pa.failed

import androidx.recyclerview.widget.DiffUtil
import com.braredor.kmm.feature.history.history.pa.fail.FailedHistoryItem
import ui.text.SubtitleProvider

class FailedItemDiffCallback : DiffUtil.ItemCallback<FailedHistoryItem>() {
    override fun areItemsTheSame(oldItem: FailedHistoryItem, newItem: FailedHistoryItem): Boolean {
        return sameItem(oldItem, newItem)
    }

    override fun areContentsTheSame(oldItem: FailedHistoryItem, newItem: FailedHistoryItem): Boolean {
        return sameContents(oldItem, newItem)
    }

    private fun sameContents(oldItem: FailedHistoryItem, newItem: FailedHistoryItem): Boolean {
        return oldItem == newItem
    }

    private fun sameItem(oldItem: FailedHistoryItem, newItem: FailedHistoryItem): Boolean {
        // Items that are not SubtitleProvider give null here. Two such items, for example a Header
        // and a Load, therefore count as the same item, and areContentsTheSame then decides
        // through equals.
        val oldSubtitle = (oldItem as? SubtitleProvider)?.subtitle
        val newSubtitle = (newItem as? SubtitleProvider)?.subtitle
        return oldSubtitle == newSubtitle
    }
}
