package com.braredor.kmm.repository.sybebex.post

import app.dao.DaoProvider
import app.model.Sybebex
import app.source.ControlPanelSource
import com.braredor.kmm.data.config.SybebexRepositoryConfig
import com.braredor.kmm.db.query.querySybebex
import com.braredor.kmm.repository.data.getter.DataGetter

class PostLocalGetter(
    private val params: SybebexRepositoryConfig.PostParams,
    private val daoProvider: DaoProvider,
) :
    ControlPanelSource {

    // Nothing is stored locally before the sybebex is posted.
    override suspend fun loadLocal(): Sybebex? {
        return null
    }

    /**
     * Re-reads the posted sybebex by its returned id with the configured expands, so stored
     * relations are included. Falls back to the network result when no row is found.
     */
    override suspend fun enrich(fetchResult: DataGetter.FetchResult): Sybebex? {
        return querySybebex(
            daoProvider,
            (fetchResult.data as Sybebex?)?.sybebexId,
            params.expand.front
        ) ?: fetchResult.data
    }
}
