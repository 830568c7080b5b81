/*
 * Serves chat messages from the local database in two ways: a first load of the page under
 * params.path, and a refresh that pages again under the id carried by an earlier fetch result.
 * Both load entries through a link query with the front expands.
 */
package com.braredor.kmm.repository.message.chat.get

import app.dao.DaoProvider
import app.model.InfoList
import app.model.MessageChat
import app.source.ControlPanelSource
import com.braredor.kmm.data.config.MessageConfigs
import com.braredor.kmm.db.query.LinkExpandQuery
import com.braredor.kmm.db.query.PagedListQuery
import com.braredor.kmm.repository.data.getter.DataGetter

internal class ChannelMessagesDbGetter(
    private val params: MessageConfigs.GetParams,
    private val daoProvider: DaoProvider
) : ControlPanelSource {

    override suspend fun queryMessages(): InfoList? {
        return PagedListQuery.pageOf<MessageChat>(daoProvider, params.path, params.limit, params.pagination) { query ->
            LinkExpandQuery.queryLinkWithExpands(daoProvider, query?.toLongOrNull(), params.value.front)
        }
    }

    override suspend fun refreshMessages(fetchResult: DataGetter.FetchResult): InfoList? {
        // fetchResult.data must be null or an InfoList, otherwise the cast throws; null data gives
        // a null id.
        val id = (fetchResult.data as InfoList?)?.id
        // The list key here is the earlier result's id, not params.path.
        val data = PagedListQuery.pageOf<MessageChat>(daoProvider, id, params.limit, params.pagination) { query ->
            LinkExpandQuery.queryLinkWithExpands(daoProvider, query?.toLongOrNull(), params.value.front)
        } ?: fetchResult.data
        return data
    }
}
