/*
 * Supplies no local data and hands fetched data back unchanged, so callers only get what the
 * remote fetch returned.
 */
package com.braredor.kmm.repository.home.get.sitter

import com.braredor.kmm.data.config.HomeRepositoryConfig
import com.braredor.kmm.repository.data.getter.DataGetter
import app.dao.DaoProvider
import source.ControlPanelSource

/**
 * [ControlPanelSource] that reads nothing locally and passes the fetched data through.
 */
class HomeBsPassthroughGetter(
    private val params: HomeRepositoryConfig.GetHomeBSDayParams,
    private val daoProvider: DaoProvider
) : ControlPanelSource {

    /**
     * Always null, so no local page is ever read.
     */
    override suspend fun getLocalData(): Any? {
        return null
    }

    override suspend fun mapToDbData(fetchResult: DataGetter.FetchResult): Any? {
        return fetchResult.data
    }
}
