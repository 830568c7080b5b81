package com.braredor.kmm.repository.chat.get

import com.braredor.kmm.data.config.ChatRepositoryConfigs.ChatGetChatPAParams
import com.braredor.kmm.db.query.pageOf
import com.braredor.kmm.db.query.querySybebex
import com.braredor.kmm.repository.data.getter.DbDataGetter
import app.dao.DaoProvider
import app.model.InfoList

class ChatDbGetter(
    private val params: ChatGetChatPAParams,
    private val daoProvider: DaoProvider
) : DbDataGetter() {

    /**
     * Reads the cached page keyed by user id and list key. A null or non-numeric page id reaches
     * querySybebex as null.
     */
    override suspend fun fetch(): InfoList? {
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
}
