package com.braredor.kmm.repository.chat.get

import app.model.InfoList
import app.dao.DaoProvider
import com.braredor.kmm.data.config.ChatRepositoryConfigs.ChatGetChatPASybebexParams
import com.braredor.kmm.db.query.pageOf
import com.braredor.kmm.db.query.queryChannel
import com.braredor.kmm.repository.data.getter.DataGetter
import gw.ControlPanelSource
import app.expand.ChannelExpand

/**
 * Charge depuis la BD, en passant par le DAO
 */
class ChatGetLocalSource(
    private val params: ChatGetChatPASybebexParams,
    private val daoProvider: DaoProvider,
) : ControlPanelSource {

    /**
     * Mirrors ChatGetSource.load, but pages under sybebexId instead of listKey. When the page
     * query returns null, the fetched list is returned.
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

    /**
     * Fallback page anchored on userId and still keyed by sybebexId, so it reads the same list
     * that load targets.
     */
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
