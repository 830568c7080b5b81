/*
 * Serves chat pages from the local database: the first page is keyed by params.path, and a refresh
 * rereads the page keyed by the prior result's id.
 */
package com.braredor.kmm.repository.chat.get

import com.braredor.kmm.data.config.ChatRepositoryConfigs.ChatGetChatPAParams
import com.braredor.kmm.db.query.pageOf
import com.braredor.kmm.db.query.querySybebex
import com.braredor.kmm.repository.data.getter.DataGetter
import app.dao.DaoProvider
import app.model.InfoList
import source.ControlPanelSource

class ChatPagingGetter(
    private val params: ChatGetChatPAParams,
    private val daoProvider: DaoProvider
) : ControlPanelSource {

    override suspend fun fetchFirstPage(): InfoList? {
        return daoProvider.pageOf(
            id = params.path,
            limit = params.pageSize,
            pagination = params.pagination
        ) {
            querySybebex(
                daoProvider,
                it?.toIntOrNull(),
                params.expand.front
            )
        }
    }

    override suspend fun refresh(result: DataGetter.FetchResult): InfoList? {
        // The key comes from the result's own id, not params.path; null data or a null id passes
        // null as the key.
        val userId = (result.data as InfoList?)?.id
        val page = daoProvider.pageOf(
            id = userId,
            limit = params.pageSize,
            pagination = params.pagination
        ) {
            querySybebex(
                daoProvider,
                it?.toIntOrNull(),
                params.expand.front
            )
        }
        // When the read yields null, the earlier result data is returned unchanged.
        return page ?: result.data
    }
}
