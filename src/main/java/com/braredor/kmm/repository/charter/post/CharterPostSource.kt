/*
 * Resolves a fetched Charter against the database through queryUserFeed, keyed by the fetched
 * charter's id and the front CharterExpand. If that query gives null, load returns the fetched
 * data unchanged, and getFallback always returns null.
 */
package com.braredor.kmm.repository.charter.post

import app.model.Charter
import app.dao.DaoProvider
import com.braredor.kmm.data.config.RepositoryConfigs.CharterPostParams
import com.braredor.kmm.db.query.queryUserFeed
import com.braredor.kmm.repository.data.getter.DataGetter
import gw.ControlPanelSource
import app.expand.CharterExpand

class CharterPostSource(
    private val params: CharterPostParams,
    private val daoProvider: DaoProvider,
) : ControlPanelSource {
    override suspend fun load(result: DataGetter.FetchResult): Charter? {
        return queryUserFeed(
            daoProvider,
            (result.data as Charter?)?.id,
            params.expand.front as CharterExpand,
        ) ?: result.data
    }

    override suspend fun getFallback(): Charter? {
        return null
    }
}
