/*
 * Supplies the account behind an abuse report result: nothing before the fetch, then the stored
 * account with its front expands, or the fetched object if the lookup finds none.
 */
package app.report

import com.braredor.kmm.db.query.ExpandedRecordResolver
import com.braredor.kmm.repository.data.getter.DataGetter
import app.dao.DaoProvider
import app.expand.AbuseExpand
import app.model.Account
import com.braredor.kmm.data.config.AbuseRepositoryConfig
import source.ControlPanelSource

/**
 * Data source from which the Abuse data results from
 */
class ReportSource(
    private val params: AbuseRepositoryConfig.PostParam,
    private val daoProvider: DaoProvider,
): ControlPanelSource {

    /**
     * No stored value is offered before the remote call completes.
     */
    override suspend fun loadInitial(): Account? = null

    /**
     * Looks up by the fetched account's id, and a null lookup result falls back to the raw fetched
     * data. Non-Account data makes the cast throw.
     */
    override suspend fun load(
        fetchResult: DataGetter.FetchResult
    ): Account? = ExpandedRecordResolver.findExpanded(
        daoProvider = daoProvider,
        id = (fetchResult.data as Account?)?.id,
        expand = params.expand.front as AbuseExpand
    ) ?: fetchResult.data
}
