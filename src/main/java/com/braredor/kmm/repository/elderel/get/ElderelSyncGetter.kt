/*
 * Serves users as a ControlPanelSource over the local database for GetPendingElderelParams.
 * fetchList reads the page at params.path. refresh re-reads from the id of the list in a prior
 * FetchResult. Both use pageOf with a lookup that parses each key to an Int.
 */
package com.braredor.kmm.repository.elderel.get

import app.dao.DaoProvider
import app.expand.UserExpand
import app.model.InfoList
import com.braredor.kmm.data.config.ElderelRepositoryConfig.GetPendingElderelParams
import com.braredor.kmm.db.query.pageOf
import com.braredor.kmm.db.query.queryUser
import com.braredor.kmm.repository.data.getter.DataGetter
import source.ControlPanelSource

class ElderelSyncGetter(
    private val params: GetPendingElderelParams,
    private val daoProvider: DaoProvider
) : ControlPanelSource {

    override suspend fun fetchList(): InfoList? {
        return daoProvider.pageOf(
            params.path,
            params.limit,
            params.pagination
        ) {
            daoProvider.queryUser(
                it?.toIntOrNull(),
                params.expand.front as UserExpand
            )
        }
    }

    override suspend fun refresh(result: DataGetter.FetchResult): InfoList? {
        // A result without data casts to null, which leaves pivot null too.
        var list = result.data as InfoList?
        val pivot = list?.id
        // If pageOf returns null, the elvis keeps the earlier list, so refresh still returns the
        // last known page.
        list = daoProvider.pageOf(
            pivot,
            params.limit,
            params.pagination
        ) {
            daoProvider.queryUser(
                it?.toIntOrNull(),
                params.expand.front as UserExpand
            )
        } ?: list
        return list
    }

}
