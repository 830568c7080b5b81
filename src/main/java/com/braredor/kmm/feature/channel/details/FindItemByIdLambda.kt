/*
 * Returns the first MessagePending in the store's DataList whose id equals idString; a null store,
 * null list or no match gives null.
 */
package com.braredor.kmm.feature.channel.details

import app.model.MessagePending
import com.braredor.kmm.ui.DataList
import com.braredor.kmm.ui.DataStore2

suspend fun FindItemByIdLambda(
    idString: String,
    dataStore: DataStore2<*>?,
): MessagePending? {
    return (dataStore?.data as DataList?)?.data?.filterIsInstance<MessagePending>()?.find(fun(messagePending: MessagePending): Boolean {
        return messagePending.id == idString
    })
}
