/*
 * Loads one page of users from the local database for GetPendingElderelParams, as a DbDataGetter
 * whose fetch hands the params' path, limit and pagination to pageOf.
 */
package com.braredor.kmm.repository.elderel.get

import app.dao.DaoProvider
import app.expand.UserExpand
import app.model.InfoList
import com.braredor.kmm.data.config.ElderelRepositoryConfig.GetPendingElderelParams
import com.braredor.kmm.db.query.pageOf
import com.braredor.kmm.db.query.queryUser
import com.braredor.kmm.repository.data.getter.DbDataGetter

class ElderelCountGetter(
    private val params: GetPendingElderelParams,
    private val daoProvider: DaoProvider
) : DbDataGetter() {

    override suspend fun fetch(): InfoList? {
        // The lambda turns each key into an Int before the user lookup, so a non-numeric key
        // becomes null. The front expand is cast to UserExpand, and that cast throws for any other
        // type.
        return daoProvider.pageOf(
            params.path,
            params.limit,
            params.pagination
        ) {
            // A null key reaches the query as null and is not run through toIntOrNull.
            daoProvider.queryUser(
                it?.toIntOrNull(),
                params.expand.front as UserExpand
            )
        }
    }

}
