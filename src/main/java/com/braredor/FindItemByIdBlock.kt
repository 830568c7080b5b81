/*
 * Returns the first pending message with the given id from a data store's list, or null when the
 * store, its list or a match is missing.
 */
package com.braredor

import com.braredor.kmm.ui.DataList
import com.braredor.kmm.ui.DataStore2
import app.model.MessagePending

/**
 * Helper block for finding item by ID
 */
private class FindItemByIdBlock {
    suspend operator fun invoke(
        id: String,
        dataStore: DataStore2<*>?
    ): MessagePending? = ((dataStore?.data as DataList?)?.data as List<MessagePending>?)?.find {
        it.id == id
    }
}
