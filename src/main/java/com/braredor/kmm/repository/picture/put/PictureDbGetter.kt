/*
 * Reads a Picture from the local database through loadByIdExpanded, expanded with
 * params.value.front. load() looks it up by the configured pictureId, while refresh() re-reads the
 * picture held by an earlier fetch result, using that picture's own id.
 */
package com.braredor.kmm.repository.picture.put

import app.dao.DaoProvider
import app.model.Picture
import com.braredor.kmm.data.config.PictureRepositoryConfig.PutDefaultParams2 as PutDefaultParams
import com.braredor.kmm.db.query.loadByIdExpanded
import com.braredor.kmm.repository.data.getter.DataGetter
import source.ControlPanelSource

class PictureDbGetter(
    private val params: PutDefaultParams,
    private val daoProvider: DaoProvider
): ControlPanelSource {

    override suspend fun load(): Picture? {
        return loadByIdExpanded(
            daoProvider = daoProvider,
            id = params.pictureId,
            expand = params.value.front
        )
    }

    override suspend fun refresh(successResult: DataGetter.FetchResult): Picture? {
        // The nullable cast passes a null id on when there is no data; a non-null value that is
        // not a Picture throws ClassCastException.
        val picture = successResult.data as Picture?
        val refreshedPicture = loadByIdExpanded(
            daoProvider = daoProvider,
            id = picture?.id,
            expand = params.value.front
        )
        // If the re-read finds nothing, the earlier data is returned rather than null.
        return refreshedPicture ?: successResult.data
    }
}
