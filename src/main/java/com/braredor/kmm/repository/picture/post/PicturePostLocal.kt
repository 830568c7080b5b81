/*
 * Handles the local side of posting a picture. Nothing is read before the request, and afterwards
 * the posted picture is reloaded from the database with the front expand.
 */
package com.braredor.kmm.repository.picture.post

import app.dao.DaoProvider
import app.expand.PictureExpand
import app.model.Picture
import com.braredor.kmm.data.config.PictureRepositoryConfig
import com.braredor.kmm.db.query.loadByIdExpanded
import com.braredor.kmm.repository.data.getter.DataGetter
import source.ControlPanelSource

class PicturePostLocal(
    private val params: PictureRepositoryConfig.PostParams2, private val daoProvider: DaoProvider
) : ControlPanelSource {

    /**
     * Always returns null, so no local picture exists to read before the post.
     */
    override suspend fun fetchLocal(): Picture? = null

    /**
     * Reloads by the returned picture's id and gives back the returned picture itself when that
     * read yields null. Null data leads to a null id.
     */
    override suspend fun findLocal(fetchResult: DataGetter.FetchResult): Picture? =
        loadByIdExpanded(daoProvider, (fetchResult.data as Picture?)?.id, params.value.front)
            ?: fetchResult.data
}
