package com.braredor.kmm.feature.channel.details

import app.model.MessageChat

internal class ChannelFilterLambda {
    // Drops any message with the same identifier, then appends the new one
    operator fun invoke(list: List<MessageChat>, i: MessageChat): List<MessageChat> {
        // For example, [a(1), b(2)] with new b'(2) gives [a(1), b'(2)], with the replacement
        // placed last.
        return list.filter { c -> c.identifier != i.identifier }+i
    }
}
