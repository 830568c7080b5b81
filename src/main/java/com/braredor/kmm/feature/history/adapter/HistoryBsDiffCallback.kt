/*
 * Lets a list differ match history items by subtitle and compare their contents by equality.
 */
package com.braredor.kmm.feature.history.adapter

import androidx.recyclerview.widget.DiffUtil
import com.braredor.kmm.feature.history.history.sybebex.HistoryItem
import ui.text.SubtitleProvider

class HistoryBsDiffCallback: DiffUtil.ItemCallback<HistoryItem>() {
    override fun areItemsTheSame(oldItem: HistoryItem, newItem: HistoryItem): Boolean {
        // Items that are not SubtitleProviders give null, so two such items count as the same.
        return (oldItem as? SubtitleProvider)?.subtitle == (newItem as? SubtitleProvider)?.subtitle
    }

    override fun areContentsTheSame(oldItem: HistoryItem, newItem: HistoryItem): Boolean {
        return oldItem == newItem
    }
}
