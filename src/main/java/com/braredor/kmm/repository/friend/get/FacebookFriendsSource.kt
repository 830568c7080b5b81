/*
 * Serves Facebook friend pages from the database. fetchFriends reads the page for params.path.
 * refreshFriends reads again using the id of a list that was just fetched. Both use the same
 * cursor query, so stored and refreshed pages are built the same way.
 */
package com.braredor.kmm.repository.friend.get

import app.dao.DaoProvider
import app.model.InfoList
import com.braredor.kmm.data.config.FriendRepositoryConfig
import com.braredor.kmm.db.query.pageOf
import com.braredor.kmm.db.query.queryUser
import com.braredor.kmm.repository.data.getter.DataGetter
import source.ControlPanelSource

internal class FacebookFriendsSource(
    private val params: FriendRepositoryConfig.GetFacebookParams,
    private val daoProvider: DaoProvider
) : ControlPanelSource {

    override suspend fun fetchFriends(): InfoList? {
        // The string cursor goes through toIntOrNull, so a missing or non-numeric cursor queries
        // with null.
        return daoProvider.pageOf(
            params.path, params.limit, params.pagination,
            transform = { startingAfter: String? ->
                daoProvider.queryUser(
                    startingAfter?.toIntOrNull(),
                    params.value.front
                )
            }
        )
    }

    override suspend fun refreshFriends(fetchResult: DataGetter.FetchResult): InfoList? {
        // The fetchers here set this id to params.path. Null data gives a null pagingId, which is
        // passed on to pageOf as the path.
        val pagingId = (fetchResult.data as InfoList?)?.id
        // Falls back to the fetched list when the database has no page for it
        return daoProvider.pageOf(
            pagingId, params.limit, params.pagination,
            transform = { startingAfter: String? ->
                daoProvider.queryUser(
                    startingAfter?.toIntOrNull(),
                    params.value.front
                )
            }
        ) ?: fetchResult.data
    }
}
