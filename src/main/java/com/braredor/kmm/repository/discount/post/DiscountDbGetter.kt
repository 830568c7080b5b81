/*
 * Reads discount lists back from the local database. Nothing is offered before a fetch. After a
 * fetch, the stored page for the fetched list's id is returned, resolved with the front expands,
 * and the fetched data is kept when no page is found.
 */
package com.braredor.kmm.repository.discount.post

import app.model.InfoList
import app.dao.DaoProvider
import com.braredor.kmm.data.config.DiscountRepositoryConfig
import com.braredor.kmm.db.query.ExpandedNameResolver
import com.braredor.kmm.db.query.pageOf
import com.braredor.kmm.repository.data.getter.DataGetter
import local.ControlPanelSource

/**
 * Local getter for discount data.
 */
class DiscountDbGetter(
    private val params: DiscountRepositoryConfig.PostParams,
    private val daoProvider: DaoProvider,
) : ControlPanelSource {

    /**
     * Null is returned unconditionally, so no discount list is read before a fetch.
     */
    override suspend fun loadCached(): InfoList? {
        return null
    }

    override suspend fun loadCachedAfterFetch(fetchResult: DataGetter.FetchResult): InfoList? {
        // The cast throws if the data is a non-null value of another type; a null list passes a
        // null id to pageOf.
        val discountList = fetchResult.data as InfoList?

        // Query the local DB, resolving each discount with the local expands
        val result = daoProvider.pageOf(discountList?.id, null, params.listType, { key ->
            ExpandedNameResolver.findExpanded(daoProvider, key, params.expand.front)
        })

        // When the query yields null, the fetched data itself is returned unchanged.
        return result ?: fetchResult.data
    }
}
