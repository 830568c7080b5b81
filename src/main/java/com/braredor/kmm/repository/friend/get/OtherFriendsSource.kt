package com.braredor.kmm.repository.friend.get

import app.dao.DaoProvider
import app.model.InfoList
import com.braredor.kmm.data.config.FriendRepositoryConfig
import com.braredor.kmm.db.query.PagedListQuery
import com.braredor.kmm.db.query.queryUserWithExpands
import com.braredor.kmm.repository.data.getter.DataGetter
import source.ControlPanelSource

internal class OtherFriendsSource(
    private val params: FriendRepositoryConfig.GetFriendParams,
    private val daoProvider: DaoProvider
) : ControlPanelSource {

    /**
     * Reads the stored page for params.path; null when the database has no such page.
     */
    override suspend fun fetchFriends(): InfoList? {
        return PagedListQuery.pageOf(
            daoProvider, params.path, params.limit, params.pagination,
            queryUserIdListU = { startingAfter: String? ->
                daoProvider.queryUserWithExpands(
                    startingAfter?.toIntOrNull(),
                    params.value.a()
                )
            }
        )
    }

    override suspend fun refreshFriends(fetchResult: DataGetter.FetchResult): InfoList? {
        // Null data or a list with no id gives a null pagingId. The fetchers here set this id to
        // params.path.
        val pagingId = (fetchResult.data as InfoList?)?.id
        // Falls back to the fetched list when the database has no page for it
        return PagedListQuery.pageOf(
            daoProvider, pagingId, params.limit, params.pagination,
            queryUserIdListU = { startingAfter: String? ->
                daoProvider.queryUserWithExpands(
                    startingAfter?.toIntOrNull(),
                    params.value.a()
                )
            }
        ) ?: (fetchResult.data as InfoList?)
    }
}
