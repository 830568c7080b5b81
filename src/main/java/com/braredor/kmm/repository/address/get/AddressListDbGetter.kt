/*
 * Reads one page of addresses from the local database for the list stored under params.path, using
 * the params' limit and pagination.
 */
package com.braredor.kmm.repository.address.get

import app.dao.DaoProvider
import app.expand.AddressExpand
import com.braredor.kmm.data.config.AddressConfigs
import com.braredor.kmm.db.query.ExpandedCodeResolver
import com.braredor.kmm.db.query.pageOf
import com.braredor.kmm.repository.data.getter.DbDataGetter

class AddressListDbGetter(
    private val params: AddressConfigs.GetParams,
    private val daoProvider: DaoProvider,
) : DbDataGetter() {
    override suspend fun fetch(): Any? =
        daoProvider.pageOf(
            params.path,
            params.limit,
            params.pagination,
            { ExpandedCodeResolver.findExpanded(daoProvider, it?.toIntOrNull(), params.expand.front as AddressExpand) },
        )
}
