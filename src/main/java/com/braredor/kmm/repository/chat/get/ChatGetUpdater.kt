/*
 * Writes server responses into the database. Results read from the database are skipped, and a
 * non-null InfoList is merged with the request's pagination, with the source-side ChannelExpand
 * applied to each channel.
 */
package com.braredor.kmm.repository.chat.get

import app.model.InfoList
import app.dao.DaoProvider
import com.braredor.kmm.data.config.ChatRepositoryConfigs.ChatGetChatBSParams
import com.braredor.kmm.db.update.ExpandsUpdater
import com.braredor.kmm.db.update.StringListEditor
import com.braredor.kmm.repository.data.getter.DataGetter
import com.braredor.kmm.repository.data.getter.DataSource
import app.expand.ChannelExpand
import app.contacts.DataUpdater

/**
 * Mise à jour de la BD, après la réponse serveur
 */
class ChatGetUpdater(
    private val params: ChatGetChatBSParams,
    private val daoProvider: DaoProvider,
) : DataUpdater {
    override suspend fun fetch(result: DataGetter.FetchResult) {

        // Skipping DB-origin results keeps a local read from being written back into the database.
        if (result.origin == DataSource.DB) return

        (result.data as InfoList?)?.let {
            StringListEditor.mergeEntries(
                daoProvider,
                it,
                params.pagination,
            ) { channel ->
                ExpandsUpdater.applyExpands(daoProvider, channel, params.expand.source as ChannelExpand)
            }
        }
    }
}
