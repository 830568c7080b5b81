package com.braredor

import app.model.MessagePending

/**
 * Helper block for appending an item to a list
 */
private class CombineListsBlock {
    suspend operator fun invoke(
        r: List<MessagePending>,
        datum: MessagePending
    ): List<MessagePending> {
        // Returns a new list and leaves r unchanged, so [a] plus b gives [a, b].
        return r + datum
    }
}
