package com.braredor.kmm.repository.friend.get

import app.dao.DaoProvider
import app.model.InfoList
import com.braredor.kmm.data.config.FriendRepositoryConfig
import com.braredor.kmm.db.query.pageOf
import com.braredor.kmm.db.query.queryUser
import com.braredor.kmm.repository.data.getter.DataGetter
import source.ControlPanelSource

internal class ContactDbPageGetter(
    private val params: FriendRepositoryConfig.GetCommonFriendParams,
    private val daoProvider: DaoProvider,
) : ControlPanelSource {
    /**
     * Reads the page stored locally under params.path; an id that is null or not numeric reaches
     * queryUser as null.
     */
    override suspend fun loadPage(): InfoList? =
        daoProvider.pageOf(params.path, params.limit, params.pagination) {
                id -> daoProvider.queryUser(id?.toIntOrNull(), params.expand.front )
        }

    /**
     * Rereads the page under the fetched list's own id, not params.path. If nothing is stored
     * there, the fetched list is returned unchanged.
     */
    override suspend fun refreshPage(fetchResult: DataGetter.FetchResult): InfoList? {
        val fetched = fetchResult.data as InfoList?
        val fresh = daoProvider.pageOf(fetched?.id, params.limit, params.pagination) {
                id -> daoProvider.queryUser(id?.toIntOrNull(), params.expand.front )
        }
        return fresh ?: fetchResult.data
    }
}
