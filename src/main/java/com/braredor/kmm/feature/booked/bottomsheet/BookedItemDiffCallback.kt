/*
 * Decides for list diffing whether two book rows are one entry, by subtitle, and whether their
 * contents match, by equality.
 */
package com.braredor.kmm.feature.booked.bottomsheet

import androidx.recyclerview.widget.DiffUtil
import com.braredor.kmm.feature.history.book.list.sybebex.BookItem
import ui.text.SubtitleProvider

internal class BookedItemDiffCallback  : DiffUtil.ItemCallback<BookItem>(){

    override fun areItemsTheSame(oldItem: BookItem, newItem: BookItem): Boolean {
        // Non-SubtitleProvider items yield null, so two such items match.
        val oldSub = (oldItem as? SubtitleProvider)?.subtitle
        val newSub = (newItem as? SubtitleProvider)?.subtitle
        return oldSub == newSub
    }

    override fun areContentsTheSame(oldItem: BookItem, newItem: BookItem): Boolean {
        return oldItem == newItem
    }

}
