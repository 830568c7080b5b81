package com.braredor.kmm.repository.friend.get

import app.dao.DaoProvider
import app.model.InfoList
import com.braredor.kmm.data.config.FriendRepositoryConfig
import com.braredor.kmm.db.query.pageOf
import com.braredor.kmm.db.query.queryUser
import com.braredor.kmm.repository.data.getter.DbDataGetter

internal class FriendDbGetter(
    private val params: FriendRepositoryConfig.GetAddressBookParams,
    private val daoProvider: DaoProvider,
) : DbDataGetter() {
    /**
     * Reads the cached page stored under params.path. An id that is null or not numeric reaches
     * queryUser as null.
     */
    override suspend fun fetch(): InfoList? =
        daoProvider.pageOf(params.path, params.limit, params.pagination) {
                id -> daoProvider.queryUser(id?.toIntOrNull(), params.expand.front )
        }
}
