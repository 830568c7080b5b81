/*
 * Persists a fetch result into local storage through mergeEntries, using the request's pagination
 * and handing each entry to SybebexUpdater with the source expand setting; results read from the
 * database are skipped.
 */
package com.braredor.kmm.repository.chat.get

import com.braredor.kmm.data.config.ChatRepositoryConfigs.ChatGetChatPAParams
import com.braredor.kmm.db.update.SybebexUpdater
import com.braredor.kmm.db.update.mergeEntries
import com.braredor.kmm.repository.data.getter.DataGetter
import com.braredor.kmm.repository.data.getter.DataSource
import app.contacts.DataFetcher
import app.dao.DaoProvider
import app.model.InfoList

class ChatDbSaver(
    private val params: ChatGetChatPAParams,
    private val daoProvider: DaoProvider
) : DataFetcher {

    override suspend fun fetch(result: DataGetter.FetchResult) {
        // Data that came from the database is already stored, so nothing is written back for it.
        if (result.origin == DataSource.DB) {
            return
        }
        // Null data writes nothing; non-null data must be an InfoList or the cast throws
        // ClassCastException.
        result.data?.let { data ->
            (data as InfoList).let { infoList ->

                daoProvider.mergeEntries(infoList, params.pagination) {
                    SybebexUpdater.update(daoProvider, it, params.expand.source)
                }
            }
        }
    }

}
