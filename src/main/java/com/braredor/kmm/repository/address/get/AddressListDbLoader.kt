/*
 * Serves a page of addresses from the database. loadFromDb builds it from the list at params.path.
 * refreshFromDb builds it from the list id carried by a fetched InfoList. Both expand each entry
 * with expand.front and apply the same limit and pagination.
 */
package com.braredor.kmm.repository.address.get

import app.dao.DaoProvider
import app.expand.AddressExpand
import app.model.InfoList
import com.braredor.kmm.data.config.AddressConfigs
import com.braredor.kmm.db.query.ExpandedCodeResolver
import com.braredor.kmm.db.query.pageOf
import com.braredor.kmm.repository.data.getter.DataGetter
import source.ControlPanelSource

class AddressListDbLoader(
    private val params: AddressConfigs.GetParams,
    private val daoProvider: DaoProvider,
) : ControlPanelSource {
    override suspend fun loadFromDb(): InfoList? =
        daoProvider.pageOf(
            params.path,
            params.limit,
            params.pagination,
            { ExpandedCodeResolver.findExpanded(daoProvider, it?.toIntOrNull(), params.expand.front as AddressExpand) },
        )

    /**
     * The remote fetcher sets the InfoList id to params.path, so a refresh normally reads the same
     * stored list. If pageOf gives null, the fetched list is returned as is.
     */
    override suspend fun refreshFromDb(result: DataGetter.FetchResult): InfoList? =
        daoProvider.pageOf(
            (result.data as InfoList?)?.id,
            params.limit,
            params.pagination,
            { ExpandedCodeResolver.findExpanded(daoProvider, it?.toIntOrNull(), params.expand.front as AddressExpand) },
        ) ?: result.data
}
