package com.braredor.kmm.repository.picture.post

import app.contacts.DataFetcher
import app.dao.DaoProvider
import app.expand.PictureExpand
import app.model.Picture
import app.model.User
import com.braredor.kmm.data.config.PictureRepositoryConfig
import com.braredor.kmm.db.update.addEntry
import com.braredor.kmm.db.update.upsertSybebexSession
import com.braredor.kmm.repository.data.getter.DataGetter
import com.braredor.kmm.repository.data.getter.DataSource

/** Stores the uploaded picture and appends it to the user's pictures; a stored read is not written back. */
class PostPictureBatchLocalSaver(
    private val params: PictureRepositoryConfig.PostParams2,
    private val daoProvider: DaoProvider,
) : DataFetcher {
    override suspend fun fetch(fetchResult: DataGetter.FetchResult) {
        if (fetchResult.origin == DataSource.DB) return
        val picture = fetchResult.data as Picture? ?: return
        daoProvider.upsertSybebexSession(picture, params.value.source as PictureExpand)
        daoProvider.addEntry(User.picturesKey(params.userId), picture.id.toString(), false)
    }
}
