/*
 * Saves a fetched place list into the local database. Results read from the database, or carrying
 * no data, are skipped. Otherwise StringListEditor.mergeEntries merges the list under the
 * configured paging, and each place is upserted through StringKeyUpserter with
 * params.value.source.
 */
package com.braredor.kmm.repository.place.get

import app.dao.DaoProvider
import app.model.InfoList
import com.braredor.kmm.data.config.PlaceRepositoryConfig.PlaceGetParams
import com.braredor.kmm.db.update.StringKeyUpserter
import com.braredor.kmm.db.update.StringListEditor
import com.braredor.kmm.repository.data.getter.DataGetter
import com.braredor.kmm.repository.data.getter.DataSource
import app.contacts.DataFetcher

class PlaceDbSaver(
    private val params: PlaceGetParams,
    private val daoProvider: DaoProvider
): DataFetcher {

    override suspend fun fetch(fetchResult: DataGetter.FetchResult) {
        // Results read from the database are already stored there.
        if (fetchResult.origin == DataSource.DB) {
            return
        }
        // A null list ends the save quietly, while a value that is not an InfoList throws on the
        // cast.
        val result = fetchResult.data as InfoList? ?: return

        StringListEditor.mergeEntries(
            daoProvider = daoProvider,
            result = result,
            paging = params.paging,
            upsert = {
                StringKeyUpserter.upsert(
                    daoProvider = daoProvider,
                    place = it,
                    expand = params.value.source
                )
            }
        )
    }
}
