/*
 * Supplies the local database side of an address post. Nothing is read before the post. After it,
 * the saved address is read back by its id, expanded with params.expand.front.
 */
package com.braredor.kmm.repository.address.post

import app.dao.DaoProvider
import app.model.Address
import com.braredor.kmm.data.config.AddressConfigs
import com.braredor.kmm.db.query.ExpandedCodeResolver
import com.braredor.kmm.repository.data.getter.DataGetter
import source.ControlPanelSource

class AddressPostLocalGetter(
    private val params: AddressConfigs.PostParams,
    private val daoProvider: DaoProvider,
) : ControlPanelSource {

    // No local lookup before the post.
    override suspend fun loadLocal(): Any? = null

    /**
     * When findExpanded returns null, the raw network data is returned instead. A non-null
     * result.data that is not an Address fails the cast on the next line before any lookup runs.
     */
    override suspend fun queryLocal(result: DataGetter.FetchResult): Any? {
        val saved = result.data as Address?
        return ExpandedCodeResolver.findExpanded(
            daoProvider = daoProvider,
            id = saved?.id,
            expand = params.expand.front,
        ) ?: result.data
    }
}
