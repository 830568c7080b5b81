/*
 * Loads a page of reviews from the local database keyed on params.path. PagedListQuery.pageOf
 * applies the limit and pagination and passes a string id to a callback that parses it to Int and
 * loads the list with its front expands via findByIdWithExpands.
 */
package com.braredor.kmm.repository.review.get

import com.braredor.kmm.data.config.ReviewRepositoryConfig
import com.braredor.kmm.db.query.PagedListQuery
import com.braredor.kmm.db.query.findByIdWithExpands
import com.braredor.kmm.repository.data.getter.DbDataGetter
import app.dao.DaoProvider
import app.expand.ReviewExpand
import app.model.InfoList

/**
 * Reads a page of reviews with expands from the local database; null when nothing is found.
 */
class ReviewDbGetter(
    private val params: ReviewRepositoryConfig.GetParams,
    private val daoProvider: DaoProvider,
) : DbDataGetter() {

    /**
     * A null or non-numeric id, such as "abc", reaches findByIdWithExpands as null, while "7"
     * reaches it as 7.
     */
    override suspend fun fetch(): InfoList? =
        PagedListQuery.pageOf(
            daoProvider = daoProvider,
            id = params.path,
            limit = params.limit,
            pagination = params.pagination,
        ) { dbId ->
            findByIdWithExpands(
                daoProvider = daoProvider,
                dbId = dbId?.toIntOrNull(),
                expand = params.value.front as ReviewExpand
            )
        }
}
