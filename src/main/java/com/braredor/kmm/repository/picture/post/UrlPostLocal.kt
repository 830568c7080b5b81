/*
 * Handles the local side of posting a URL. Nothing is read beforehand, and afterwards the returned
 * user is reloaded from the database with the front expand.
 */
package com.braredor.kmm.repository.picture.post

import app.dao.DaoProvider
import app.expand.UserExpand
import app.model.User
import com.braredor.kmm.data.config.PictureRepositoryConfig
import com.braredor.kmm.db.query.queryUser
import com.braredor.kmm.repository.data.getter.DataGetter
import source.ControlPanelSource

class UrlPostLocal(
    private val params: PictureRepositoryConfig.PostParams, private val daoProvider: DaoProvider
) : ControlPanelSource {

    /**
     * Always returns null, so no local user is read before the post.
     */
    override suspend fun fetchLocal(): User? = null

    /**
     * Queries by the returned user's id and falls back to the returned user when the query gives
     * null.
     */
    override suspend fun findLocal(fetchResult: DataGetter.FetchResult): User? =
        daoProvider.queryUser((fetchResult.data as User?)?.id, params.value.front)
            ?: fetchResult.data
}
