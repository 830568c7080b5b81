/*
 * Serves as the local source for GetHomeBSDaysParams requests: nothing is read from storage, and a
 * fetched result is handed back as it came.
 */
package com.braredor.kmm.repository.home.get.sitter

import app.dao.DaoProvider
import com.braredor.kmm.data.config.HomeRepositoryConfig
import com.braredor.kmm.repository.data.getter.DataGetter
import source.ControlPanelSource

class HomeDayListLocalSource(
    private val params: HomeRepositoryConfig.GetHomeBSDaysParams,
    private val daoProvider: DaoProvider
): ControlPanelSource {

    /**
     * Returns null, so no stored value is offered for this request.
     */
    override suspend fun loadLocal(): Any? = null

    override suspend fun resolve(result: DataGetter.FetchResult): Any? {
        // The data is passed on without a cast or any database read.
        return result.data
    }

}
