/*
 * Saves users from a FetchResult for GetFriendParams into the local store. Database-origin results
 * and results without data return at once. Otherwise mergeEntries walks the list with
 * params.pagination and upserts each user with the source side of params.value.
 */
package com.braredor.kmm.repository.friend.get

import app.dao.DaoProvider
import app.expand.UserExpand
import app.model.InfoList
import com.braredor.kmm.data.config.FriendRepositoryConfig.GetFriendParams
import com.braredor.kmm.db.update.StringListEditor
import com.braredor.kmm.db.update.upsertUserWithExpands
import com.braredor.kmm.repository.data.getter.DataGetter
import com.braredor.kmm.repository.data.getter.DataSource
import app.contacts.DataFetcher

class FriendUserSaver(
    private val params: GetFriendParams,
    private val daoProvider: DaoProvider
) : DataFetcher {

    override suspend fun fetch(result: DataGetter.FetchResult) {
        // Results read from the database are not written back into it.
        if (result.origin == DataSource.DB) return
        val list = result.data as InfoList? ?: return
        StringListEditor.mergeEntries(
            daoProvider, list, params.pagination,
        ) {
            upsertUserWithExpands(daoProvider, it, params.value.source as UserExpand)
        }
    }

}
