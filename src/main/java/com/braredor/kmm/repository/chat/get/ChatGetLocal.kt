/*
 * Reads one page of channels from the database under the params.path key, using the page size and
 * pagination from the params, with queryChannel called for each cursor that pageOf supplies.
 */
package com.braredor.kmm.repository.chat.get

import app.model.InfoList
import app.dao.DaoProvider
import com.braredor.kmm.data.config.ChatRepositoryConfigs.ChatGetChatBSParams
import com.braredor.kmm.db.query.pageOf
import com.braredor.kmm.db.query.queryChannel
import com.braredor.kmm.repository.data.getter.DbDataGetter
import app.expand.ChannelExpand

/**
 * Charge depuis la BD, en passant par le DAO
 */
class ChatGetLocal(
    private val params: ChatGetChatBSParams,
    private val daoProvider: DaoProvider,
) : DbDataGetter() {
    override suspend fun fetch(): InfoList? {
        // pageOf hands the lambda a string cursor. toIntOrNull turns a non-numeric value such as
        // "abc" into null, and a null cursor stays null, before it reaches queryChannel.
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
