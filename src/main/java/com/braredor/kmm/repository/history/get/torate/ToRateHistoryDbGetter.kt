/*
 * Reads a page of to-rate history from the local database, keyed either by the request's path or
 * by the id on freshly fetched data. Both methods call pageOf with the same limit, pagination and
 * per-id loader, so a local read and a post-fetch read run the same query.
 */
package com.braredor.kmm.repository.history.get.torate

import com.braredor.kmm.db.query.pageOf
import com.braredor.kmm.data.config.HistoryConfigs
import com.braredor.kmm.db.query.querySybebex
import com.braredor.kmm.repository.data.getter.DataGetter
import app.dao.DaoProvider
import app.expand.SybebexExpand
import app.model.InfoList
import source.ControlPanelSource

/**
 * [ControlPanelSource] to query to rate babysittings from database.
 */
class ToRateHistoryDbGetter(
    private val params: HistoryConfigs.GetHistoryToRateBabysittingsParams,
    private val daoProvider: DaoProvider,
) : ControlPanelSource {

    override suspend fun getLocalData(): Any? {
        // Each string id becomes an Int, and a non-numeric id reaches querySybebex as null.
        return daoProvider.pageOf(
            params.path,
            params.limit,
            params.pagination
        ) { id ->
            daoProvider.querySybebex(
                id = id?.toIntOrNull(),
                expands = params.expand.front as SybebexExpand
            )
        }
    }

    override suspend fun mapToDbData(fetchResult: DataGetter.FetchResult): Any? {
        // ToRateHistoryRemoteGetter sets the list id to params.path, so this reads back the stored
        // page; a null page falls back to the raw fetched data.
        return daoProvider.pageOf(
            (fetchResult.data as InfoList?)?.id,
            params.limit,
            params.pagination
        ) { id ->
            daoProvider.querySybebex(
                id = id?.toIntOrNull(),
                expands = params.expand.front as SybebexExpand
            )
        } ?: fetchResult.data
    }
}
