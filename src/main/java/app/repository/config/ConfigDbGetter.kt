/*
 * Reads a Babysitting record from the database through the DAO's querySybebex, using the front
 * expand from the params. load looks it up by the configured sybebex id, while refresh re-queries
 * with the id carried by the freshly fetched item.
 */
package app.repository.config

import com.braredor.kmm.data.config.SybebexRepositoryConfig.ActionEndParams
import com.braredor.kmm.db.query.querySybebex
import com.braredor.kmm.repository.data.getter.DataGetter
import app.dao.DaoProvider
import dbsource.ControlPanelSource
import app.expand.SybebexExpand
import model.Babysitting

class ConfigDbGetter(
    private val params: ActionEndParams,
    private val daoProvider: DaoProvider,
) : ControlPanelSource {

    override suspend fun load() = daoProvider.querySybebex(
        id = params.sybebexId,
        expands = params.expand.front as SybebexExpand
    )

    // Falls back to the fetched item when the database has no stored copy.
    override suspend fun refresh(
        fetchResult: DataGetter.FetchResult
    ) = (fetchResult.data as Babysitting?).let {
        // A null fetched item passes a null id, and if that query returns null the whole result is
        // null.
        daoProvider.querySybebex(
            id = it?.sybebexId,
            expands = params.expand.front as SybebexExpand,
        ) ?: it
    }
}
