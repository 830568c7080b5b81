/*
 * Reads a page of company friends from the local database: pageOf gets the path, limit and
 * pagination, plus a lambda that queries users from a cursor.
 */
package com.braredor.kmm.repository.friend.get

import app.dao.DaoProvider
import app.model.InfoList
import com.braredor.kmm.data.config.FriendRepositoryConfig
import com.braredor.kmm.db.query.pageOf
import com.braredor.kmm.db.query.queryUser
import com.braredor.kmm.repository.data.getter.DbDataGetter

internal class CompanyFriendsQuery(
    private val params: FriendRepositoryConfig.GetEnterpriseParams,
    private val daoProvider: DaoProvider
) : DbDataGetter() {
    override suspend fun fetch(): InfoList? {
        return daoProvider.pageOf(
            params.path, params.limit, params.pagination,
            transform = { startingAfter: String? ->
                daoProvider.queryUser(
                    startingAfter?.toIntOrNull(),
                    params.value.front
                )
            })
    }
}
