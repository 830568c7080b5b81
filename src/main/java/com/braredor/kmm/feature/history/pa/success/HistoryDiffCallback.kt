/*
 * Tells DiffUtil how to match PaSuccessItem entries between list updates: identity comes from the
 * subtitle, and content comes from plain equality.
 */
package com.braredor.kmm.feature.history.pa.success

import androidx.recyclerview.widget.DiffUtil
import com.braredor.kmm.feature.history.history.past.success.PaSuccessItem
import ui.text.SubtitleProvider

internal class HistoryDiffCallback : DiffUtil.ItemCallback<PaSuccessItem>() {

    // Items are the same when both provide the same subtitle
    override fun areItemsTheSame(oldItem: PaSuccessItem, newItem: PaSuccessItem): Boolean {
        // An item that does not implement SubtitleProvider gives null, so any two such items count
        // as the same item.
        val oldId = (oldItem as? SubtitleProvider)?.subtitle
        val newId = (newItem as? SubtitleProvider)?.subtitle

        return oldId == newId
    }

    override fun areContentsTheSame(oldItem: PaSuccessItem, newItem: PaSuccessItem): Boolean {
        return oldItem == newItem
    }
}
