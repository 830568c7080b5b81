/*
 * Reads one page of chat messages from the local database for the list stored under params.path,
 * using the configured limit and pagination, and loads each entry through a link query with the
 * front expands.
 */
package com.braredor.kmm.repository.message.chat.get

import app.dao.DaoProvider
import app.model.InfoList
import app.model.MessageChat
import com.braredor.kmm.data.config.MessageConfigs
import com.braredor.kmm.db.query.LinkExpandQuery
import com.braredor.kmm.db.query.PagedListQuery
import com.braredor.kmm.repository.data.getter.DbDataGetter

internal class ChannelMessagesDbFetcher(
    private val params: MessageConfigs.GetParams,
    private val daoProvider: DaoProvider,
) : DbDataGetter() {
    override suspend fun fetch(): InfoList? {
        // Entry keys are parsed as Long, so a null or non-numeric key reaches the link query as a
        // null id.
        return PagedListQuery.pageOf<MessageChat>(daoProvider, params.path, params.limit, params.pagination) { query ->
            LinkExpandQuery.queryLinkWithExpands(daoProvider, query?.toLongOrNull(), params.value.front)
        }
    }
}
