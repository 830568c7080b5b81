/*
 * Reads a subscription from the local database the same two-step way as DaoQueryGetter. On refresh
 * it rereads the fetched entity by its id and falls back to the fetched entity itself.
 */
package data.getters

import app.dao.DaoProvider
import app.expand.UserExpand
import com.braredor.kmm.data.config.SubscriptionConfigs
import com.braredor.kmm.db.query.queryCall
import com.braredor.kmm.db.query.queryUser
import com.braredor.kmm.repository.data.getter.DataGetter
import source.ControlPanelSource

class EntityDataGetter(
    private val params: SubscriptionConfigs.GetParams,
    private val daoProvider: DaoProvider
) : ControlPanelSource {
    override suspend fun fetch(): Any? {
        val subscription = daoProvider.queryCall(
            daoProvider.queryUser(
                params.id,
                UserExpand(nameValue = UserExpand.RelationType.User)
            )?.subscriptionId,
            params.config.expandAs()
        )
        return subscription
    }

    /**
     * Example: a fetched entity not found locally is returned as fetched. A null entity gives
     * queryCall a null id.
     */
    override suspend fun refresh(result: DataGetter.FetchResult): Any? {
        return daoProvider.queryCall(result.asEntitys()?.id, params.config.expandAs())
            ?: result.asEntitys()
    }
}
