/*
 * Persists a fetch result through mergeEntries with the request's pagination, handing each entry
 * to ChannelUpdater with the source expand setting.
 */
package com.braredor.kmm.repository.chat.get

import com.braredor.kmm.data.config.ChatRepositoryConfigs.ChatGetChatPASybebexParams
import com.braredor.kmm.db.update.ChannelUpdater
import com.braredor.kmm.db.update.mergeEntries
import com.braredor.kmm.repository.data.getter.DataGetter
import com.braredor.kmm.repository.data.getter.DataSource
import app.contacts.DataFetcher
import app.dao.DaoProvider
import app.model.InfoList

class SybebexChatDbSaver(
    private val params: ChatGetChatPASybebexParams,
    private val daoProvider: DaoProvider
) : DataFetcher {

    override suspend fun fetch(result: DataGetter.FetchResult) {
        // Results that came from the database are skipped, so stored pages are not merged into
        // themselves.
        if (result.origin == DataSource.DB) {
            return
        }
        // Null data writes nothing; data of any type other than InfoList fails the cast.
        result.data?.let { data ->
            (data as InfoList).let { infoList ->
                daoProvider.mergeEntries(infoList, params.pagination) {
                    ChannelUpdater.update(daoProvider, it, params.expand.source)
                }
            }
        }
    }
}
