/*
 * Saves a fetched picture list into the local database. It merges the list's entries under the
 * request's paging and upserts each picture handed over with the source expand.
 */
package com.braredor.kmm.repository.picture.get

import app.dao.DaoProvider
import app.expand.PictureExpand
import app.model.InfoList
import app.model.Picture
import com.braredor.kmm.data.config.PictureRepositoryConfig
import com.braredor.kmm.db.update.SybebexSessionUpserts
import com.braredor.kmm.db.update.StringListEditor
import com.braredor.kmm.repository.data.getter.DataGetter
import com.braredor.kmm.repository.data.getter.DataSource
import app.contacts.DataFetcher

class PictureGetStore(
    private val params: PictureRepositoryConfig.GetParams, private val daoProvider: DaoProvider
) : DataFetcher {

    override suspend fun fetch(fetchResult: DataGetter.FetchResult) {
        // Data that was read from the database is not written back.
        if (fetchResult.origin == DataSource.DB) return
        // Null data ends the call with nothing stored. Non-null data that is not an InfoList
        // throws on the cast.
        val infoList = fetchResult.data as InfoList? ?: return

        // The lambda upserts each picture it receives, using params.value.source as the expand.
        StringListEditor.mergeEntries(daoProvider, infoList, params.paging) { pic ->
            SybebexSessionUpserts.upsertSybebexSession(daoProvider, pic, params.value.source)
        }
    }
}
