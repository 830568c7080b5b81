/*
 * Stores a fetched Application2 from the sybebex post. The application tree is upserted with the
 * source expand first. Then ApplicationIdCorrector is given params.userId, the "active" value and
 * the same data.
 */
package app.sybebex

import app.contacts.DataFetcher
import app.dao.DaoProvider
import app.expand.ApplicationExpand
import app.model.Application2
import com.braredor.kmm.data.config.ApplicationRepositoryConfig.PostParams
import com.braredor.kmm.db.repository.ApplicationIdCorrector
import com.braredor.kmm.db.update.TreeUpserter
import com.braredor.kmm.repository.data.getter.DataGetter
import com.braredor.kmm.repository.data.getter.DataSource

class SybebexDbWriter constructor(
    private val params: PostParams,
    private val daoProvider: DaoProvider,
) : DataFetcher {

    override suspend fun fetch(
        result: DataGetter.FetchResult,
    ) {
        // Results that came from the DB are already stored, so they are skipped.
        if(result.origin == DataSource.DB) return

        // Returns without any write when there is no application.
        val data = result.data as Application2? ?: return

        // The source expand must be an ApplicationExpand, or this cast throws before anything is
        // written.
        TreeUpserter.upsert(
            daoProvider,
            data,
            params.expand.source as ApplicationExpand
        )

        ApplicationIdCorrector.correctUserApplicationIds(
            daoProvider,
            params.userId,
            "active",
            data
        )
    }

}
