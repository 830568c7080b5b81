/*
 * Reads a page of booked home babysittings from the local database, keyed either by the request's
 * path or by the id on freshly fetched data, with pageSize as the limit. Both methods build the
 * page through the same pageOf call and per-id loader.
 */
package com.braredor.kmm.repository.home.get.sitter

import com.braredor.kmm.db.query.pageOf
import com.braredor.kmm.data.config.HomeRepositoryConfig
import com.braredor.kmm.db.query.querySybebex
import com.braredor.kmm.repository.data.getter.DataGetter
import app.dao.DaoProvider
import app.expand.SybebexExpand
import app.model.InfoList
import source.ControlPanelSource

/**
 * [ControlPanelSource] to query home babysittings from database.
 */
class HomeBsDbGetter(
    private val params: HomeRepositoryConfig.GetHomeBSBookedParams,
    private val daoProvider: DaoProvider
) : ControlPanelSource {

    /**
     * A string id that is not a number reaches querySybebex as null rather than throwing.
     */
    override suspend fun getLocalData(): Any? {
        return daoProvider.pageOf(
            id = params.path,
            limit = params.pageSize,
            pagination = params.pagination
        ) { id ->
            daoProvider.querySybebex(
                id = id?.toIntOrNull(),
                expands = params.expand.front as SybebexExpand
            )
        }
    }

    /**
     * HomeBsRemoteGetter sets the list id to params.path, so this rereads the stored page; if
     * pageOf yields null, the raw fetched data is returned instead.
     */
    override suspend fun mapToDbData(fetchResult: DataGetter.FetchResult): Any? {
        return daoProvider.pageOf(
            id = (fetchResult.data as InfoList?)?.id,
            limit = params.pageSize,
            pagination = params.pagination
        ) { id ->
            daoProvider.querySybebex(
                id = id?.toIntOrNull(),
                expands = params.expand.front as SybebexExpand
            )
        } ?: fetchResult.data
    }
}
