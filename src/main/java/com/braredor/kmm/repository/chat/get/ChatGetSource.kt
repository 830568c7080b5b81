/*
 * Supplies the database view of a channel list. load pages under the id of the fetched InfoList,
 * while getFallback pages under params.path and needs no fetch result. Both turn the string cursor
 * into an Int for queryChannel, so a non-numeric cursor becomes null.
 */
package com.braredor.kmm.repository.chat.get

import app.model.InfoList
import app.dao.DaoProvider
import com.braredor.kmm.data.config.ChatRepositoryConfigs.ChatGetChatBSParams
import com.braredor.kmm.db.query.pageOf
import com.braredor.kmm.db.query.queryChannel
import com.braredor.kmm.repository.data.getter.DataGetter
import gw.ControlPanelSource
import app.expand.ChannelExpand

/**
 * Charge depuis la BD, en passant par le DAO
 */
class ChatGetSource(
    private val params: ChatGetChatBSParams,
    private val daoProvider: DaoProvider,
) : ControlPanelSource {
    /**
     * A null page falls back to result.data. A null result.data also passes a null key to pageOf.
     */
    override suspend fun load(result: DataGetter.FetchResult): InfoList? {
        return daoProvider.pageOf(
            (result.data as InfoList?)?.id,
            params.pageSize,
            params.pagination,
        ) { before ->
            queryChannel(
                daoProvider,
                before?.let { it.toIntOrNull() },
                params.expand.front as ChannelExpand,
            )
        } ?: result.data
    }

    override suspend fun getFallback(): InfoList? {
        return daoProvider.pageOf(
            params.path,
            params.pageSize,
            params.pagination,
        ) { before ->
            queryChannel(
                daoProvider,
                before?.let { it.toIntOrNull() },
                params.expand.front as ChannelExpand,
            )
        }
    }
}
