/*
 * Database read for the current-user request: queries params.userId with params.expand.front as
 * expand, and the cast throws unless that value is a UserExpand.
 */
package app.dataset

import app.dao.DaoProvider
import app.expand.UserExpand
import com.braredor.kmm.data.config.UserRepositoryConfig.GetUserMeParam
import com.braredor.kmm.db.query.queryUser
import com.braredor.kmm.repository.data.getter.DbDataGetter

internal class PayDayLocalReaderAlt(
    private val params: GetUserMeParam, private val daoProvider: DaoProvider
) : DbDataGetter() {

    override suspend fun fetch(): Any? {
        return daoProvider.queryUser(
            params.userId,
            params.expand.front as UserExpand)
    }

}
