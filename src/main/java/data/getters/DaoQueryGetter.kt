/*
 * Reads a subscription from the local database in two steps. It looks up the user by params.id,
 * then queries by that user's subscriptionId with the local expand config.
 */
package data.getters

import app.dao.DaoProvider
import app.expand.UserExpand
import com.braredor.kmm.data.config.SubscriptionConfigs
import com.braredor.kmm.db.query.queryCall
import com.braredor.kmm.db.query.queryUser
import com.braredor.kmm.repository.data.getter.DbDataGetter

class DaoQueryGetter(
    private val params: SubscriptionConfigs.GetParams,
    private val daoProvider: DaoProvider
) : DbDataGetter() {
    override suspend fun fetch(): Any? {
        // A missing user hands queryCall a null id.
        return daoProvider.queryCall(
            daoProvider.queryUser(
                params.id,
                UserExpand(nameValue = UserExpand.RelationType.User)
            )?.subscriptionId,
            params.config.expandAs()
        )
    }
}
