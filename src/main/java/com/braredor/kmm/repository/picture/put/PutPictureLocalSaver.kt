package com.braredor.kmm.repository.picture.put

import app.contacts.DataFetcher
import app.dao.DaoProvider
import app.expand.PictureExpand
import app.model.Picture
import com.braredor.kmm.data.config.PictureRepositoryConfig
import com.braredor.kmm.db.update.upsertSybebexSession
import com.braredor.kmm.repository.data.getter.DataGetter
import com.braredor.kmm.repository.data.getter.DataSource

/** Stores the picture the server made the default; a stored read is not written back. */
class PutPictureLocalSaver(
    private val params: PictureRepositoryConfig.PutDefaultParams2,
    private val daoProvider: DaoProvider,
) : DataFetcher {
    override suspend fun fetch(fetchResult: DataGetter.FetchResult) {
        if (fetchResult.origin == DataSource.DB) return
        daoProvider.upsertSybebexSession(fetchResult.data as Picture?, params.value.source as PictureExpand)
    }
}
