/*
 * Orders Message items by a key derived from each createdAt, largest key first.
 */
package com.braredor.kmm.feature.channel.details

import com.braredor.kmm.util.sortKey
import java.util.Comparator
import kotlin.comparisons.compareValues
import app.model.Message

// Sorts newest first.
internal class ItemComparator : Comparator<Message> {
    /**
     * Comparing o2's key against o1's reverses the natural order, so larger keys sort earlier.
     */
    override fun compare(o1: Message, o2: Message) =
        compareValues(sortKey(o2.createdAt), sortKey(o1.createdAt))
}
