/*
 * Stores chat messages that were fetched from outside the database: the page's entries are merged
 * into the stored list using the request pagination, and each message is upserted with the source
 * expands.
 */
package com.braredor.kmm.repository.message.chat.get

import app.contacts.DataFetcher
import app.model.InfoList
import com.braredor.kmm.data.config.MessageConfigs
import com.braredor.kmm.db.update.ItemUpserter2
import com.braredor.kmm.db.update.StringListEditor
import com.braredor.kmm.repository.data.getter.DataGetter
import com.braredor.kmm.repository.data.getter.DataSource
import app.dao.DaoProvider

internal class ChatMessageCacheWriter(
    private val params: MessageConfigs.GetParams,
    private val daoProvider: DaoProvider
) : DataFetcher {
    override suspend fun fetch(fetchResult: DataGetter.FetchResult) {
        // Results that came from the database are already stored, so they are not written back;
        // null data is also skipped.
        if (fetchResult.origin == DataSource.DB) return
        val data = fetchResult.data ?: return
        StringListEditor.mergeEntries(daoProvider, data as InfoList?, params.pagination) { message ->
            ItemUpserter2.upsert(daoProvider, message, params.value.source)
        }
    }
}
