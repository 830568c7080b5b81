/*
 * Loads one page of users from the local database for GetFriendParams. pageOf takes the path,
 * limit and pagination and looks up each key as a user.
 */
package com.braredor.kmm.repository.friend.get

import app.dao.DaoProvider
import app.expand.UserExpand
import app.model.InfoList
import com.braredor.kmm.data.config.FriendRepositoryConfig.GetFriendParams
import com.braredor.kmm.db.query.pageOf
import com.braredor.kmm.db.query.queryUser
import com.braredor.kmm.repository.data.getter.DbDataGetter

class FriendListGetter(
    private val params: GetFriendParams,
    private val daoProvider: DaoProvider
) : DbDataGetter() {

    override suspend fun fetch(): InfoList? {
        // Users are expanded by params.value.front, which must be a UserExpand or the cast throws.
        return daoProvider.pageOf(
            params.path,
            params.limit,
            params.pagination
        ) {
            // A null entry key is passed on as null; toIntOrNull is applied only to present keys.
            daoProvider.queryUser(
                it?.toIntOrNull(),
                params.value.front as UserExpand
            )
        }
    }

}
