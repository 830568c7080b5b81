/*
 * Reads one page of applications from the database. pageOf selects entries under params.path,
 * bounded by params.sectionCode and params.pagination. Each entry's id is expanded into a full
 * application.
 */
package com.braredor.kmm.repository.application.get

import app.dao.DaoProvider
import com.braredor.kmm.data.config.ApplicationRepositoryConfig
import com.braredor.kmm.db.query.IdFullExpansionQuery
import com.braredor.kmm.db.query.PagedListQuery
import com.braredor.kmm.repository.data.getter.DbDataGetter

class ApplicationListDbGetter(
    private val params: ApplicationRepositoryConfig.GetParams,
    private val daoProvider: DaoProvider,
) : DbDataGetter() {

    override suspend fun fetch(): Any? {
        return PagedListQuery.pageOf(
            daoProvider = daoProvider,
            id = params.path,
            limit = params.sectionCode,
            pagination = params.pagination,
            transform = { applicationId ->
                IdFullExpansionQuery.loadExpanded(
                    daoProvider = daoProvider,
                    id = applicationId?.toIntOrNull(),
                    expand = params.expand.front,
                )
            },
        )
    }
}
