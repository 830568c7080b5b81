/*
 * Orders messages newest first by comparing their createdAt timestamps with the arguments swapped,
 * so later timestamps come first.
 */
package com.braredor

import app.model.Message
import com.braredor.kmm.util.ComparableUtils

class TimestampDescendingComparator: Comparator<Message> {
        override fun compare(
            first: Message,
            second: Message
        ): Int {
            return ComparableUtils.toTimestamp(second.createdAt).compareTo(ComparableUtils.toTimestamp(first.createdAt))
        }
    }
