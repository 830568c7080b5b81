/*
 * Stores the user returned by a URL post into the local database, together with its expands, once
 * the fetch has finished.
 */
package com.braredor.kmm.repository.picture.post

import app.dao.DaoProvider
import app.model.User
import com.braredor.kmm.data.config.PictureRepositoryConfig
import com.braredor.kmm.db.update.upsertUserWithExpands
import com.braredor.kmm.repository.data.getter.DataGetter
import com.braredor.kmm.repository.data.getter.DataSource
import app.contacts.DataFetcher

class UrlPostStore(
    private val params: PictureRepositoryConfig.PostParams, private val daoProvider: DaoProvider
) : DataFetcher {

    override suspend fun fetch(fetchResult: DataGetter.FetchResult) {
        // A result read from the database is not written back.
        if (fetchResult.origin == DataSource.DB) return
        // Null data ends the call without writing anything.
        val user = fetchResult.data ?: return

        // Upserts the user with params.value.source as the expand.
        upsertUserWithExpands(daoProvider, user, params.value.source)
    }
}
