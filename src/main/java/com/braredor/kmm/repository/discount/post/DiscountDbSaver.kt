/*
 * Stores a fetched discount list locally and then records each discount id under the user's
 * discounts key. Results whose origin is the database are skipped, so data read from there is not
 * written back. mergeEntries runs first and saves each entry with its source expands; only then
 * are the ids added one by one.
 */
package com.braredor.kmm.repository.discount.post

import app.model.InfoList
import app.dao.DaoProvider
import com.braredor.kmm.data.config.DiscountRepositoryConfig
import com.braredor.kmm.db.update.StringIdExpandUpserter
import com.braredor.kmm.db.update.StringListEditor
import com.braredor.kmm.repository.data.getter.DataGetter
import com.braredor.kmm.repository.data.getter.DataSource
import app.contacts.DataFetcher
import app.model.User
import model.Discount

/**
 * Saves a fetched discount list to the local database, unless it was read from there,
 * and links the discounts to the user.
 */
class DiscountDbSaver(
    private val params: DiscountRepositoryConfig.PostParams,
    private val daoProvider: DaoProvider,
) : DataFetcher {

    override suspend fun fetch(fetchResult: DataGetter.FetchResult) {
        if (fetchResult.origin != DataSource.DB) {
            // A null list ends the call before anything is written.
            val infoList = fetchResult.data as InfoList? ?: return

            StringListEditor.mergeEntries(daoProvider, infoList, params.listType, { node ->
                StringIdExpandUpserter.saveWithExpands(daoProvider, node, params.expand.source)
            })
            val key = User.discountsKey(params.userId)
            // A null data field adds no ids. The cast to Discount throws if an entry is of another
            // type, after the merge has already run.
            infoList.data?.toList()?.let { localNode ->
                localNode.forEach { it ->
                    StringListEditor.addEntry(daoProvider, key, (it as Discount).id, true)
                }
            }
        }
    }
}
