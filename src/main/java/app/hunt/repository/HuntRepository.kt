/*
 * Wires helper objects into DataFetcher2 and calls fetchAll. get uses DbDataGetter as the getter,
 * DbCacheEvictor in the second list, a DefaultResulter over DbListGetter and a
 * TimestampedResultMapper, publishing to huntFlow. post uses EmptyGetter then ConfigGetter, with
 * DbUpdater, a DefaultResulter over LocalEntityGetter and a ConfigResultMapper, publishing to
 * postFlow. Each call builds fresh helpers from its params and the shared daoProvider, and the
 * failures list goes unchanged to both pipelines.
 */
package app.hunt.repository

import app.failure.ErrorHandler
import app.fetch.DataResource
import app.config.local.ConfigGetter
import app.config.local.ConfigResultMapper
import app.config.local.DbUpdater
import app.config.local.LocalEntityGetter
import app.dao.DaoProvider
import app.datagetter.DbCacheEvictor
import app.datagetter.DbDataGetter
import app.datagetter.DbListGetter
import app.datagetter.TimestampedResultMapper
import app.fetch.EmptyGetter
import com.braredor.kmm.data.config.HuntGetParams
import com.braredor.kmm.data.config.HuntPostParams
import com.braredor.kmm.repository.data.fetcher.DataFetcher2
import com.braredor.kmm.repository.data.getter.DataGetter
import com.braredor.kmm.repository.data.resulter.DefaultResulter
import kotlinx.coroutines.flow.MutableSharedFlow
import logging.Logger
import roles.RoleProvider

open class HuntRepository (
    private val daoProvider: DaoProvider,
    private val failures: List<ErrorHandler>,
    private val pojoCoreFactory: RoleProvider,

    ): HuntDataSource {

    /**
     * Built with default arguments, this flow has no replay, so collectors see only resources
     * emitted after they subscribe.
     */
    override val huntFlow = MutableSharedFlow<DataResource>()
    /**
     * Open, so a subclass can override the flow that post publishes to, because post reads this
     * property.
     */
    open val postFlow = MutableSharedFlow<DataResource>()

    override suspend operator fun get(params: HuntGetParams) {
        Logger.log("Repository -> Hunt -> get -> params: $params")

        val dbDataGetter = DbDataGetter(params, daoProvider)
        val evictor = DbCacheEvictor(daoProvider)
        val dbListGetter = DbListGetter(params, daoProvider)
        // The resulter wraps the list getter, which is a different object from dbDataGetter in the
        // getter list.
        val resulter = DefaultResulter(dbListGetter)

        val resourcer = TimestampedResultMapper(params)

        DataFetcher2(
            huntFlow,
            listOf(
                dbDataGetter,
            ),
            listOf(
                evictor
            ),
            resulter,
            failures,
            resourcer
        ).fetchAll()
    }

    override suspend fun post(params: HuntPostParams) {
        Logger.log("Repository -> Hunt -> post -> params: $params")

        // EmptyGetter is listed before configGetter, and the lists reach DataFetcher2 in the order
        // written.
        val initP = EmptyGetter()

        val configGetter = ConfigGetter(params, pojoCoreFactory)
        val dbUpdater = DbUpdater(daoProvider)
        val entityGetter = LocalEntityGetter(daoProvider)
        val resulter = DefaultResulter(entityGetter)
        val resourcer = ConfigResultMapper(params)

        DataFetcher2(
            postFlow,
            listOf(
                initP,
                configGetter,
            ),
            listOf(
                dbUpdater,
            ),
            resulter,
            failures,
            resourcer
        ).fetchAll()
    }
}
