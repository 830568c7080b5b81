/*
 * Loads pay-week data with the same DataFetcher2 pipeline the other repositories use. The local
 * getter comes first and the remote getter, backed by ItemSyncer, second. PayWeekDbSaver is the
 * only save step, and PayWeekDbFetcher, wrapped in a DefaultResulter, supplies the result. All
 * states go to the single shared flow.
 */
package app.repository.payweek

import app.failure.ErrorHandler
import app.fetch.DataResource
import app.dao.DaoProvider
import app.network.ItemSyncer
import com.braredor.kmm.data.config.DefaultExpandHolder as WeekDays
import com.braredor.kmm.repository.data.fetcher.DataFetcher2
import com.braredor.kmm.repository.data.resulter.DefaultResulter
import com.braredor.kmm.repository.payweek.get.PayWeekDbFetcher
import com.braredor.kmm.repository.payweek.get.PayWeekDbSaver
import com.braredor.kmm.repository.payweek.get.PayWeekLocalGetter
import com.braredor.kmm.repository.payweek.get.PayWeekRemoteGetter
import com.braredor.kmm.repository.payweek.get.PayWeekRequestFactory
import kotlinx.coroutines.flow.MutableSharedFlow
import logging.Logger

open class PayWeekRepository(
    private val daoProvider: DaoProvider,
    private val service: ItemSyncer,
    private val failures: List<ErrorHandler>,
) : PayWeekRepository2 {
    /**
     * This flow has no replay, so emissions made before a collector subscribes are lost.
     */
    override val states: MutableSharedFlow<DataResource> =
        MutableSharedFlow<DataResource>()
    override suspend fun get(params: WeekDays.GetSybebexParams) {
        Logger.Log2.log("Repository -> PayWeek -> get -> params: $params")
        val local = PayWeekLocalGetter(params, daoProvider)
        val remote = PayWeekRemoteGetter(params, service)
        val getters = listOf(local, remote)
        val saver = PayWeekDbSaver(params, daoProvider)
        val db = PayWeekDbFetcher(params, daoProvider)
        val resulter = DefaultResulter(db)
        val factory = PayWeekRequestFactory(params)
        // The same params object goes into every getter, the saver and the factory, so they all
        // work on the same pay-week request.
        val fetcher = DataFetcher2(
            states, getters, listOf(saver), resulter, failures, factory
        )
        fetcher.fetchAll()
    }
}
