/*
 * Loads application intents, either one at a time or as a list section, by building a pipeline for
 * each call and running it. Each pipeline holds getters, savers, a database-backed resulter, the
 * failure handlers and a resource creator. get runs DataFetcher2 with the intent flow as its
 * output, and getSection runs DataFetcher with the section flow and passes the offset only to the
 * list creator. In both, the local getter is listed before the remote one. The DAO provider,
 * search service and failure handlers are shared by every call.
 */
package app.repository.intent

import app.failure.ErrorHandler
import app.fetch.DataResource
import app.fetch.DataResource2
import app.dao.DaoProvider
import logging.Logger
import app.network.ItemSearcher
import com.braredor.kmm.data.config.ApplicationIntentRepositoryConfig
import com.braredor.kmm.repository.applicationintent.get.ApplicationIntentCreator
import com.braredor.kmm.repository.applicationintent.get.ApplicationIntentDbGetter
import com.braredor.kmm.repository.applicationintent.get.ApplicationIntentListCreator
import com.braredor.kmm.repository.applicationintent.get.ApplicationIntentListDbGetter
import com.braredor.kmm.repository.applicationintent.get.ApplicationIntentListLocalGetter
import com.braredor.kmm.repository.applicationintent.get.ApplicationIntentListRemoteGetter
import com.braredor.kmm.repository.applicationintent.get.ApplicationIntentListSaver
import com.braredor.kmm.repository.applicationintent.get.ApplicationIntentLocalGetter
import com.braredor.kmm.repository.applicationintent.get.ApplicationIntentRemoteGetter
import com.braredor.kmm.repository.applicationintent.get.ApplicationIntentSaver
import com.braredor.kmm.repository.data.fetcher.DataFetcher
import com.braredor.kmm.repository.data.fetcher.DataFetcher2
import com.braredor.kmm.repository.data.resulter.DefaultResulter
import kotlinx.coroutines.flow.MutableSharedFlow

open class ApplicationIntentRepository2(
    private val daoProvider: DaoProvider,
    private val service: ItemSearcher,
    private val failures: List<ErrorHandler>
) : ApplicationIntentRepository {

    /**
     * A MutableSharedFlow with default settings keeps no replay, so collectors must subscribe
     * before get runs or they miss what is emitted.
     */
    override val intent = MutableSharedFlow<DataResource>()

    override val section = MutableSharedFlow<DataResource2>()

    /**
     * Builds new getter, saver and creator objects from params on every call, so no state carries
     * over between requests.
     */
    override suspend fun get(params: ApplicationIntentRepositoryConfig.GetParam) {
        Logger.log("Repository -> ApplicationIntent -> get -> params: $params")
        val dataGetters = listOf(
            ApplicationIntentLocalGetter(params, daoProvider),
            ApplicationIntentRemoteGetter(params, service)
        )
        val dataSavers = listOf(ApplicationIntentSaver(params, daoProvider))
        val dbGetter = ApplicationIntentDbGetter(params, daoProvider)
        DataFetcher2(
            outputFlow = intent,
            getters = dataGetters,
            transformers = dataSavers,
            resulter = DefaultResulter(dbGetter),
            failures = failures,
            resourcer = ApplicationIntentCreator(params)
        ).fetchAll()
    }


    /**
     * Same shape as get but with list-typed parts; the savers are passed as interceptors rather
     * than transformers, and fetch is called instead of fetchAll.
     */
    override suspend fun getSection(
        params: ApplicationIntentRepositoryConfig.GetParams,
        offset: Long
    ) {
        Logger.log("Repository -> ApplicationIntent -> getSection -> params: $params")
        val dataGetters = listOf(
            ApplicationIntentListLocalGetter(params, daoProvider),
            ApplicationIntentListRemoteGetter(params, service)
        )

        val dataSavers = listOf(ApplicationIntentListSaver(params, daoProvider))
        val dbGetter = ApplicationIntentListDbGetter(params, daoProvider)

        DataFetcher(
            outputFlow = section,
            getters = dataGetters,
            interceptors = dataSavers,
            resulter = DefaultResulter(dbGetter),
            failures = failures,
            resourcer = ApplicationIntentListCreator(params, offset)
        ).fetch()
    }
}
