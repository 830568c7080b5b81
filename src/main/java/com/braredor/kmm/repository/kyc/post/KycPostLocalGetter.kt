/*
 * Supplies the local half of a KYC post: there is no empty placeholder, and after a remote fetch
 * the returned record is reloaded through the DAO provider with its front expansions.
 */
package com.braredor.kmm.repository.kyc.post

import controlpanel.ControlPanelSource
import app.dao.DaoProvider
import app.model.Kyc
import com.braredor.kmm.data.config.KycRepositoryConfig
import com.braredor.kmm.db.query.IdRefExpansionQuery
import com.braredor.kmm.repository.data.getter.DataGetter

class KycPostLocalGetter(
    private val params: KycRepositoryConfig.KycPostParams,
    private val daoProvider: DaoProvider
) : ControlPanelSource {

    override suspend fun loadEmpty(): Kyc? = null

    override suspend fun fetchLocal(remote: DataGetter.FetchResult): Kyc? {
        val expanded = IdRefExpansionQuery.loadExpanded(
            daoProvider,
            (remote.data as Kyc?)?.id,
            params.expand.front
        )
        // When the expanded lookup gives null, the unexpanded remote data is returned instead.
        return expanded ?: remote.data
    }
}
