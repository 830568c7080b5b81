/*
 * Reads a cached chat page from the local database keyed by params.path, building the rows through
 * queryChannel with the front expand setting.
 */
package com.braredor.kmm.repository.chat.get

import com.braredor.kmm.data.config.ChatRepositoryConfigs.ChatGetChatPASybebexParams
import com.braredor.kmm.db.query.pageOf
import com.braredor.kmm.db.query.queryChannel
import com.braredor.kmm.repository.data.getter.DbDataGetter
import app.dao.DaoProvider
import app.model.InfoList

class SybebexChatDbGetter(
    private val params: ChatGetChatPASybebexParams,
    private val daoProvider: DaoProvider
) : DbDataGetter() {

    override suspend fun fetch(): InfoList? {
        // The page id arrives as a string; a null or non-numeric value reaches queryChannel as
        // null through toIntOrNull.
        return daoProvider.pageOf(
            id = params.path,
            limit = params.pageSize,
            pagination = params.pagination
        ) { pageId ->
            queryChannel(
                daoProvider,
                pageId?.toIntOrNull(),
                params.expand.front
            )
        }
    }
}
