/*
 * Serves users as a ControlPanelSource backed by the local database. fetchList reads a page
 * starting at params.path. refresh reads again from the id carried by an earlier FetchResult's
 * list. Both go through pageOf with the same key-to-user lookup.
 */
package com.braredor.kmm.repository.elderel.get

import app.dao.DaoProvider
import app.expand.UserExpand
import app.model.InfoList
import com.braredor.kmm.data.config.ElderelRepositoryConfig.GetElderelParams
import com.braredor.kmm.db.query.pageOf
import com.braredor.kmm.db.query.queryUser
import com.braredor.kmm.repository.data.getter.DataGetter
import source.ControlPanelSource

class ElderelListGetter(
    private val params: GetElderelParams,
    private val daoProvider: DaoProvider,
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
        // If the earlier result held no data, the cast yields null, so pivot is null as well.
        var list = result.data as InfoList?
        val pivot = list?.id
        // When pageOf returns null, the earlier list is kept. A failed re-read therefore returns
        // the previous page rather than nothing.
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
